package ui

import androidx.compose.ui.layout.Placeable

class MotionPlacementLambda(private val node: MotionNode, private val index: Int, private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Clamped to 0..index, then negated; value 7 with index 5 gives -5.
        val displacement = -node.animatable.valueState.intValue.coerceIn(0, index)
        val reversed = node.reversed
        // When reversed, the shift moves to the y axis.
        val x = if (reversed) 0 else displacement
        val y = if (reversed) displacement else 0
        with(scope) { withMotionFrameOfReferencePlacement(PlacementLambda(x, y, placeable)) }
    }
}
