/*
 * Draws a full-width rounded card whose fill and outline change with how dark the theme background
 * is, and lays the caller's content out in a padded column inside it. Both colors are chosen from
 * the same luminance test, so the fill and the border always switch together.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

@androidx.compose.runtime.Composable
fun AppSectionCard(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    contentPadding: PaddingValues =
        PaddingValues(all = 18.dp),
    verticalArrangement: Arrangement.Vertical =
        Arrangement.spacedBy(16.dp),
    content: @androidx.compose.runtime.Composable
        ColumnScope.() -> Unit,
) {
    // The 28dp corner radius is used only for the Surface, and Material clips its content and
    // border to the same shape.
    val shape = RoundedCornerShape(28.dp)
    val palette = MaterialTheme.colorScheme
    // A dark background gets a container tinted towards primaryContainer
    val containerColor =
        if (palette.background.luminance() < 0.22f) {
            lerp(
                palette.surface,
                palette.primaryContainer,
                0.20f,
            )
        } else {
            // On a light background, the fill moves 28% of the way from surface towards
            // surfaceVariant.
            lerp(
                palette.surface,
                palette.surfaceVariant,
                0.28f,
            )
        }
    // This uses the same 0.22 threshold as the fill, so a dark theme never gets the faint
    // light-theme border. It is 52% opaque on dark backgrounds and 24% on light ones.
    val borderColor =
        if (MaterialTheme.colorScheme.background.luminance() < 0.22f) {
            palette.outlineVariant.copy(alpha = 0.52f)
        } else {
            palette.outlineVariant.copy(alpha = 0.24f)
        }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        color = containerColor,
        border =
            androidx.compose.foundation.BorderStroke(
                width = 1.dp,
                color = borderColor,
            ),
        shadowElevation = 10.dp,
        tonalElevation = 2.dp,
    ) {
        // The Column starts from a fresh Modifier, so the caller's modifier applies only to the
        // outer Surface. The padding sits inside the border.
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(contentPadding),
            verticalArrangement = verticalArrangement,
            content = content,
        )
    }
}
