@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package packed

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

// Java faces of Compose value classes. At run time a Color, Offset, IntSize or IntOffset is a
// packed long and a Dp a float; Java classes call their members under these names, which Java
// cannot spell as the real ones carry a hyphen.

object Color {
    @JvmStatic fun equals_impl0(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun hashCode_impl(color: Long): Int = color.hashCode()
    @JvmStatic fun toString_impl(color: Long): String = androidx.compose.ui.graphics.Color(color.toULong()).toString()
}

object Dp {
    @JvmStatic fun constructor_impl(value: Float): Float = value
}

class TextAlign private constructor() {
    companion object {
        fun getStart_e0LSkKk(): Int = androidx.compose.ui.text.style.TextAlign.Start.value
    }
}

object Offset {
    @JvmStatic fun equals_impl0(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun hashCode_impl(offset: Long): Int = androidx.compose.ui.geometry.Offset(offset).hashCode()
    @JvmStatic fun toString_impl(offset: Long): String = androidx.compose.ui.geometry.Offset(offset).toString()
}

object OffsetKt {
    @JvmStatic fun isSpecified_k_4lQ0M(offset: Long): Boolean = androidx.compose.ui.geometry.Offset(offset).isSpecified
}

object Updater {
    @JvmStatic fun <T, V> set_impl_2(composer: Composer, value: V, block: T.(V) -> Unit) = androidx.compose.runtime.Updater<T>(composer).set(value, block)
}

/** A popup position provider whose Java implementation works on the packed longs. */
interface PopupPositionProvider : androidx.compose.ui.window.PopupPositionProvider {
    fun calculatePosition_llwVHH4(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long

    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val position = calculatePosition_llwVHH4(anchorBounds, windowSize.packedValue, layoutDirection, popupContentSize.packedValue)
        return IntOffset((position shr 32).toInt(), position.toInt())
    }
}
