@file:JvmName("ProxyButtonComposables")

package app.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.SettingsStore
import app.ui.ErrorReporter
import app.ui.StateInitializer
import app.ui.TabSelectionReset
import com.amurcanov.tgwsproxy.ProxyService
import com.amurcanov.tgwsproxy.R
import functions.ComposeFunction3
import material.composed
import util.IntentLauncher

/**
 * Tab 0: the connection card (ConnectionTabContent) over the saved settings and the service's
 * running state, with the status pills under it while the proxy runs.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProxyButton(store: SettingsStore) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val running = ProxyService.isRunning.collectAsState()
    val starting = remember { mutableStateOf(false) }
    val host by store.host.collectAsState("127.0.0.1")
    val port by store.port.collectAsState("1443")
    val secret by store.secret.collectAsState("")
    val poolSize by store.poolSize.collectAsState(4)
    val cloudflare by store.proxyEnabled.collectAsState(false)
    val startError by ErrorReporter.lastCode.collectAsState()
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val btnScale = animateFloatAsState(if (pressed) 0.94f else 1f, label = "logo")
    val statusTextColor = animateColorAsState(
        if (running.value) ColorPalette.green else MaterialTheme.colorScheme.onSurfaceVariant, label = "status"
    )
    val selectedTab = rememberSaveable { StateInitializer(2)() as MutableState<String> }
    // The error of the last failed start, until the proxy runs.
    val errLog = rememberUpdatedState(
        if (startError != 0 && !running.value) stringResource(R.string.notification_start_error_code, startError) else ""
    )
    // The form the messenger opens as a proxy setting.
    val link = "tg://proxy?server=$host&port=$port&secret=$secret"
    // The two hint values have no source in this app.
    val showAdHint = remember { mutableStateOf(false) }
    val remainingSec = remember { mutableIntStateOf(0) }
    val statusText = stringResource(if (running.value) R.string.notification_running else R.string.proxy_stopped)
    val onStop = {
        context.startService(Intent(context, ProxyService::class.java).setAction(ProxyService.ACTION_STOP))
        Unit
    }
    val onStart = remember(context) { TabSelectionReset(scope, running, starting, context) }

    Column(
        // MainContent scrolls the page and pads it clear of the navigation bar.
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        AppSectionCard {
            ConnectionTabContent(
                interactionSource, running.value, onStop, onStart, statusText, btnScale, statusTextColor, selectedTab,
                context, link, "", running, showAdHint, remainingSec, errLog
            )(this, currentComposer, 0)
            if (running.value) {
                // The pills in the compiled form SectionLambda calls: scope, composer, flags.
                val pills: ComposeFunction3 = { _, composer, _ -> ProxyStatusLambda(cloudflare, poolSize, port, host)(composer, 0) }
                SectionLambda(pills, 1)(this, currentComposer, 0)
            }
        }
    }
}

/** A tab of the connection card: bold label while selected. The tab row passes false as checked. */
@Composable
fun ProxyButton(text: String, selected: Boolean, checked: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Surface(
        onClick, modifier, shape = RoundedCornerShape(16.dp),
        color = if (selected) colors.primaryContainer else colors.surfaceVariant.copy(alpha = 0.5f),
        contentColor = if (selected) colors.onPrimaryContainer else colors.onSurfaceVariant
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(text, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
        }
    }
}

/** The tab button and status block of the connection card, as ConnectionTabContent calls them. */
object ConnectionWidgets {
    fun TabButton(text: String, selected: Boolean, checked: Boolean, modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) =
        composed(composer) { ProxyButton(text, selected, checked, modifier, onClick) }

    fun StatusBlock(showAdHint: Boolean, remainingSec: Int, errLog: String, footerText: String, composer: Composer, changed: Int) =
        composed(composer) { app.ui2.StatusBlock(showAdHint, remainingSec, errLog, footerText) }
}

/**
 * The error of a failed start in the error colour, then the footer text; empty texts are left out.
 * The hint and its countdown have no source in this app (the tab passes false and 0).
 */
@Composable
fun StatusBlock(showAdHint: Boolean, remainingSec: Int, errLog: String, footerText: String) {
    if (errLog.isNotEmpty()) {
        Text(errLog, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
    if (footerText.isNotEmpty()) {
        Text(footerText, style = MaterialTheme.typography.bodySmall)
    }
}

/** The label of the apply button, as the Button's row content. */
object ConnectionTabLambdas {
    val buttonContent: @Composable RowScope.() -> Unit = { ConnectionTabComposables.applyInTelegramLambda.invoke(this, currentComposer, 0) }
}

// The names ConnectionTabContent gives the tab switch, the link copy and the link row.
typealias TabSelectAction = BooleanToggleAction
typealias LinkSurfaceAction = CopyToClipboardAction
typealias LinkSurfaceContent = InfoTabLambda

/** The apply button (kind 0): opens the proxy link, which the messenger takes as a proxy setting, on either tab. */
class PrimaryButtonAction(
    val ctx: Context,
    val link: String,
    val selectedTab: MutableState<String>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        IntentLauncher.openUrl(ctx, link)
    }
}

/** The pills of ProxyStatusLambda and the gap between them. */
object ButtonComponents {
    @Composable
    fun label(text: String, modifier: Modifier) {
        Text(
            text,
            Modifier.clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)).then(modifier),
            maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center,
            fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium
        )
    }

    @Composable
    fun gap() {
        Spacer(Modifier.width(6.dp))
    }
}

// The connection screen's pieces that only their restart lambdas (ArgsComposable,
// IntArgComposable, DispatchComposable) call.

/** A card with an icon, a title and a summary; a checked card is tinted with the primary colour. */
@Composable
fun ThemedCard(checked: Boolean, iconRes: Int, title: String, summary: String) {
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = if (checked) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
        modifier = Modifier.fillMaxWidth()
    ) {
        androidx.compose.foundation.layout.Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(iconRes), null)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                Text(summary, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** A themed single-line text field that keeps its own text. */
@Composable
fun ThemedEditText() {
    var text by rememberSaveable { mutableStateOf("") }
    androidx.compose.material3.OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth(), singleLine = true)
}

/** A section's title. */
@Composable
fun SectionHeader(text: String, modifier: Modifier) {
    Text(text, modifier, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
}
