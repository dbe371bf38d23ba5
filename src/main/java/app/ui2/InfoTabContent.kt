package app.ui2

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.amurcanov.tgwsproxy.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

/**
 * Serves as a composable lambda. Kind 0 passes a new instance with kind 1 as its content, so one
 * class draws both the outer surface and what sits inside it.
 */
class InfoTabContent(
    private val expanded: MutableState<Boolean>,
    private val kind: Int
) : (Composer, Int) -> Unit {
    // kind 0 draws the help dialog surface, any other kind draws the help content inside it
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(composer: Composer, intValue: Int) {
        val body: @Composable () -> Unit = {
        when (kind) {
            0 -> {
                    val shape = RoundedCornerShape(32.dp)
                    val colorScheme = MaterialTheme.colorScheme
                    val surfaceColor = colorScheme.surface
                    val elevation = 8.0f
                    Surface(
                        Modifier.fillMaxWidth(0.95f).fillMaxHeight(0.85f),
                        shape, surfaceColor, tonalElevation = elevation.dp,
                        content = InfoTabContent(expanded, 1) as @Composable () -> Unit,
                    )
            }
            else -> {
                    val modifier: Modifier = Modifier
                    val modifier1 = modifier.fillMaxWidth()
                    val edgeSpacing = 28f
                    val modifier2 = modifier1.padding(horizontal = edgeSpacing.dp)
                    val itemSpacing = 20f
                    val spacing = Arrangement.spacedBy(itemSpacing.dp)
                    val companion = Alignment.Companion
                    Column(modifier2, spacing, companion.Start) {
                    Spacer(modifier.height(edgeSpacing.dp))
                    val s = stringResource(R.string.help)
                    val titleStyle = MaterialTheme.typography.headlineSmall
                    val black = FontWeight.Black
                    Text(s, color = MaterialTheme.colorScheme.primary, fontWeight = black, style = titleStyle)
                        // A weight of 1.0 with fill makes this inner column take the space left
                        // between the title and the close button.
                        val modifier4 = modifier.weight(1.0f).fillMaxWidth().verticalScroll(rememberScrollState())
                        // The sections use the same 20 spacing as the outer column.
                        val innerSpacing = itemSpacing
                        Column(modifier4, Arrangement.spacedBy(innerSpacing.dp), companion.Start) {
                        helpSection(stringResource(R.string.help_auto_dc_title),
                            stringResource(R.string.help_auto_dc_text))
                        // Each divider is a theme color at 30% alpha, placed between consecutive
                        // help sections.
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
                        // This title is a fixed string, so it is the same in every language.
                        helpSection("CloudFlare CDN",
                            stringResource(R.string.help_cloudflare_text))
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
                        helpSection(stringResource(R.string.ws_pool),
                            stringResource(R.string.help_ws_pool_text))
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
                        helpSection(stringResource(R.string.secret_key),
                            stringResource(R.string.help_secret_key_text))
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
                        helpSection(stringResource(R.string.experimental_mode),
                            stringResource(R.string.help_experimental_text))
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
                        helpSection(stringResource(R.string.autostart),
                            stringResource(R.string.help_autostart_text))
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
                        helpSection(stringResource(R.string.help_slow_connect_title),
                            stringResource(R.string.help_slow_connect_text))
                        }
                        // Closes the inner column before the spacer and close button, so they sit
                        // in the outer column below the sections.
                        Spacer(modifier.height(8.dp))
                        // The dismiss action is built only on first composition. Later
                        // compositions reuse it even if a different expanded holder is passed in.
                        val onDismiss = remember { BooleanToggleAction(expanded, 3) }
                        Button(onDismiss as () -> Unit,
                            modifier.fillMaxWidth(1.0f).height(52.dp),
                            shape = RoundedCornerShape(24.dp), content = InfoTabSingletons.helpCloseContent)
                        // This bottom spacer mirrors the top spacer, giving edgeSpacing above the
                        // title and below the button.
                        Spacer(modifier.height(edgeSpacing.dp))
                    }
            }
        }
        }
        (body as Any as (Composer, Int) -> Unit)(composer, intValue)
    }
}
