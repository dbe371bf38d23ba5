package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import material.composed

// Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) with
// the composer that a compiled-form body passes: content colour packed, elevations in dp, content a
// compiled lambda. Bit 1 of default leaves the shape rectangular, bit 3 the content colour to the surface.
@Suppress("UNCHECKED_CAST")
fun Surface(modifier: Modifier, shape: Shape?, color: Color, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
            border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int) = composed(composer) {
    Surface(
        modifier, if (default and 2 != 0) RectangleShape else shape!!, color,
        if (default and 8 != 0) contentColorFor(color) else Color(contentColor.toULong()),
        Dp(tonalElevation), Dp(shadowElevation), border, content as @Composable () -> Unit
    )
}

// The clickable Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation,
// border, interactionSource, content) with the composer that a compiled-form body passes. Bit 2 of default
// leaves it enabled, bit 5 the content colour to the surface.
@Suppress("UNCHECKED_CAST")
fun Surface(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, color: Color, contentColor: Long,
            tonalElevation: Float, shadowElevation: Float, border: BorderStroke?, interactionSource: MutableInteractionSource?,
            content: Any, composer: Composer, changed: Int, default: Int) = composed(composer) {
    Surface(
        onClick, modifier, enabled || default and 4 != 0, shape, color,
        if (default and 32 != 0) contentColorFor(color) else Color(contentColor.toULong()),
        Dp(tonalElevation), Dp(shadowElevation), border, interactionSource, content as @Composable () -> Unit
    )
}
