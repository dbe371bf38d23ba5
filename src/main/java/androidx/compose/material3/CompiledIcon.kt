package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import material.composed

// Icon(imageVector, contentDescription, modifier, tint) with the composer that a compiled-form body passes.
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int,
         default: Int) = composed(composer) { Icon(imageVector, contentDescription, modifier, tint) }
