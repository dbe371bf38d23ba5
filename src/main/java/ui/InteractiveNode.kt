package ui

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.node.DelegatingNode

/**
 * The clickable node's interaction state, as LogcatReader kinds 0 and 1 (hover enter and exit),
 * JobWatcher and DispatchCoroutine use it.
 */
abstract class InteractiveNode : DelegatingNode() {
    var interactionSource: MutableInteractionSource? = null
    var hoverInteraction: HoverInteraction.Enter? = null
    var pressInteraction: PressInteraction.Press? = null
}
