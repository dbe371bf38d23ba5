package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

// The icons the compiled-form bodies name.
object ImageVectors {
    @JvmStatic fun heart(): ImageVector = Icons.Rounded.Favorite
}
