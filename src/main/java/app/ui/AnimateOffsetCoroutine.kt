/*
 * Jumps the animatable, with no animation, to a position computed from an in-range index;
 * out-of-range indices leave it unchanged.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun AnimateOffsetCoroutine(
    index: Int,
    items: List<*>,
    offset: Int,
    scrollOffset: Float,
    animatable: Animatable<Float, AnimationVector1D>
) {
    if (index >= 0 && index < items.size) {
        // For example, index 3, offset 1 and scrollOffset 2.5 give 2 * 2.5 + 1 = 6.0.
        val it = (index - offset) * scrollOffset + offset
        animatable.snapTo(it)
    }
}
