@file:JvmName("LambdaBodies")

package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Drawing calls of the Java composable bodies (ComposableLambdaDispatcher, TabContentLambda),
// whose Compose signatures Java cannot name. Sizes are in dp.

@Composable
fun icon(vector: ImageVector, size: Int) {
    Icon(vector, null, Modifier.size(size.dp))
}

@Composable
fun gap(width: Int) {
    Spacer(Modifier.width(width.dp))
}

// A logo in its own colours (no tint).
@Composable
fun logo(painter: Painter, description: String, width: Int, height: Int) {
    Icon(painter, description, Modifier.width(width.dp).height(height.dp), Color.Unspecified)
}

fun width(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)

// Width and height of a boxed Size.
fun sizeWidth(size: Any?): Float = (size as Size).width

fun sizeHeight(size: Any?): Float = (size as Size).height
