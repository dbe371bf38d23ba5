/*
 * Holds one-argument functions selected by kind. Most kinds convert Compose values (Dp, offsets,
 * sizes, rectangles, numbers) to and from one-, two- or four-component vectors for the animation
 * code. Two kinds are a no-op frame callback and a runner for a no-argument action. The companion
 * exposes one shared instance per kind, and each to/from pair sits in adjacent kinds.
 */
package flow

import androidx.compose.animation.core.AnimationScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** Converts between Compose geometry and unit values and motion vectors; [kind] selects the conversion. */
public class VectorConverter(arity: Int, public val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), (Any?) -> Any? {
    /**
     * Each branch casts its argument without checking, so passing the wrong type for a kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val frame = p1 as AnimationScope<*, *>
            Unit
        }
        // The action's own return value is dropped; callers always receive Unit.
        1 -> {
            (p1 as () -> Any?).invoke()
            Unit
        }
        2 -> {
            val offset = p1 as DpOffset
            // Stores the raw dp numbers, e.g. DpOffset(4.dp, 8.dp) becomes (4f, 8f).
            Vector2D(offset.x.value, offset.y.value)
        }
        3 -> {
            val vector = p1 as Vector2D
            DpOffset(Dp(vector.v1), Dp(vector.v2))
        }
        4 -> Vector1D((p1 as Dp).value)
        5 -> Dp((p1 as Vector1D).value)
        6 -> Vector1D((p1 as Number).toFloat())
        7 -> (p1 as Vector1D).value
        8 -> {
            val offset = p1 as IntOffset
            Vector2D(offset.x.toFloat(), offset.y.toFloat())
        }
        9 -> {
            val vector = p1 as Vector2D
            // Math.round rounds halves upward, so (1.5, -1.5) gives IntOffset(2, -1).
            IntOffset(Math.round(vector.v1), Math.round(vector.v2))
        }
        10 -> {
            val size = p1 as IntSize
            Vector2D(size.width.toFloat(), size.height.toFloat())
        }
        11 -> {
            // Negative components are clamped to zero.
            val vector = p1 as Vector2D
            val round = Math.round(vector.v1)
            val width = if (round < 0) 0 else round
            val round1 = Math.round(vector.v2)
            // For example, (-2.3, 3.6) rounds to (-2, 4), which becomes IntSize(0, 4).
            IntSize(width, if (round1 >= 0) round1 else 0)
        }
        // The number is truncated to an Int first, so 2.9 maps to 2f.
        12 -> Vector1D((p1 as Number).toInt().toFloat())
        // Converting Float to Int truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        13 -> (p1 as Vector1D).value.toInt()
        14 -> {
            val offset = p1 as Offset
            Vector2D(offset.x, offset.y)
        }
        15 -> {
            val vector = p1 as Vector2D
            Offset(vector.v1, vector.v2)
        }
        16 -> {
            val rect = p1 as Rect
            // The edges map in left, top, right, bottom order, and kind 17 reads them back in the
            // same order.
            Vector4D(rect.left, rect.top, rect.right, rect.bottom)
        }
        17 -> {
            val vector = p1 as Vector4D
            Rect(vector.v1, vector.v2, vector.v3, vector.v4)
        }
        18 -> {
            val size = p1 as Size
            Vector2D(size.width, size.height)
        }
        else -> {
            val vector = p1 as Vector2D
            Size(vector.v1, vector.v2)
        }
    }
    public companion object {
        /**
         * Arity 1 matches the single argument every kind takes.
         */
        public val ignoreFrame: VectorConverter = VectorConverter(1,0 )
        public val runAction: VectorConverter = VectorConverter(1,1 )
        public val dpOffsetToVector: VectorConverter = VectorConverter(1,2 )
        public val vectorToDpOffset: VectorConverter = VectorConverter(1,3 )
        public val dpToVector: VectorConverter = VectorConverter(1,4 )
        public val vectorToDp: VectorConverter = VectorConverter(1,5 )
        public val floatToVector: VectorConverter = VectorConverter(1,6 )
        public val vectorToFloat: VectorConverter = VectorConverter(1,7 )
        public val intOffsetToVector: VectorConverter = VectorConverter(1,8 )
        public val vectorToIntOffset: VectorConverter = VectorConverter(1,9 )
        public val intSizeToVector: VectorConverter = VectorConverter(1,10 )
        public val vectorToIntSize: VectorConverter = VectorConverter(1,11 )
        public val intToVector: VectorConverter = VectorConverter(1,12)
        public val vectorToInt: VectorConverter = VectorConverter(1,13)
        public val offsetToVector: VectorConverter = VectorConverter(1,14)
        public val vectorToOffset: VectorConverter = VectorConverter(1,15)
        public val rectToVector: VectorConverter = VectorConverter(1,16)
        public val vectorToRect: VectorConverter = VectorConverter(1,17)
        public val sizeToVector: VectorConverter = VectorConverter(1,18)
        public val vectorToSize: VectorConverter = VectorConverter(1,19)
    }
}
