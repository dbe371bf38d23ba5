/*
 * Restart lambda for heroMetaPill. It replays the call with the captured text, container and
 * content colors, and modifier when the runtime recomposes that scope.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorBoxRecomposer implements Function2 {
    public final String text;
    public final long containerColor;
    public final long contentColor;
    public final Modifier modifier;
    public final int flags;

    public ColorBoxRecomposer(String text, long containerColor, long contentColor, Modifier modifier, int flags) {
        this.text = text;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is added before updateChangedFlags so that the replayed call is marked as forced.
        // The Integer argument is only null-checked and plays no other part.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        InfoTabKt.heroMetaPill(this.text, containerColor, contentColor, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
