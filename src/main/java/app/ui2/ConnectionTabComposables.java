/*
 * Holds one shared composable lambda wrapping dispatcher kind 1, which renders the apply label in
 * the theme's large label style.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ConnectionTabComposables {

    public static final ComposableLambda applyInTelegramLambda = ComposableLambdaKt.composableLambdaInstance(-735232736, false, new ComposableLambdaDispatcher(1));
}
