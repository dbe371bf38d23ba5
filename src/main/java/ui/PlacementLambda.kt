/*
 * Placement callback that places the placeable on its own graphics layer at a fixed offset, with x
 * mirrored in right-to-left layouts.
 */
package ui

import androidx.compose.ui.layout.Placeable

class PlacementLambda(private val offsetX: Int, private val offsetY: Int, private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.placeRelativeWithLayer(offsetX, offsetY) }
    }
}
