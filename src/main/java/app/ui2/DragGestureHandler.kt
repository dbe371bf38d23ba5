/*
 * Acts as a pointer-input block: each run on a PointerInputScope builds a DragOffsetHandler from
 * the offset bounds and shared state, then forwards every drag change and delta to it.
 */
package app.ui2

import androidx.compose.foundation.gestures.detectDragGestures

internal class DragGestureHandler(
    private val minOffset: Float,
    private val maxOffset: Float,
    private val offsetState: androidx.compose.runtime.MutableFloatState,
) : suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit {
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.PointerInputScope) {
        val handler = DragOffsetHandler(minOffset, maxOffset, offsetState)
        scope.detectDragGestures(onDrag = { change, dragAmount -> handler(change, dragAmount) })
    }
}
