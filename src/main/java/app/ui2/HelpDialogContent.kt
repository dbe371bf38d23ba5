/*
 * Renders a help dialog in two Compose layers from one class: an instance with kind 0 draws a
 * rounded, themed Surface sized to part of the available space, and passes a second instance with
 * kind 1 as that Surface's content. The kind 1 instance builds its layout by driving the composer
 * directly. It opens a column node and fills it with a title, a weighted scrollable column of help
 * sections separated by dividers, and a close button. It then ends each node in the reverse order
 * it opened them. Both instances share the same expanded state, which only the close button's
 * action uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.gesture.ComposeNodeHelpersKt
import com.amurcanov.tgwsproxy.R
import material.AppText
import material.AppTheme

/**
 * Implements the (Composer, Int) function type so an instance can be handed to Compose wherever
 * composable content is expected; intValue carries the caller's change flags.
 */
class HelpDialogContent(
    private val expanded: MutableState<Boolean>,
    private val kind: Int
) : (Composer, Int) -> Unit {
    // kind 0 draws the help dialog surface, any other kind draws the help content inside it
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(composer: Composer, intValue: Int) {
        when (kind) {
            0 -> {
                // When the low two bits of intValue equal 2 and the composer reports that it may
                // skip, the previous output is kept and nothing else in this branch runs.
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-2088716323, intValue, -1,
                            "com.amurcanov.tgwsproxy.ui.InfoTab.<anonymous> (InfoTab.kt:418)")
                    }
                    // The Surface takes 95% of the available width and 85% of the height, with
                    // 32dp corners, the theme's surface color, a tonal elevation of 8 and no
                    // shadow elevation.
                    val shape = RoundedCornerShape(Dp(32.0f))
                    if (isTraceInProgress()) {
                        traceEventStart(-561618718, 0, -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
                    }
                    // The color scheme is read through the composition local, so the Surface
                    // follows whichever theme encloses the dialog; the trace calls around it only
                    // bracket this read.
                    val colorScheme = composer.consume(LocalColorScheme)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val surfaceColor = colorScheme.surface
                    val elevation = 8.0f
                    // The content is a new kind 1 instance holding the same expanded state,
                    // wrapped by rememberComposableLambda under the same key that the kind 1
                    // branch uses for its trace event.
                    Surface(
                        Modifier.fillMaxWidth(0.95f).fillMaxHeight(0.85f),
                        shape, surfaceColor, 0L, elevation, 0.0f, null,
                        rememberComposableLambda(-1304425992, true, HelpDialogContent(expanded, 1), composer, 54),
                        composer, 12607494, 104
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                if ((intValue and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1304425992, intValue, -1,
                            "com.amurcanov.tgwsproxy.ui.InfoTab.<anonymous>.<anonymous> (InfoTab.kt:426)")
                    }
                    // The outer column is full width with 28dp horizontal padding, 20dp between
                    // children and start alignment; with the 28dp top spacer and the 20dp gap
                    // after it, the title starts 48dp below the Surface's top edge.
                    val modifier: Modifier = Modifier
                    val edgeSpacing = 28f
                    val modifier2 = modifier.fillMaxWidth().padding(horizontal = Dp(edgeSpacing))
                    val itemSpacing = 20f
                    val spacing = Arrangement.spacedBy(Dp(itemSpacing))
                    val companion = Alignment.Companion
                    val measurePolicy = columnMeasurePolicy(spacing, companion.Start, composer, 6)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier3 = composer.materializeModifier(modifier2)
                    val companion1 = ComposeUiNode.Companion
                    val constructor = companion1.Constructor
                    // If the composer's applier is not an Applier, invalidApplier is called before
                    // any node is touched.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // Opens the outer column node: while inserting, a new ComposeUiNode is
                    // created, otherwise the node from the previous composition is reused. Each
                    // startReusableNode here is matched by an endNode, the inner one after the
                    // last section and the outer one after the bottom spacer.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = composer
                    val setKeyHash = ComposeNodeHelpersKt.setMeasurePolicyAndLocals(companion1, composer1, measurePolicy, composer1, currentCompositionLocalMap)
                    // The key hash is written on first insertion or when the remembered hash
                    // differs from the current compound key hash, so an unchanged position skips
                    // the write.
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                        ComposeNodeHelpersKt.applyCompositeKeyHash(currentCompositeKeyHash, composer1, currentCompositeKeyHash, setKeyHash)
                    }
                    // The materialized modifier, carrying the width and padding, is set on the
                    // node after its measure policy and locals.
                    Updater<ComposeUiNode>(composer1).set(modifier3, companion1.SetModifier)
                    // The top spacer reuses the 28dp edge value so the vertical margins match the
                    // horizontal padding; the bottom spacer before the final endNode uses it too.
                    Spacer(modifier.height(Dp(edgeSpacing)), composer, 6)
                    // The title comes from R.string.help and is drawn in the theme's headlineSmall
                    // style at Black weight in the primary color.
                    val title = stringResource(R.string.help, composer, 0)
                    val titleStyle = AppTheme.typography(composer).headlineSmall
                    val black = FontWeight.Black
                    AppText.text(title, null, AppTheme.colors(composer).primary, 0L, black, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                        composer, 196608, 0, 65498)
                    if (1.0f > 0.0) {
                        // Weight 1 with fill true makes this column take all the height the fixed
                        // children leave over, so the title and close button stay put and only the
                        // sections scroll; the scroll state is remembered, so the position
                        // survives recomposition.
                        val modifier4 = modifier.then(LayoutWeightElement(1.0f, true)).fillMaxWidth(1.0f)
                            .verticalScroll(rememberScrollState(composer))
                        val innerSpacing = itemSpacing
                        // The inner column uses the same 20dp spacing as the outer one, placed
                        // between sections and dividers alike.
                        val innerMeasurePolicy = columnMeasurePolicy(Arrangement.spacedBy(Dp(innerSpacing)), companion.Start, composer, 6)
                        val currentCompositeKeyHash1 = composer.compoundKeyHash
                        val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                        val modifier5 = composer.materializeModifier(modifier4)
                        val constructor1 = companion1.Constructor
                        if (composer.applier !is Applier<*>) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor1)
                        } else {
                            composer.useNode()
                        }
                        val composer2 = composer
                        val setKeyHash1 = ComposeNodeHelpersKt.setMeasurePolicyAndLocals(companion1, composer2, innerMeasurePolicy, composer2, currentCompositionLocalMap1)
                        if (composer2.inserting || composer2.rememberedValue() != currentCompositeKeyHash1) {
                            ComposeNodeHelpersKt.applyCompositeKeyHash(currentCompositeKeyHash1, composer2, currentCompositeKeyHash1, setKeyHash1)
                        }
                        Updater<ComposeUiNode>(composer2).set(modifier5, companion1.SetModifier)
                        // Seven sections follow in fixed order with a divider between each pair,
                        // six dividers in all and none after the last.
                        helpSection(stringResource(R.string.help_auto_dc_title, composer, 0),
                            stringResource(R.string.help_auto_dc_text, composer, 0), composer, 0)
                        // Each divider uses the theme's outlineVariant color at 30% alpha with
                        // default thickness.
                        HorizontalDivider(null, 0.0f,
                            AppTheme.colors(composer).outlineVariant.copy(alpha = 0.3f),
                            composer, 0, 3)
                        // This section's title is a literal string rather than a resource, so it
                        // reads the same in every language.
                        helpSection("CloudFlare CDN",
                            stringResource(R.string.help_cloudflare_text, composer, 0), composer, 6)
                        HorizontalDivider(null, 0.0f,
                            AppTheme.colors(composer).outlineVariant.copy(alpha = 0.3f),
                            composer, 0, 3)
                        helpSection(stringResource(R.string.ws_pool, composer, 0),
                            stringResource(R.string.help_ws_pool_text, composer, 0), composer, 0)
                        HorizontalDivider(null, 0.0f,
                            AppTheme.colors(composer).outlineVariant.copy(alpha = 0.3f),
                            composer, 0, 3)
                        helpSection(stringResource(R.string.secret_key, composer, 0),
                            stringResource(R.string.help_secret_key_text, composer, 0), composer, 0)
                        HorizontalDivider(null, 0.0f,
                            AppTheme.colors(composer).outlineVariant.copy(alpha = 0.3f),
                            composer, 0, 3)
                        helpSection(stringResource(R.string.experimental_mode, composer, 0),
                            stringResource(R.string.help_experimental_text, composer, 0), composer, 0)
                        HorizontalDivider(null, 0.0f,
                            AppTheme.colors(composer).outlineVariant.copy(alpha = 0.3f),
                            composer, 0, 3)
                        helpSection(stringResource(R.string.autostart, composer, 0),
                            stringResource(R.string.help_autostart_text, composer, 0), composer, 0)
                        HorizontalDivider(null, 0.0f,
                            AppTheme.colors(composer).outlineVariant.copy(alpha = 0.3f),
                            composer, 0, 3)
                        helpSection(stringResource(R.string.help_slow_connect_title, composer, 0),
                            stringResource(R.string.help_slow_connect_text, composer, 0), composer, 0)
                        // Closes the scroll column; the spacer and button below must come after
                        // this call so they sit in the outer column under the scrolling area
                        // instead of scrolling with the sections.
                        composer.endNode()
                        Spacer(modifier.height(Dp(8.0f)), composer, 6)
                        // The close action is cached in the composer's slot on first composition
                        // and reused afterwards without comparing expanded, so it keeps the state
                        // instance it was built with.
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss == Composer.Empty) {
                            onDismiss = BooleanToggleAction(expanded, 3)
                            composer.updateRememberedValue(onDismiss)
                        }
                        // Full-width 52dp button with 24dp corners whose label content comes from
                        // InfoTabSingletons.helpCloseContent.
                        Button(onDismiss as () -> Unit,
                            modifier.fillMaxWidth(1.0f).height(Dp(52.0f)),
                            false, RoundedCornerShape(Dp(24.0f)), null, null, null, null, InfoTabSingletons.helpCloseContent, composer,
                            805306422, 500)
                        Spacer(modifier.height(Dp(edgeSpacing)), composer, 6)
                        // Closes the outer column opened before the title; the trace section
                        // opened at the start of this branch ends right after it.
                        composer.endNode()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                }
            }
        }
    }
}
