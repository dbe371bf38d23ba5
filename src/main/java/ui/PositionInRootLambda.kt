/*
 * Reports the clickable node's position in the root layout, or Offset.Unspecified while its
 * coordinates state still holds null.
 */
package ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot

class PositionInRootLambda(private val node: ClickNode) : () -> Offset {
    override fun invoke(): Offset {
        val layout = node.coordinatesState.value
        return if (layout != null) layout.positionInRoot() else Offset.Unspecified
    }
}
