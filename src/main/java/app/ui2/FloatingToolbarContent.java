/*
 * Provides the content of an animated-visibility block for the toolbar. It attaches a remembered
 * position listener, built over the shared height state, to a fresh modifier. It then draws
 * ToolbarMenuSurface with the edge, labels, callbacks, expanded state and enabled flag captured at
 * construction. The body has no skipping check, so every invocation emits the surface, and the
 * changed flags feed only the trace event.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.unit.Dp;

import androidx.compose.animation.AnimatedVisibilityScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class FloatingToolbarContent implements Function3 {
    /**
     * Handed to the remembered HeightMeasurer; this same state object serves every invocation of
     * this content.
     */
    public final MutableFloatState heightState;
    public final float edge;
    public final String label;
    public final Function1 onFirstAction;
    public final MutableState expandedState;
    public final boolean enabled;
    public final Function1 onSecondAction;
    public final String secondLabel;
    public final Function1 onThirdAction;

    public FloatingToolbarContent(MutableFloatState heightState, float edge, String label, Function1 onFirstAction, MutableState expandedState, boolean enabled, Function1 onSecondAction, String secondLabel, Function1 onThirdAction) {
        this.heightState = heightState;
        this.edge = edge;
        this.label = label;
        this.onFirstAction = onFirstAction;
        this.expandedState = expandedState;
        this.enabled = enabled;
        this.onSecondAction = onSecondAction;
        this.secondLabel = secondLabel;
        this.onThirdAction = onThirdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AnimatedVisibilityScope contentScope = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Null check only; the scope is not used otherwise.
        contentScope.getClass();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1202827462, intValue, -1, "com.sampledev.tgwsproxy.ui.FloatingToolbar.<anonymous>.<anonymous> (FloatingToolbar.kt:151)");
        }
        // rememberedValue returns the slot's stored object, or the Empty marker on first
        // composition. So a HeightMeasurer is created and stored only once, and later
        // recompositions reuse it, which keeps the modifier's callback the same object.
        Object heightMeasurer = composer.rememberedValue();
        if (heightMeasurer == Composer.Companion.getEmpty()) {
            heightMeasurer = new HeightMeasurer(this.heightState, 0);
            composer.updateRememberedValue(heightMeasurer);
        }
        // The remembered object is cast to Function1 for onGloballyPositioned, which calls it with
        // the layout coordinates after each placement of the surface.
        Modifier modifierOnGloballyPositioned = OnGloballyPositionedModifierKt.onGloballyPositioned(Modifier.Companion, (Function1) heightMeasurer);
        FloatingToolbarKt.ToolbarMenuSurface(modifierOnGloballyPositioned, this.edge, this.label, this.onFirstAction, this.expandedState, this.enabled, this.onSecondAction, this.secondLabel, this.onThirdAction, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
