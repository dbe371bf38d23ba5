/*
 * Draws the info tab's four action tiles into a caller's column. First comes a row holding two
 * equal-width tiles for raising an issue and for the build report, then two wide tiles for help
 * and for the update check. Each click action is kept in the composer's remembered slots and
 * rebuilt only when a value it captures changes, as detected by changed and changedInstance. Those
 * slots are positional, so the order of the remember and changed calls must stay the same on every
 * composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.gesture.ComposeNodeHelpersKt
import com.amurcanov.tgwsproxy.R
import kotlinx.coroutines.CoroutineScope
import app.ui.SettingsStore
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
    private val checking: MutableState<Boolean>,
    private val versionTag: String,
    private val updateResult: MutableState<AppReleaseInfo?>
) : (ColumnScope, Composer, Int) -> Unit {
    override operator fun invoke(layoutScope: ColumnScope, composer: Composer, intValue: Int) {
        // With the bits 0x11 of intValue equal to 16 and the composer allowed to skip, the whole
        // group keeps its previous output.
        if ((intValue and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(476949835, intValue, -1,
                    "com.amurcanov.tgwsproxy.ui.InfoTab.<anonymous>.<anonymous> (InfoTab.kt:199)")
            }
            val companion = Modifier
            val modifier = companion.fillMaxWidth(1.0f)
            val rowSpacing = 12f
            // The row spaces its children 12dp apart and aligns them to the top.
            val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(Dp(rowSpacing)), Alignment.Top, composer, 6)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materializeModifier(modifier)
            val companion1 = ComposeUiNode.Companion
            val constructor = companion1.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // Opens the row node, created while inserting and reused afterwards; the endNode after
            // the report tile closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = composer
            val setKeyHash = ComposeNodeHelpersKt.setMeasurePolicyAndLocals(companion1, composer1, measurePolicy, composer1, currentCompositionLocalMap)
            if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                ComposeNodeHelpersKt.applyCompositeKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer1).set(modifier1, companion1.SetModifier)
            val issueTitle = stringResource(R.string.raise_issue, composer, 0)
            val issueSubtitle = stringResource(R.string.open_github_issue, composer, 0)
            // Each row tile gets weight 1 with fill, so the two share the row equally: in a 360dp
            // wide row, 12dp goes to the gap and each tile gets 174dp.
            val issueModifier = companion.then(LayoutWeightElement(1.0f, true))
            val changedInstance = composer.changedInstance(context)
            var onIssueClick = composer.rememberedValue()
            // The issue action is rebuilt whenever a different context instance arrives, so it
            // does not keep an earlier context.
            if (changedInstance || onIssueClick == Composer.Empty) {
                onIssueClick = LinkOpener(context, 6)
                composer.updateRememberedValue(onIssueClick)
            }
            infoActionTile(issueTitle, issueSubtitle, issueModifier, onIssueClick as () -> Unit, InfoTabSingletons.issueIcon, composer, 24576)
            val reportTitle = stringResource(R.string.build_report, composer, 0)
            val reportSubtitle = stringResource(R.string.report_subtitle, composer, 0)
            val reportModifier = companion.then(LayoutWeightElement(1.0f, true))
            val changedInstance1 = composer.changedInstance(context)
            // The non-short-circuiting or makes both checks run every time; each changed call uses
            // its own slot, and skipping one would shift the slots read after it.
            val reportChanged = changedInstance1 or composer.changed(reportBody)
            var onReportClick = composer.rememberedValue()
            if (reportChanged || onReportClick == Composer.Empty) {
                onReportClick = CopyToClipboardAction(context, reportBody, 1)
                composer.updateRememberedValue(onReportClick)
            }
            infoActionTile(reportTitle, reportSubtitle, reportModifier, onReportClick as () -> Unit, InfoTabSingletons.reportIcon, composer, 24576)
            // Closes the row, so the help and update tiles are placed directly in the caller's
            // column below it.
            composer.endNode()
            val helpTitle = stringResource(R.string.help, composer, 0)
            val helpSubtitle = stringResource(R.string.help_subtitle, composer, 0)
            var onHelpClick = composer.rememberedValue()
            // The help action is built once and kept for the life of this slot, with no input
            // compared.
            if (onHelpClick == Composer.Empty) {
                onHelpClick = BooleanToggleAction(helpExpanded, 9)
                composer.updateRememberedValue(onHelpClick)
            }
            wideActionTile(helpTitle, helpSubtitle, onHelpClick as () -> Unit, InfoTabSingletons.helpIcon, composer, 3456)
            val updateTitle = stringResource(R.string.check_updates, composer, 0)
            // The update-check action is rebuilt when scope, settings, context, updateState or
            // versionTag change, so a click compares against the current version.
            val updateInputsChanged = composer.changedInstance(scope) or composer.changedInstance(settings) or composer.changedInstance(context) or composer.changed(updateState) or composer.changed(versionTag)
            var onUpdateClick = composer.rememberedValue()
            if (updateInputsChanged || onUpdateClick == Composer.Empty) {
                val checkAction = UpdateCheckAction(scope, checking, versionTag, settings, context, updateState, updateResult)
                composer.updateRememberedValue(checkAction)
                onUpdateClick = checkAction
            }
            // The update tile's subtitle is the versionName passed in, not a string resource.
            wideActionTile(updateTitle, versionName, onUpdateClick as () -> Unit, InfoTabSingletons.updateIcon, composer, 3072)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
