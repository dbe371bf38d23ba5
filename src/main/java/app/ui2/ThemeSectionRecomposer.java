/*
 * Rebuilds the AppSectionCard call from stored arguments whenever this scope is recomposed.
 */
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
 * Restart lambda for AppSectionCard. It replays the call with the same modifier,
 * contentPadding, verticalArrangement and content it was built with.
 */
public final class ThemeSectionRecomposer implements Function2 {
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final Arrangement.Vertical verticalArrangement;
    public final Function3 content;
    /**
     * The changed word is the caller's original flags. It is forced with bit 0 on every replay,
     * while defaults passes through untouched.
     */
    public final int changed;
    /**
     * defaults is passed through as the last argument; AppSectionCard uses it to decide which
     * parameters fall back to their default values, so it must match the arguments stored here.
     */
    public final int defaults;

    public ThemeSectionRecomposer(Modifier modifier, PaddingValues contentPadding, Arrangement.Vertical verticalArrangement, Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Using the stored changed value, not the incoming Integer, keeps the replay consistent
        // with the first call; the Integer is only null-checked.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppSectionCardKt.AppSectionCard(modifier, contentPadding, verticalArrangement, content, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
