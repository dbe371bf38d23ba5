/*
 * Computes the toolbar's offset in whole pixels from the captured edges, width, side flag and
 * vertical state each time it is called with a density.
 */
package app.ui2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class ToolbarOffsetProvider implements Function1 {
    public final Density density;
    /**
     * The two edges are used as pixels directly, while toolbarWidth is in dp and is scaled by the
     * density.
     */
    public final float rightEdge;
    public final float leftEdge;
    public final float toolbarWidth;
    public final MutableState alignedToEnd;
    public final MutableFloatState offsetY;

    public ToolbarOffsetProvider(Density density, float f, float f2, float f3, MutableState mutableState, MutableFloatState mutableFloatState) {
        this.density = density;
        this.rightEdge = f;
        this.leftEdge = f2;
        this.toolbarWidth = f3;
        this.alignedToEnd = mutableState;
        this.offsetY = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Density) obj).getClass();
        // The captured density is used; the argument is only null-checked.
        Density density = this.density;
        float widthPx = this.toolbarWidth * density.getDensity();
        float marginPx = 8 * density.getDensity();
        // With density 2, width 100 and right edge 1080, the end side gives 1080 - 200 - 16 = 864,
        // and a left edge of 0 gives 16. Y is offsetY rounded to the nearest int.
        return FloatingToolbarKt.intOffsetOf(((Boolean) this.alignedToEnd.getValue()).booleanValue() ? MathKt.roundToInt((this.rightEdge - widthPx) - marginPx) : MathKt.roundToInt(this.leftEdge + marginPx), MathKt.roundToInt(this.offsetY.getFloatValue()));
    }
}
