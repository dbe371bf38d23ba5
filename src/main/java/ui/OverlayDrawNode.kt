/*
 * Draws a translucent black layer over its content, at 30% alpha while pressed and 10% while
 * hovered or focused, with press taking precedence. On attach it launches AttachTask on the node's
 * coroutine scope, which Compose cancels when the node detaches.
 */
package ui

import app.gesture.AttachTask
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.launch

class OverlayDrawNode(
    val interactionSource: MutableInteractionSource
) : Modifier.Node(), DrawModifierNode {
    /**
     * Plain fields read only in draw; setting them does not by itself trigger a redraw.
     */
    var pressed: Boolean = false
    var hovered: Boolean = false
    var focused: Boolean = false

    override fun onAttach() {
        coroutineScope.launch(block = AttachTask(this, null, 2))
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        if (pressed) {
            drawRect(
                color = Color.Black.copy(alpha = 0.3f),
                topLeft = Offset.Zero,
                size = size
            )
        } else if (hovered || focused) {
            drawRect(
                color = Color.Black.copy(alpha = 0.1f),
                topLeft = Offset.Zero,
                size = size
            )
        }
    }
}
