/*
 * Runs pressCoroutine for a press inside coroutineScope, only when the node is enabled and has an
 * interaction source; otherwise the press is ignored.
 */
package ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.gestures.PressGestureScope
import kotlinx.coroutines.coroutineScope

class TapHandlerLambda(private val node: SelectableNode) {
    suspend operator fun invoke(state: PressGestureScope, offset: Offset) {
        if (node.enabledState) node.interactionSource?.let { source -> coroutineScope { pressCoroutine(state, offset, source, node) } }
    }
}
