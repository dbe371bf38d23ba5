package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.amurcanov.tgwsproxy.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * A single composable lambda that serves three layouts, chosen by kind: 0 is a text row with a
 * copy icon, 1 is a chip label, and any other value is a centered pill. text is shown in all
 * three.
 */
@OptIn(InternalComposeApi::class)
class InfoTabLambda(val text: String, val kind: Int) : Function2<Any?, Any?, Any?> {
  override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
    val composer = composerArg as Composer
    val changed = changedArg as Int
    val body: @Composable () -> Unit = {
    // Any kind other than 0 or 1 falls through to the pill layout.
    when (kind) {
      0 -> {
        val vertical = Alignment.CenterVertically
        val companion = Modifier
        val modifier = companion.fillMaxWidth().padding(horizontal = 16.dp)
        Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = vertical) {
        val style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
        // The text uses onSurface at 80% opacity, while the icon takes the primary color.
        val textColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f)
        // Weight 1 gives the text all the space left after the 20 dp icon.
        val modifier3 = companion.weight(1.0f)
        Text(text, modifier3, textColor, maxLines = 1, style = style)
        val vector: ImageVector = Icons.Filled.ContentCopy
        // The content description comes from a string resource, so accessibility services can
        // announce the icon.
        val description = stringResource(R.string.copy)
        val tint = MaterialTheme.colorScheme.primary
        Icon(vector, description, companion.size(20.dp), tint)
        }
      }
      1 -> {
        // Kind 1 emits a single text with no layout node, so the chip padding goes directly on the
        // text modifier.
        val modifier2 = Modifier.padding(horizontal = 10.dp, vertical = 7.dp)
        val typography = MaterialTheme.typography
        val extra = typography.labelMedium
        val extra2 = FontWeight.SemiBold
        val colors = MaterialTheme.colorScheme
        val extra3 = colors.onSurfaceVariant
        Text(text, modifier2, extra3, fontWeight = extra2, style = extra)
      }
      else -> {
        val companion = Modifier
        val modifier = companion.fillMaxWidth().padding(horizontal = 12.dp, vertical = 9.dp)
        val vertical = Alignment.CenterVertically
        // The row is centered horizontally and vertically, and the text inside is centered as
        // well.
        Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = vertical) {
        // The text fills the pill's width, so TextAlign.Center centers it across the whole pill.
        val modifier3 = companion.fillMaxWidth()
        val typography = MaterialTheme.typography
        val extra = typography.labelLarge
        val semiBold = FontWeight.SemiBold
        val colors = MaterialTheme.colorScheme
        val m14 = colors.onSurface
        val center: TextAlign? = TextAlign.Center
        Text(text, modifier3, m14, fontWeight = semiBold, textAlign = center, style = extra)
        }
      }
    }
    }
    (body as Any as (Composer, Int) -> Unit)(composer, changed)
    return Unit
  }

}
