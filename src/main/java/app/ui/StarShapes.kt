package app.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/** The path builder of a GenericShape: a star of [points] points, inner radius [innerRatio] of the outer. */
@Suppress("UNCHECKED_CAST")
fun starShape(innerRatio: Float, points: Int) =
    StarShape(innerRatio, points) as Path.(Size, LayoutDirection) -> Unit

// Java cannot unbox a Size; StarShape reads the two sides of the boxed one through these.
fun sizeWidth(size: Any) = (size as Size).width

fun sizeHeight(size: Any) = (size as Size).height
