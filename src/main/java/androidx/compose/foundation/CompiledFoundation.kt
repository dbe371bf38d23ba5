package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import material.composed

// Image(painter) with the composer that a compiled-form body passes, with no content description;
// null alignment and scale keep Image's defaults.
fun Image(painter: Painter, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?, alpha: Float,
          colorFilter: ColorFilter?, composer: Composer, changed: Int) =
    composed(composer) { Image(painter, null, modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit, alpha, colorFilter) }

// rememberScrollState() with the composer that a compiled-form body passes.
fun rememberScrollState(composer: Composer): ScrollState = composed(composer) { rememberScrollState() }
