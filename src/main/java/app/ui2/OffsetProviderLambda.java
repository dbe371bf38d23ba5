/*
 * One Function1 class with two behaviours, chosen by kind. Kind 0 ignores its argument and builds
 * an integer offset from an x State holding a Number and a y float state. Any other kind forwards
 * the argument and a stored Function1 to a stored Function2 and returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class OffsetProviderLambda implements Function1 {
    public final int kind;
    public final Object state;
    public final Object state2;

    public OffsetProviderLambda(int kind, Object state, Object state2) {
        this.kind = kind;
        this.state = state;
        this.state2 = state2;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                State offsetX = (State) this.state;
                FloatState offsetY = (MutableFloatState) this.state2;
                // Both coordinates are rounded to the nearest int, for example 12.5f becomes 13
                // and 12.4f becomes 12. Reading the states here, inside the lambda, means the
                // value is read when the offset is asked for, not when the lambda is built.
                return FloatingToolbarKt.intOffsetOf(MathKt.roundToInt(((Number) offsetX.getValue()).floatValue()), MathKt.roundToInt(offsetY.getFloatValue()));
            }
            default: {
                Function2 action = (Function2) this.state;
                Function1 callback = (Function1) this.state2;
                // The action receives the incoming argument first and the callback second;
                // whatever it returns is discarded.
                action.invoke(arg, callback);
                return Unit.INSTANCE;
            }
        }
    }
}
