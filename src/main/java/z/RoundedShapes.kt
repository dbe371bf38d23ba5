package z

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// RoundedCornerShape(radius dp), as the compiled-form bodies name it.
object g_2 {
    fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
