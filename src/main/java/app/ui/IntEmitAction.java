/*
 * Defers a call of action with a fixed int: each invoke boxes value, passes it to action, discards
 * action's result and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntEmitAction implements Function0 {
    public final Function1 action;

    public final int value;

    public IntEmitAction(Function1 action, int value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Integer value = this.value;
        action.invoke(value);
        return Unit.INSTANCE;
    }
}
