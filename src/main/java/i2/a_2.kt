package i2

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// BorderStroke under the name the compiled-form bodies use: width in dp, colour as its packed value.
object a_2 {
    fun a(width: Float, color: Long) = BorderStroke(Dp(width), Color(color.toULong()))
}
