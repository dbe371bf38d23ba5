package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import material.composed

// HorizontalDivider(modifier, thickness, color) with the composer that a compiled-form body passes. Bit 1 of
// default leaves the thickness at its default.
fun HorizontalDivider(modifier: Modifier?, thickness: Float, color: Color, composer: Composer, changed: Int, default: Int) =
    composed(composer) {
        HorizontalDivider(modifier ?: Modifier, if (default and 2 != 0) DividerDefaults.Thickness else Dp(thickness), color)
    }
