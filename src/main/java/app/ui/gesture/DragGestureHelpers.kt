@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.gesture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.ViewConfiguration
import kotlin.math.absoluteValue
import kotlin.math.sign
import androidx.compose.foundation.gestures.pointerSlop as foundationPointerSlop

// Foundation's drag-detection helpers DragGestureDetector uses (internal or private there).

/** True when the pointer is gone from the event or no longer pressed. */
fun PointerEvent.isPointerUp(pointerId: PointerId): Boolean =
    changes.firstOrNull { it.id == pointerId }?.pressed != true

/** The touch slop for the pointer type (smaller for a mouse). */
fun ViewConfiguration.pointerSlop(pointerType: PointerType): Float = foundationPointerSlop(pointerType)

/**
 * Sums a pointer's moves until they pass the touch slop, along the orientation or in any
 * direction when it is null: a returns the move past the slop, or null while under it; b is the sum.
 */
class TouchSlopDetector(private val orientation: Orientation? = null) {
    var b: Offset = Offset.Zero

    private fun Offset.mainAxis() = if (orientation == Orientation.Horizontal) x else y

    private fun Offset.crossAxis() = if (orientation == Orientation.Horizontal) y else x

    fun a(dragEvent: PointerInputChange, touchSlop: Float): Offset? {
        b += dragEvent.position - dragEvent.previousPosition
        val inDirection = if (orientation == null) b.getDistance() else b.mainAxis().absoluteValue
        return if (inDirection >= touchSlop) postSlopOffset(touchSlop) else null
    }

    private fun postSlopOffset(touchSlop: Float): Offset =
        if (orientation == null) {
            b - b / b.getDistance() * touchSlop
        } else {
            val mainAxis = b.mainAxis() - b.mainAxis().sign * touchSlop
            val crossAxis = b.crossAxis()
            if (orientation == Orientation.Horizontal) Offset(mainAxis, crossAxis) else Offset(crossAxis, mainAxis)
        }
}
