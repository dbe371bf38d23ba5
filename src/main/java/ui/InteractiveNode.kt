package ui

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** The clickable node's hover state, as LogcatReader kinds 0 and 1 (hover enter and exit) use it. */
abstract class InteractiveNode : Modifier.Node() {
    var interactionSource: MutableInteractionSource? = null
    var hoverInteraction: HoverInteraction.Enter? = null
}
