/*
 * Holds two shared composable lambdas built from PreviewLambdaFactory kinds 13 and 14 under fixed
 * keys.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.PreviewLambdaFactory;

public abstract class SettingsComposables {

    /**
     * The number after previewLambda matches the factory kind that field uses.
     */
    public static final ComposableLambda previewLambda13 = ComposableLambdaKt.composableLambdaInstance(1599352047, false, new PreviewLambdaFactory(13));
    public static final ComposableLambda previewLambda14 = ComposableLambdaKt.composableLambdaInstance(-1230776602, false, new PreviewLambdaFactory(14));
}
