/*
 * Acts as a no-argument callback that writes to one shared Compose MutableState, with the value
 * chosen by actionIndex when invoke runs, and always returns Unit. Indices 0 and 1 store fixed
 * strings, 2, 6 and 7 flip the current Boolean, and every other index stores a constant true or
 * false. Many click handlers can therefore share this class and differ only in the index they are
 * built with.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

public final class BooleanToggleAction implements kotlin.jvm.functions.Function0 {
    public final int actionIndex;
    public final MutableState flagState;

    public BooleanToggleAction(MutableState flagState, int actionIndex) {
        this.actionIndex = actionIndex;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                // Cases 0 and 1 store a String, so a state built for these indices must hold text
                // rather than a Boolean.
                this.flagState.setValue("packages");
                break;
            case 1:
                this.flagState.setValue("link");
                break;
            case 2:
                // The current value is cast to Boolean and negated, so a null or non-Boolean value
                // throws here; indices 2, 6 and 7 need a state that already holds a Boolean.
                this.flagState.setValue(Boolean.valueOf(!((Boolean) this.flagState.getValue()).booleanValue()));
                break;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 4:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 5:
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 6:
                this.flagState.setValue(Boolean.valueOf(!((Boolean) this.flagState.getValue()).booleanValue()));
                break;
            case 7:
                this.flagState.setValue(Boolean.valueOf(!((Boolean) this.flagState.getValue()).booleanValue()));
                break;
            case 8:
                this.flagState.setValue(Boolean.FALSE);
                break;
            case 9:
                this.flagState.setValue(Boolean.TRUE);
                break;
            case 10:
                this.flagState.setValue(Boolean.FALSE);
                break;
            // Any index not listed, including negative ones and anything above 10, falls here and
            // stores true.
            default:
                this.flagState.setValue(Boolean.TRUE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
