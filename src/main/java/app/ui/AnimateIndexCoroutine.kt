/*
 * Animates the float toward endPadding with a tween, but only when lastIndex is outside the list's
 * bounds. An in-range index returns at once without touching the animatable.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween

suspend fun AnimateIndexCoroutine(lastIndex: Int, items: List<*>, animatable: Animatable<Float, AnimationVector1D>, endPadding: Int) {
    // An empty list puts every index out of range, so the animation always runs then.
    if (lastIndex < 0 || lastIndex >= items.size) {
        val it = endPadding.toFloat()
        val animationSpec = tween<Float>(720, easing = CubicBezierEasing(0.2f, 0.9f, 0.24f, 1f))
        animatable.animateTo(it, animationSpec)
    }
}
