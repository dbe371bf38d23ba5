package app.ui

import flow.AnimatableFloat

suspend fun AnimateOffsetCoroutine(
    index: Int,
    items: List<*>,
    offset: Int,
    scrollOffset: Float,
    animatable: AnimatableFloat
) {
    if (index >= 0 && index < items.size) {
        // Example: index 3, offset 1, scrollOffset 2.5 gives (3-1)*2.5+1 = 6.
        val it = (index - offset) * scrollOffset + offset
        animatable.snapTo(it)
    }
}
