package app.ui2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda for AppSectionCard. It replays the call with the same modifier, palette, spec and
 * action it was built with.
 */
public final class ThemeSectionRecomposer implements Function2 {
    public final Modifier modifier;
    public final PaddingValues palette;
    public final Arrangement.Vertical spec;
    public final Function3 action;
    public final int changed;
    public final int defaults;

    public ThemeSectionRecomposer(Modifier modifier, PaddingValues palette, Arrangement.Vertical spec, Function3 action, int changed, int defaults) {
        this.modifier = modifier;
        this.palette = palette;
        this.spec = spec;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the changed flags get the force bit. The defaults value is passed through
        // untouched, so the same default parameters stay in effect.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppSectionCardKt.AppSectionCard(modifier, palette, spec, action, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
