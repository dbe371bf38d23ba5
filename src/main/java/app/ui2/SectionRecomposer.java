/*
 * Restart lambda for two composables that each take one dismiss callback. Kind 0 replays
 * infoHeroCard and any other kind replays donateDialog, both with the stored flags forced by bit
 * 0.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionRecomposer implements Function2 {
    public final int kind;
    public final Function0 onDismiss;
    public final int flags;

    /**
     * The constructor takes flags before kind, unlike the field order, so callers must pass the
     * changed value first.
     */
    public SectionRecomposer(int flags, int kind, Function0 onDismiss) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InfoTabKt.infoHeroCard(onDismiss, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InfoTabKt.donateDialog(onDismiss, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
