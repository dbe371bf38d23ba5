package q

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import material.composed

// Image(painter) as the compiled-form bodies call it, with no content description; null alignment
// and scale keep Image's defaults.
object r0_2 {
    fun a(painter: Painter, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int) =
        composed(composer) { Image(painter, null, modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit, alpha, colorFilter) }
}
