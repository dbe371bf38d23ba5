/*
 * Builds the connection tab's column content as a composable function object. It shows a logo that
 * is greyed or in full colour, a bold status line, and then an inner column holding the main
 * button, a two-tab row, a status block and a tappable link surface. The constructor captures all
 * state and callbacks. invoke emits layout nodes directly through the Composer: it starts a node,
 * sets its measure policy, locals and modifier, emits the children, then ends the node. Click
 * handlers are cached in remembered slots and rebuilt only when their inputs change, so node
 * starts and ends and the sequence of changed and rememberedValue calls must stay in the same
 * order on every pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui2

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.buttonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.gesture.ComposeNodeHelpersKt
import com.amurcanov.tgwsproxy.R
import material.AppText
import material.AppTheme

/**
 * Holds every input the tab needs. Fields typed as State are read inside invoke, so a change to
 * their value makes this content recompose, while plain fields such as connected, link and
 * statusText are fixed for this instance.
 */
class ConnectionTabContent(
    val interactionSource: MutableInteractionSource,
    val connected: Boolean,
    val onPrimaryAction: () -> Unit,
    val onStartGeneric: () -> Unit,
    val statusText: String,
    val btnScale: State<Float>,
    val statusTextColor: State<Color>,
    val selectedTab: MutableState<String>,
    val ctx: Context,
    val link: String,
    val footerText: String,
    val running: State<Boolean>,
    val showAdHint: State<Boolean>,
    val remainingSec: State<Int>,
    val errLog: State<String>
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * Called by a column with its scope, composer and change flags. The scope is not used, because
     * the columns and row below are built by hand.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the change flags report nothing new and the composer allows skipping, the earlier
        // output is kept and no nodes or remembered slots are touched.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Paired with traceEventEnd at the bottom of invoke; both are skipped when no trace is
        // recording.
        if (isTraceInProgress()) {
            traceEventStart(
                -2112656828,
                changed,
                -1,
                "com.amurcanov.tgwsproxy.ui.ConnectionTab.<anonymous>.<anonymous>.<anonymous> (ConnectionTab.kt:175)"
            )
        }
        val base: Modifier = Modifier
        val outerModifier = base.fillMaxWidth(1.0f)
        val alignment = Alignment.Companion
        val centerHorizontally = alignment.CenterHorizontally
        // The 12 dp gap is used for both columns; Dp(12f).value gives back 12f before it is
        // wrapped again.
        val largeGap = 12f
        val outerSpacing = Dp(largeGap).value

        // Outer column: logo, status text and the controls below
        val outerPolicy = columnMeasurePolicy(Arrangement.spacedBy(Dp(outerSpacing)), centerHorizontally, composer, 54)
        val outerKeyHash = composer.compoundKeyHash
        val outerLocals = composer.currentCompositionLocalMap
        val outerMaterialized = composer.materializeModifier(outerModifier)
        val uiNode = ComposeUiNode.Companion
        val outerFactory = uiNode.Constructor
        // Emitting a node requires an applier, and invalidApplier is the failure path when none is
        // attached.
        if (composer.applier == null) {
            invalidApplier()
        }
        // Opens the outer column node, which stays open until the final endNode, so the logo,
        // status text and inner column all become its children. On the first pass a new node is
        // created; later passes reuse the existing one.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(outerFactory)
        } else {
            composer.useNode()
        }
        val outerComposer = composer
        val outerSetKeyHash = ComposeNodeHelpersKt.setMeasurePolicyAndLocals(uiNode, outerComposer, outerPolicy, outerComposer, outerLocals)
        // The composite key hash is written on insert or when the slot no longer matches the
        // current hash, so an unchanged node skips this update.
        if (outerComposer.inserting || outerComposer.rememberedValue() != outerKeyHash) {
            ComposeNodeHelpersKt.applyCompositeKeyHash(outerKeyHash, outerComposer, outerKeyHash, outerSetKeyHash)
        }
        // The modifier is applied after the measure policy and locals, using the copy materialized
        // against this composer.
        Updater<ComposeUiNode>(outerComposer).set(outerMaterialized, uiNode.SetModifier)

        val painter = painterResource(R.drawable.ic_telegram_logo, composer, 0)
        val btnShape = RoundedCornerShape(Dp(40f))
        val logoModifier = base.size(Dp(180f)).clip(btnShape)
        // Tapping the logo runs onPrimaryAction when connected and onStartGeneric otherwise.
        val onLogoClick = if (connected) onPrimaryAction else onStartGeneric
        val clickableLogo = logoModifier.clickable(interactionSource, null, onClick = onLogoClick)
            .scale(btnScale.value)
        var filter: ColorFilter? = null
        // Greyscale the logo while not connected
        if (!connected) {
            val matrix = ColorMatrix()
            // A saturation of 0 strips all colour, so the logo is drawn in greyscale.
            matrix.setToSaturation(0.0f)
            filter = ColorFilter.colorMatrix(matrix)
        }
        // When disconnected the logo gets the grey filter and alpha 0.52; when connected it has no
        // filter and alpha 1.0.
        Image(painter, clickableLogo, null, null, if (connected) 1.0f else 0.52f, filter, composer, 48)

        val statusStyle = AppTheme.typography(composer).bodyMedium
        val bold = FontWeight.Bold
        val statusColor = statusTextColor.value
        val statusAlign: TextAlign? = TextAlign.Center
        AppText.text(
            statusText, null, statusColor, 0L, bold, null, 0L, statusAlign, 0L, 0, false, 0, 0,
            statusStyle, composer, 196608, 0, 64986
        )

        // Inner column: connect button, tab row, status block and link surface
        val innerModifier = base.fillMaxWidth(1.0f)
        val innerSpacing = Dp(largeGap).value
        // The inner column aligns its children to the start, unlike the centred outer column, but
        // uses the same 12 dp spacing.
        val innerPolicy = columnMeasurePolicy(Arrangement.spacedBy(Dp(innerSpacing)), alignment.Start, composer, 6)
        val innerKeyHash = composer.compoundKeyHash
        val innerLocals = composer.currentCompositionLocalMap
        val innerMaterialized = composer.materializeModifier(innerModifier)
        val innerFactory = uiNode.Constructor
        if (composer.applier == null) {
            invalidApplier()
        }
        // Opens the inner column node, which is closed by the first of the two final endNode
        // calls.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(innerFactory)
        } else {
            composer.useNode()
        }
        val innerComposer = composer
        val innerSetKeyHash = ComposeNodeHelpersKt.setMeasurePolicyAndLocals(uiNode, innerComposer, innerPolicy, innerComposer, innerLocals)
        if (innerComposer.inserting || innerComposer.rememberedValue() != innerKeyHash) {
            ComposeNodeHelpersKt.applyCompositeKeyHash(innerKeyHash, innerComposer, innerKeyHash, innerSetKeyHash)
        }
        Updater<ComposeUiNode>(innerComposer).set(innerMaterialized, uiNode.SetModifier)

        // The button is enabled only while the proxy is running.
        val buttonEnabled = running.value
        // Full width and 52 dp tall; the 24 dp corner radius is shared with the link surface
        // further down.
        val buttonModifier = base.fillMaxWidth(1.0f).height(Dp(52f))
        val cornerSize = 24f
        val buttonShape = RoundedCornerShape(Dp(cornerSize))
        // The enabled colours are primaryContainer and onPrimaryContainer. The disabled colours
        // fade surfaceVariant to 30% and onSurface to 25% alpha, and these show while running is
        // false.
        val buttonColors = ButtonDefaults.buttonColors(
            AppTheme.colors(composer).primaryContainer,
            AppTheme.colors(composer).onPrimaryContainer,
            AppTheme.colors(composer).surfaceVariant.copy(alpha = 0.3f),
            AppTheme.colors(composer).onSurface.copy(alpha = 0.25f),
            composer, 0, 0
        )
        // Uses or, not ||, so all three checks always run and each reads its own slot in a fixed
        // order; short-circuiting would shift the slots read on later passes.
        val buttonInputsChanged = composer.changed(selectedTab) or composer.changedInstance(ctx) or composer.changed(link)
        var buttonClick = composer.rememberedValue()
        // Composer.Empty marks a slot that was never filled. A new PrimaryButtonAction is stored
        // then, or whenever the tab state, context or link changes; otherwise Button receives the
        // same object again.
        if (buttonInputsChanged || buttonClick == Composer.Empty) {
            buttonClick = PrimaryButtonAction(ctx, link, selectedTab, 0)
            composer.updateRememberedValue(buttonClick)
        }
        Button(
            buttonClick as () -> Unit, buttonModifier, buttonEnabled, buttonShape, buttonColors, null, null, null,
            ConnectionTabLambdas.buttonContent, composer, 805306416, 480
        )

        // Tab switcher row
        val rowModifier = base.fillMaxWidth(1.0f)
        val rowSpacing = Dp(8f).value
        // Lays the two tabs side by side, top-aligned, with 8 dp between them.
        val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(Dp(rowSpacing)), alignment.Top, composer, 6)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materializeModifier(rowModifier)
        val rowFactory = uiNode.Constructor
        if (composer.applier == null) {
            invalidApplier()
        }
        // Opens the row node, which is closed right after the second tab so that the status block
        // becomes a sibling in the inner column.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        val rowComposer = composer
        val rowSetKeyHash = ComposeNodeHelpersKt.setMeasurePolicyAndLocals(uiNode, rowComposer, rowPolicy, rowComposer, rowLocals)
        if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
            ComposeNodeHelpersKt.applyCompositeKeyHash(rowKeyHash, rowComposer, rowKeyHash, rowSetKeyHash)
        }
        Updater<ComposeUiNode>(rowComposer).set(rowMaterialized, uiNode.SetModifier)

        // Only the exact string "packages" selects this tab; any other value leaves it unselected.
        val packagesSelected = selectedTab.value == "packages"
        val tabHeight = 48f
        // Weight 1 with fill on both tabs splits the row evenly. For example, a 300 dp row minus
        // the 8 dp gap leaves 292 dp, so each tab gets 146 dp.
        val packagesModifier = base.then(LayoutWeightElement(1.0f, true)).height(Dp(tabHeight))
        val packagesChanged = composer.changed(selectedTab)
        var packagesClick = composer.rememberedValue()
        if (packagesChanged || packagesClick == Composer.Empty) {
            // The same selectedTab state is passed with index 0 here and index 1 for the second
            // tab.
            packagesClick = TabSelectAction(selectedTab, 0)
            composer.updateRememberedValue(packagesClick)
        }
        ConnectionWidgets.TabButton("Пакеты", packagesSelected, false, packagesModifier, packagesClick as () -> Unit, composer, 6)

        val linkSelected = selectedTab.value == "link"
        val linkModifier = base.then(LayoutWeightElement(1.0f, true)).height(Dp(tabHeight))
        // changed(selectedTab) is asked again even though it was checked for the first tab. Each
        // call reads its own slot, so dropping either one would misalign the remembered values
        // that follow.
        val linkChanged = composer.changed(selectedTab)
        var linkClick = composer.rememberedValue()
        if (linkChanged || linkClick == Composer.Empty) {
            linkClick = TabSelectAction(selectedTab, 1)
            composer.updateRememberedValue(linkClick)
        }
        ConnectionWidgets.TabButton("Ссылка", linkSelected, false, linkModifier, linkClick as () -> Unit, composer, 6)
        composer.endNode()

        // Sits below the tab row inside the inner column and reads showAdHint, remainingSec and
        // errLog at this point.
        ConnectionWidgets.StatusBlock(showAdHint.value, remainingSec.value, errLog.value, footerText, composer, 3072)

        val roundedShape = RoundedCornerShape(Dp(cornerSize))
        val surfaceColor = AppTheme.colors(composer).surface
        val borderStroke = BorderStroke(
            Dp(1f),
            AppTheme.colors(composer).outline.copy(alpha = 0.3f)
        )
        val surfaceModifier = base.fillMaxWidth(1.0f).height(Dp(56f))
        // Unlike the button's handler, this one does not depend on selectedTab, so only the
        // context and link are checked.
        val surfaceInputsChanged = composer.changedInstance(ctx) or composer.changed(link)
        var surfaceClick = composer.rememberedValue()
        if (surfaceInputsChanged || surfaceClick == Composer.Empty) {
            surfaceClick = LinkSurfaceAction(ctx, link, 0)
            composer.updateRememberedValue(surfaceClick)
        }
        // A clickable surface 56 dp tall with a 1 dp outline at 30% alpha. Its content is a
        // remembered composable built from link by LinkSurfaceContent.
        Surface(
            surfaceClick as () -> Unit, surfaceModifier, false, roundedShape, surfaceColor, 0L, 0.0f, 0.0f,
            borderStroke, null,
            rememberComposableLambda(-975957061, true, LinkSurfaceContent(link, 0), composer, 54),
            composer, 48, 740
        )
        // Closes the inner column and then the outer column, in reverse order of opening; a
        // missing or extra endNode would nest the following nodes wrongly.
        composer.endNode()
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
