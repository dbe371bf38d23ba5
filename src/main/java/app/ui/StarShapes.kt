package app.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/** The path builder of a GenericShape: a star of [vertices] points, inner radius [vertexRadius] of the outer. */
@Suppress("UNCHECKED_CAST")
fun starShape(vertexRadius: Float, vertices: Int) =
    StarShape(vertexRadius, vertices) as Path.(Size, LayoutDirection) -> Unit

// Java cannot unbox a Size; StarShape reads the two sides of the boxed one through these.
fun sizeWidth(size: Any) = (size as Size).width

fun sizeHeight(size: Any) = (size as Size).height
