/*
 * Gives compiled-form tile bodies their theme values and drawing calls, each run in the caller's
 * composer through composed. AppTheme reads MaterialTheme and repacks it into TileColors and
 * TileTypography. ThemedText and ThemedIcon pass every argument unchanged to material's AppText
 * and Icon. TintedSurface draws a material3 Surface around a content body that arrives untyped.
 */
package theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import material.AppText
import material.composed

// The tile theme that the compiled-form tile bodies read: icon container, title and supporting
// text colours, title and body styles.
class TileColors(val iconContainer: Color, val titleText: Color, val supportingText: Color)

class TileTypography(val titleStyle: TextStyle, val bodyStyle: TextStyle)

object AppTheme {
    fun colors(composer: Composer) = composed(composer) {
        // The icon container maps to primaryContainer, title text to onSurface and supporting text
        // to onSurfaceVariant.
        MaterialTheme.colorScheme.run { TileColors(primaryContainer, onSurface, onSurfaceVariant) }
    }

    fun typography(composer: Composer) = composed(composer) {
        // Titles use titleMedium and body text uses bodyMedium.
        MaterialTheme.typography.run { TileTypography(titleMedium, bodyMedium) }
    }
}

object ThemedText {
    fun text(text: String?, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?,
             letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
             minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int) =
        AppText.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

object ThemedIcon {
    fun icon(vector: ImageVector, description: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, default: Int) =
        material.Icon.icon(vector, description, modifier, tint, composer, changed, default)
}

// Surface(modifier, shape, color, …, content); bit 0 of default leaves the modifier out, bit 3 the
// content colour to the surface.
object TintedSurface {
    /**
     * Neither contentColor nor default is read here. A null modifier becomes Modifier, and Surface
     * derives its content colour from color by itself.
     */
    fun draw(modifier: Modifier?, shape: Shape, color: Color, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
             border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int) = composed(composer) {
        // content must be a composable lambda for this cast and the later call to work.
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        // The elevations arrive as raw floats and are wrapped as Dp here.
        Surface(modifier ?: Modifier, shape, color, tonalElevation = Dp(tonalElevation), shadowElevation = Dp(shadowElevation),
            border = border, content = body)
    }
}
