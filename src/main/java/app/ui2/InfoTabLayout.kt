package app.ui2

import android.content.Context
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.amurcanov.tgwsproxy.R
import kotlinx.coroutines.CoroutineScope
import app.ui.SettingsStore
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.ui.AppReleaseInfo

/**
 * Column-scope lambda that draws the info tab's action tiles. The click actions are cached in the
 * composer so they are not rebuilt on every recomposition.
 */
class InfoTabLayout(
    private val versionName: String,
    private val scope: CoroutineScope,
    private val settings: SettingsStore,
    private val context: Context,
    private val updateState: State<Boolean>,
    private val reportBody: String,
    private val helpExpanded: MutableState<Boolean>,
    private val updateAvailable: MutableState<Boolean>,
    private val latestVersion: String,
    private val updateResult: MutableState<AppReleaseInfo?>
) : (ColumnScope, Composer, Int) -> Unit {
    override operator fun invoke(layoutScope: ColumnScope, composer: Composer, intValue: Int) {
        val body: @Composable () -> Unit = {
            val companion = Modifier
            val modifier = companion.fillMaxWidth(1.0f)
            val rowSpacing = 12f
            // The first two tiles share a top-aligned row spaced 12 apart, and each takes weight
            // 1.0.
            Row(modifier, Arrangement.spacedBy(rowSpacing.dp), Alignment.Top) {
            val s = stringResource(R.string.raise_issue)
            val s3 = stringResource(R.string.open_github_issue)
            val modifier2 = companion.weight(1.0f)
            // The issue action is rebuilt only when the context instance changes.
            val onIssueClick = remember(context) { LinkOpener(context, 6) }
            infoActionTile(s, s3, modifier2, onIssueClick as () -> Unit, InfoTabSingletons.issueIcon)
            val s4 = stringResource(R.string.build_report)
            val s5 = stringResource(R.string.report_subtitle)
            val modifier3 = companion.weight(1.0f)
            // The report action is rebuilt when either the context or reportBody changes, so a
            // click always sends the current body.
            val onReportClick = remember(context, reportBody) { CopyToClipboardAction(context, reportBody, 1) }
            infoActionTile(s4, s5, modifier3, onReportClick as () -> Unit, InfoTabSingletons.reportIcon)
            // Closing the row here places the help and update tiles below it rather than beside
            // the first two.
            }
            val s7 = stringResource(R.string.help)
            val s8 = stringResource(R.string.help_subtitle)
            // The help action has no keys, so it is created once and then reused.
            val onHelpClick = remember { BooleanToggleAction(helpExpanded, 9) }
            wideActionTile(s7, s8, onHelpClick as () -> Unit, InfoTabSingletons.helpIcon)
            val m2 = stringResource(R.string.check_updates)
            // The update-check action is rebuilt when scope, settings, context or updateState
            // change. latestVersion is not a key, so the action keeps the value it had when last
            // built.
            val onCheckUpdates = remember(scope, settings, context, updateState) {
                LaunchOnceAction(scope, updateAvailable, latestVersion, settings, context, updateState, updateResult)
            }
            // The installed versionName appears as the subtitle of the update tile.
            wideActionTile(m2, versionName, onCheckUpdates, InfoTabSingletons.updateIcon)
        }
        (body as Any as (Composer, Int) -> Unit)(composer, intValue)
    }
}
