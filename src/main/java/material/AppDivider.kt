/*
 * Lets compiled-form callers draw a material3 vertical divider inside their own composer.
 */
package material

import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object AppDivider {
    /**
     * A thickness of 0 or below draws Dp.Hairline instead.
     */
    fun divider(modifier: Modifier, thickness: Float, color: Color, composer: Composer, changed: Int) =
        composed(composer) { VerticalDivider(modifier, if (thickness > 0f) Dp(thickness) else Dp.Hairline, color) }
}
