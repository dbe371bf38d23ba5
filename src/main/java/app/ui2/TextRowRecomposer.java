/*
 * Restart lambda for two row composables, chosen by kind. Kind 0 replays LogFilterChip with text,
 * checked state, a modifier and a click handler. Any other kind replays TextRow with text, checked
 * state, a string value and a two-argument change callback. Both force the stored flags with bit 0
 * before calling.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextRowRecomposer implements Function2 {
    /**
     * 0 selects LogFilterChip. Any other value goes to TextRow, so the constructor's content and
     * callback must match the kind.
     */
    public final int kind;
    public final String text;
    public final boolean checked;
    public final Object content;
    public final Function callback;
    public final int flags;

    public TextRowRecomposer(String text, boolean checked, Object content, Function callback, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.checked = checked;
        this.content = content;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier) this.content;
                Function0 onClick = (Function0) this.callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LogsTabKt.LogFilterChip(this.text, this.checked, modifier, onClick, composer, updateChangedFlags);
                break;
            }
            default: {
                // Here content must be a String and callback a Function2; a Modifier passed with a
                // non-zero kind would throw when this scope restarts.
                String value = (String) this.content;
                Function2 onChange = (Function2) this.callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = this.flags;
                // The forced bit is ORed in before updateChangedFlags, so TextRow sees the replay
                // as a forced call even if none of its inputs changed.
                int forceFlag = 1;

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | forceFlag);
                TextRowComposable.TextRow(this.text, this.checked, value, onChange, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
