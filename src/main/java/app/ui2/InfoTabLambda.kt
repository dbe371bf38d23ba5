/*
 * Renders one of three small text layouts for a single string, chosen by kind. A kind of 0 gives a
 * padded full-width Row with the text and a copy icon, 1 gives a bare padded label, and any other
 * value gives a full-width Row with centred text. Every branch follows the same pattern: skip the
 * group when the change flags allow it, otherwise emit its content between optional trace start
 * and end calls. The last two branches read typography and colors directly from the Material3
 * composition locals, while branch 0 goes through AppTheme.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.gesture.ComposeNodeHelpersKt
import com.amurcanov.tgwsproxy.R
import material.AppText
import material.AppTheme

/**
 * text is the only content shown; kind is a fixed val, so a given instance always renders the same
 * layout.
 */
@OptIn(InternalComposeApi::class)
class InfoTabLambda(val text: String, val kind: Int) : Function2<Any?, Any?, Any?> {
  /**
   * These casts throw ClassCastException if the runtime passes anything other than a Composer and
   * an Int.
   */
  override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
    val composer = composerArg as Composer
    val changed = changedArg as Int
    // Any kind other than 0 or 1, negatives included, falls to the centred-row branch.
    when (kind) {
      // The group is skipped only when the flags' low two bits equal 2 and the composer allows
      // skipping.
      0 -> if (((changed and 3) == 2) && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(-975957061, changed, -1, "com.amurcanov.tgwsproxy.ui.ConnectionTab.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ConnectionTab.kt:271)")
        }
        val vertical = Alignment.CenterVertically
        val companion = Modifier
        // The 16dp horizontal padding is on the Row itself, so both the text and the icon sit
        // inside it.
        val modifier = companion.fillMaxWidth().padding(horizontal = Dp(16f))
        val measurePolicy = rowMeasurePolicy(Arrangement.Start, vertical, composer, 48)
        val compositeKeyHash = composer.compoundKeyHash
        val composition = composer.currentCompositionLocalMap
        val modifier2 = composer.materializeModifier(modifier)
        val constructor = ComposeUiNode.Constructor
        // Without an applier nodes cannot be attached, so invalidApplier throws before a node is
        // started.
        if (composer.applier == null) {
          invalidApplier()
        }
        // Row node: measure policy, composition locals, key hash and modifier
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        val nodeComposer = composer
        val setCompositeKeyHash = ComposeNodeHelpersKt.setMeasurePolicyAndLocals(ComposeUiNode.Companion, nodeComposer, measurePolicy, nodeComposer, composition)
        // The key hash is rewritten only on insert or when it differs from the remembered one.
        if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
          ComposeNodeHelpersKt.applyCompositeKeyHash(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(nodeComposer).set(modifier2, ComposeUiNode.SetModifier)
        val style = AppTheme.typography(composer).bodyMedium.copy(fontWeight = FontWeight.Medium)
        val textColor = AppTheme.colors(composer).onSurface.copy(alpha = 0.8f)
        // Weight 1 with fill makes the text take the width left after the 20dp icon is measured,
        // so the icon keeps its full size however long the string is.
        val modifier3 = companion.then(LayoutWeightElement(1.0f, true))
        AppText.text(text, modifier3, textColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, style, composer, 0, 3072, 57336)
        val vector: ImageVector = Icons.Filled.ContentCopy
        // The icon's content description is the copy string resource, resolved for the current
        // configuration.
        val description = stringResource(R.string.copy, composer, 0)
        val tint = AppTheme.colors(composer).primary
        Icon(vector, description, companion.size(Dp(20f)), tint, composer, 384, 0)
        // Closes the Row node; kind 1 opens no node, so that branch has no matching endNode.
        composer.endNode()
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
      1 -> if (((changed and 3) == 2) && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(-1505164262, changed, -1, "com.amurcanov.tgwsproxy.ui.MetaChip.<anonymous> (InfoTab.kt:743)")
        }
        // No layout node is created in this branch: the text, padded 10dp horizontally and 7dp
        // vertically, is emitted straight into whichever parent invokes this lambda.
        val modifier2 = Modifier.padding(horizontal = Dp(10f), vertical = Dp(7f))
        if (isTraceInProgress()) {
          // Each trace start around a composition-local read is closed by its own traceEventEnd
          // before the next one opens, keeping the calls balanced.
          traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)")
        }
        // Typography and colors are read straight from their composition locals.
        val typography = composer.consume(LocalTypography)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        val labelStyle = typography.labelMedium
        val semiBold = FontWeight.SemiBold
        if (isTraceInProgress()) {
          traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
        }
        val colors = composer.consume(LocalColorScheme)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        val textColor = colors.onSurfaceVariant
        // The text uses the labelMedium style in the onSurfaceVariant color.
        AppText.text(text, modifier2, textColor, 0L, semiBold, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 196656, 0, 65496)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
      else -> if (((changed and 3) == 2) && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(-1755741237, changed, -1, "com.amurcanov.tgwsproxy.ui.HeroMetaPill.<anonymous> (InfoTab.kt:638)")
        }
        val companion = Modifier
        // The 12dp horizontal and 9dp vertical padding sits inside the full width, and
        // Arrangement.Center centres the children horizontally.
        val modifier = companion.fillMaxWidth(1.0f).padding(horizontal = Dp(12f), vertical = Dp(9f))
        val vertical = Alignment.CenterVertically
        val measurePolicy = rowMeasurePolicy(Arrangement.Center, vertical, composer, 54)
        val compositeKeyHash = composer.compoundKeyHash
        val composition = composer.currentCompositionLocalMap
        val modifier2 = composer.materializeModifier(modifier)
        val constructor = ComposeUiNode.Constructor
        if (composer.applier == null) {
          invalidApplier()
        }
        // Row node: measure policy, composition locals, key hash and modifier
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        val nodeComposer = composer
        val setCompositeKeyHash = ComposeNodeHelpersKt.setMeasurePolicyAndLocals(ComposeUiNode.Companion, nodeComposer, measurePolicy, nodeComposer, composition)
        if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
          ComposeNodeHelpersKt.applyCompositeKeyHash(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(nodeComposer).set(modifier2, ComposeUiNode.SetModifier)
        // Two groups that emit nothing but keep the group structure
        composer.startReplaceGroup(741069290)
        composer.endReplaceGroup()
        composer.startReplaceGroup(713136307)
        composer.endReplaceGroup()
        // Because the text fills the whole row width, the Row's centre arrangement has no room to
        // move it; TextAlign.Center is what centres the line within that width.
        val modifier3 = companion.fillMaxWidth(1.0f)
        if (isTraceInProgress()) {
          traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)")
        }
        val typography = composer.consume(LocalTypography)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        // labelLarge here, against labelMedium in kind 1, makes this text one type step larger.
        val labelStyle = typography.labelLarge
        val semiBold = FontWeight.SemiBold
        if (isTraceInProgress()) {
          traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:83)")
        }
        val colors = composer.consume(LocalColorScheme)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        val textColor = colors.onSurface
        val center: TextAlign? = TextAlign.Center
        AppText.text(text, modifier3, textColor, 0L, semiBold, null, 0L, center, 0L, 0, false, 0, 0, labelStyle, composer, 196656, 0, 64984)
        // Closes the Row node opened above, after its single text child.
        composer.endNode()
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }
    return Unit
  }

}
