package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.unit.Dp;

import content.ContentScope;
import functions.ComposeCallback;
import functions.ComposeFunction3;
import lang.Unit;
import material.AppColors;
import material.ColorSchemeKey;
import material.Surface;
import shapes.CornerBasedShape;
import shapes.RoundedShapesKt;

/**
 * Draws the rounded toolbar surface and passes the labels, callbacks, enabled flag and
 * expandedState unchanged to SettingsContent. This body has no skip check, so it runs on every
 * call.
 */
public final class FloatingToolbarContent implements ComposeFunction3 {
    public final MutableFloatState heightState;
    public final float edge;
    public final String label;
    public final ComposeCallback onFirstAction;
    public final MutableState expandedState;
    public final boolean enabled;
    public final ComposeCallback onSecondAction;
    public final String secondLabel;
    public final ComposeCallback onThirdAction;

    public FloatingToolbarContent(MutableFloatState mutableFloatState, float f, String str, ComposeCallback composeCallback, MutableState mutableState, boolean z, ComposeCallback composeCallback2, String str2, ComposeCallback composeCallback3) {
        this.heightState = mutableFloatState;
        this.edge = f;
        this.label = str;
        this.onFirstAction = composeCallback;
        this.expandedState = mutableState;
        this.enabled = z;
        this.onSecondAction = composeCallback2;
        this.secondLabel = str2;
        this.onThirdAction = composeCallback3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContentScope contentScope = (ContentScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        contentScope.getClass();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1202827462, intValue, -1, "com.sampledev.tgwsproxy.ui.FloatingToolbar.<anonymous>.<anonymous> (FloatingToolbar.kt:151)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // The HeightMeasurer for heightState is created only on the first composition at this
        // position and reused afterwards. This keeps the positioning callback the same instance
        // across recompositions.
        Object heightMeasurer = composer.rememberedValue();
        if (heightMeasurer == Composer.Companion.getEmpty()) {
            heightMeasurer = new HeightMeasurer(this.heightState, 0);
            composer.updateRememberedValue(heightMeasurer);
        }
        Modifier modifierOnGloballyPositioned = OnGloballyPositionedModifierKt.onGloballyPositioned(companion, (ComposeCallback) heightMeasurer);
        CornerBasedShape cornerBasedShapeRounded = RoundedShapesKt.rounded(Dp.constructor_impl(32));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)");
        }
        // The container colour comes from the colour-scheme local, so a scheme change recomposes
        // this body.
        AppColors appColors = (AppColors) composer.consume(ColorSchemeKey.local);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        long container = appColors.container;
        float shadowElevation = Dp.constructor_impl(8);
        // rememberComposableLambda keeps one lambda object under key -1812740609 and swaps in the
        // new SettingsContent on each pass. The content keeps its identity while the captured
        // values update.
        Surface.surface(modifierOnGloballyPositioned, cornerBasedShapeRounded, container, 0L, Dp.constructor_impl(4), shadowElevation, null, ComposableLambdaKt.rememberComposableLambda(-1812740609, true, new SettingsContent(this.edge, this.label, this.onFirstAction, this.expandedState, this.enabled, this.onSecondAction, this.secondLabel, this.onThirdAction), composer, 54), composer, 12804102, 72);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
