/*
 * Holds one shared composable lambda wrapping dispatcher kind 0, which renders the semibold
 * "later" label.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppUpdateDialogComposables {

    public static final ComposableLambda laterButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1075364165, false, new ComposableLambdaDispatcher(0));
}
