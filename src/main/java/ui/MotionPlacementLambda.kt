package ui

import androidx.compose.ui.layout.Placeable

class MotionPlacementLambda(private val node: SizeModifierNode, private val maxScroll: Int, private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Clamped to 0..maxScroll, then negated; value 7 with maxScroll 5 gives -5.
        val displacement = -node.sizeState.valueState.intValue.coerceIn(0, maxScroll)
        val vertical = node.vertical
        // When vertical, the shift moves to the y axis.
        val x = if (vertical) 0 else displacement
        val y = if (vertical) displacement else 0
        with(scope) { withMotionFrameOfReferencePlacement(PlacementLambda(x, y, placeable)) }
    }
}
