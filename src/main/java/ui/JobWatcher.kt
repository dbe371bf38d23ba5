/*
 * Follows one press gesture: a PressTask runs alongside while this waits for release, and the
 * outcome decides what reaches the interaction source. If the task has finished, the press kept on
 * the node is closed with Release or Cancel. Otherwise the task is cancelled, and only a real
 * release emits a new press and release pair. Each path clears node.pressInteraction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import app.gesture.PressTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class JobWatcher(
    private val stateProvider: PressGestureScope,
    private val pressPosition: Offset,
    private val interactionSource: MutableInteractionSource,
    private val node: InteractiveNode
) {
    suspend fun CoroutineScope.watch() {
        val locJob = launch(block = PressTask(node, pressPosition, interactionSource, null, 1))
        // True when the pointer is released, false when the gesture is cancelled.
        val stat = stateProvider.tryAwaitRelease()
        if (!locJob.isActive) {
            // The delayed press was already emitted; finish it as released or cancelled
            node.pressInteraction?.let {
                val ev = if (stat) {
                    PressInteraction.Release(it)
                } else {
                    PressInteraction.Cancel(it)
                }
                interactionSource.emit(ev)
            }
            node.pressInteraction = null
            return@watch
        }
        // Waits until the task has stopped, so nothing it does can land after the decision below.
        locJob.cancelAndJoin()
        if (!stat) {
            node.pressInteraction = null
            return@watch
        }
        // Released before the delayed press fired: emit press and release together
        val press = PressInteraction.Press(pressPosition)
        val release = PressInteraction.Release(press)
        interactionSource.emit(press)
        interactionSource.emit(release)
        node.pressInteraction = null
    }
}
