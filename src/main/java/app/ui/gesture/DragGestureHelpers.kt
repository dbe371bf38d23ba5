package app.ui.gesture

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.absoluteValue
import kotlin.math.sign

// Foundation's drag-detection helpers DragGestureDetector uses (internal or private there).

/** True when the pointer is gone from the event or no longer pressed. */
fun PointerEvent.isPointerUp(pointerId: PointerId): Boolean =
    changes.firstOrNull { it.id == pointerId }?.pressed != true

/**
 * Sums a pointer's moves until they pass the touch slop, along the orientation or in any
 * direction when it is null: addPointerInputChange returns the move past the slop, or null while
 * under it; reset starts the sum again.
 */
class TouchSlopDetector(private val orientation: Orientation? = null) {
    private var totalPositionChange: Offset = Offset.Zero

    private fun Offset.mainAxis() = if (orientation == Orientation.Horizontal) x else y

    private fun Offset.crossAxis() = if (orientation == Orientation.Horizontal) y else x

    fun addPointerInputChange(dragEvent: PointerInputChange, touchSlop: Float): Offset? {
        totalPositionChange += dragEvent.position - dragEvent.previousPosition
        val inDirection = if (orientation == null) totalPositionChange.getDistance() else totalPositionChange.mainAxis().absoluteValue
        return if (inDirection >= touchSlop) postSlopOffset(touchSlop) else null
    }

    private fun postSlopOffset(touchSlop: Float): Offset =
        if (orientation == null) {
            totalPositionChange - totalPositionChange / totalPositionChange.getDistance() * touchSlop
        } else {
            val mainAxis = totalPositionChange.mainAxis() - totalPositionChange.mainAxis().sign * touchSlop
            val crossAxis = totalPositionChange.crossAxis()
            if (orientation == Orientation.Horizontal) Offset(mainAxis, crossAxis) else Offset(crossAxis, mainAxis)
        }

    fun reset() {
        totalPositionChange = Offset.Zero
    }
}
