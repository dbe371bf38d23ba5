/*
 * Holds two shared composable lambda instances, each created once at class load by
 * composableLambdaInstance with a fixed key and tracking turned off.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.PreviewLambdaFactory;

public abstract class PreviewLambdas {
    public static final ComposableLambda saveIcon = ComposableLambdaKt.composableLambdaInstance(1085820294, false, new PreviewLambdaFactory(15));
    public static final ComposableLambda doneLabel = ComposableLambdaKt.composableLambdaInstance(-1236532625, false, new ComposableLambdaDispatcher(7));
}
