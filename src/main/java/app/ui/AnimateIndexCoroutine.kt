package app.ui

import flow.AnimatableFloat
import flow.SpringSpec
import flow.animationSpec

suspend fun AnimateIndexCoroutine(lastIndex: Int, items: List<*>, animatable: AnimatableFloat, endPadding: Int) {
    // Only an out-of-range index springs to endPadding; a valid index leaves animatable unchanged.
    if (lastIndex < 0 || lastIndex >= items.size) {
        val it = endPadding.toFloat()
        val animationSpec = animationSpec(720, 2, SpringSpec(0.2f, 0.9f, 0.24f))
        animatable.animateTo(it, animationSpec)
    }
}
