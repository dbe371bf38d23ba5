package ui

import androidx.compose.ui.geometry.Offset
import app.ui.gesture.PressState
import kotlinx.coroutines.coroutineScope

class TapHandlerLambda(private val node: SelectableNode) {
    suspend operator fun invoke(state: PressState, offset: Offset) {
        // Presses are handled only while enabled and an interaction source is set.
        if (node.enabledState) node.interactionSource?.let { source -> coroutineScope { pressCoroutine(state, offset, source, node) } }
    }
}
