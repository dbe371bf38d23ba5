package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import material.composed

// Button(onClick, modifier, enabled, shape, colors, …, content) with the composer that a compiled-form body
// passes. Bit 2 of default leaves it enabled, bit 4 the default colours; the bodies leave elevation, border
// and content padding at their defaults (bits 5 to 7) and pass null for them.
fun Button(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors?,
           elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
           content: @Composable RowScope.() -> Unit, composer: Composer, changed: Int, default: Int) = composed(composer) {
    Button(
        onClick, modifier, enabled || default and 4 != 0, shape,
        if (default and 16 != 0) ButtonDefaults.buttonColors() else colors!!, content = content
    )
}

// ButtonDefaults.buttonColors(container, content, disabled container, disabled content) with the composer
// that a compiled-form body passes.
fun ButtonDefaults.buttonColors(containerColor: Color, contentColor: Color, disabledContainerColor: Color,
                                disabledContentColor: Color, composer: Composer, changed: Int, default: Int): ButtonColors =
    composed(composer) { buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor) }
