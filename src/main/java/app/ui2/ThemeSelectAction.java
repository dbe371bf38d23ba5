/*
 * Click action for the theme options. It passes "system" for selector 0, "light" for 1 and "dark"
 * for any other value to the select callback, then hides the chooser by setting the visible state
 * to false.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThemeSelectAction implements Function0 {
    /**
     * Any selector other than 0 or 1, including negative values, selects "dark".
     */
    public final int selector;
    public final Function1 onSelect;
    public final MutableState visibleState;

    public ThemeSelectAction(Function1 onSelect, MutableState visibleState, int selector) {
        this.selector = selector;
        this.onSelect = onSelect;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                this.onSelect.invoke("system");
                // The callback runs before the chooser is hidden. If onSelect throws, the visible
                // state stays true.
                this.visibleState.setValue(Boolean.FALSE);
                break;
            case 1:
                this.onSelect.invoke("light");
                this.visibleState.setValue(Boolean.FALSE);
                break;
            default:
                this.onSelect.invoke("dark");
                this.visibleState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
