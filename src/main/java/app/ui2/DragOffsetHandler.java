/*
 * Handles drag events by adding each vertical drag amount to a float state and clamping the sum
 * between minOffset and maxOffset.
 */
package app.ui2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.ranges.RangesKt;

public final class DragOffsetHandler implements kotlin.jvm.functions.Function2 {
    public final float maxOffset;
    public final float minOffset;
    public final MutableFloatState offsetState;

    /**
     * With a range of 0 to 30, a current value of 10 and a drag of 25, the sum 35 is stored as 30.
     * If minOffset exceeds maxOffset, coerceIn throws on every drag.
     */
    public DragOffsetHandler(float minOffset, float maxOffset, MutableFloatState offsetState) {
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
        this.offsetState = offsetState;
    }

    @Override // invoke(Object, Object)
    public Object invoke(Object object, Object object2) {
        final PointerInputChange change;
        final float delta;
        change = (PointerInputChange) object;
        // The vertical amount is read from the drag offset by FloatingToolbarKt.dragY.
        delta = FloatingToolbarKt.dragY((Offset) object2);
        // The change is consumed before the state update, so other pointer handlers see it as
        // already handled.
        change.consume();
        // Move by the vertical drag amount, clamped to the allowed range
        offsetState.setFloatValue(RangesKt.coerceIn(delta + offsetState.getFloatValue(), minOffset, maxOffset));
        return kotlin.Unit.INSTANCE;
    }
}
