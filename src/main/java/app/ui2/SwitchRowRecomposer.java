/*
 * Forwards the captured arguments to ThemeOption with two flag words.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ThemeOption. It replays the stored icon, title, selected state and click
 * handler.
 */
public final class SwitchRowRecomposer implements Function2 {
    public final Integer iconRes;
    public final String title;
    public final boolean selected;
    public final Function0 onClick;
    public final int flags;
    /**
     * The second flag word is passed through unchanged, whereas flags is first ORed with 1 and run
     * through updateChangedFlags.
     */
    public final int flags2;

    public SwitchRowRecomposer(Integer iconRes, String title, boolean selected, Function0 onClick, int flags, int flags2) {
        this.iconRes = iconRes;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first flag word gets the forced bit. iconRes is a boxed Integer, so it may be
        // null and is handed on as is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FloatingToolbarKt.ThemeOption(iconRes, title, selected, onClick, composer, updateChangedFlags, flags2);
        return Unit.INSTANCE;
    }
}
