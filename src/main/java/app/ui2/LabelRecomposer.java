/*
 * Restart lambda shared by two composables, chosen by kind. Kind 0 replays PaletteCircle with a
 * selected key and a one-argument select callback. Any other kind replays donateSection with a
 * click handler and a three-argument body. The content and callback fields are typed loosely, so
 * their real types depend on kind.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LabelRecomposer implements Function2 {
    /**
     * 0 selects PaletteCircle. Every other value, not just 1, falls through to donateSection.
     */
    public final int kind;
    public final String label;
    public final long color;
    public final Object content;
    public final Function callback;
    public final int flags;

    public LabelRecomposer(String label, long color, Object content, Function callback, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.color = color;
        this.content = content;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                // These casts succeed only when the constructor was given a String and a Function1
                // together with kind 0. A mismatched pair throws ClassCastException when the scope
                // restarts.
                String selectedKey = (String) this.content;
                Function1 onSelect = (Function1) this.callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FloatingToolbarKt.PaletteCircle(this.label, this.color, selectedKey, onSelect, composer, updateChangedFlags);
                break;
            }
            default: {
                // Here content must be a Function0 and callback a Function3; label and color are
                // passed on unchanged as the first two arguments.
                Function0 onClick = (Function0) this.content;
                Function3 body = (Function3) this.callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                InfoTabKt.donateSection(this.label, this.color, onClick, body, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
