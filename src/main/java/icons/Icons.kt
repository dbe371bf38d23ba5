package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

// The heart icon, for the Java bodies that draw it.
object ImageVectors {
    @JvmStatic fun heart(): ImageVector = Icons.Rounded.Favorite
}
