/*
 * Composes one settings row from a set of shared state holders: a full-width Row holding a
 * stretching text field for the String in labelState, a thin vertical divider, and a 64dp numeric
 * field for the String in subtitleState. The Compose runtime calls invoke with a Composer and
 * change flags. The method either skips the whole group or emits the Row node and its three
 * children in that order. Each field's change callback is a StateUpdateAction that captures every
 * state holder plus scope and viewModel. It is kept in the composer's remembered slots and rebuilt
 * only when one of those inputs changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.gesture.ComposeNodeHelpersKt
import app.gesture.TextFieldCore
import app.gesture.TextFieldOptions
import app.ui.SettingsStore
import kotlinx.coroutines.CoroutineScope
import material.AppDivider
import material.AppTheme

/**
 * Holds the state objects, coroutine scope and SettingsStore that both row callbacks capture; the
 * same instances go to both StateUpdateAction objects, so the two fields act on shared state. As a
 * two-argument function it can stand where a composable lambda taking a Composer and change flags
 * is expected.
 */
class HostPortRow(val pageIndex: MutableIntState, val labelState: MutableState<Any?>, val enabledState: MutableState<Any?>, val valueState: MutableState<Any?>, val loadingState: MutableState<Any?>, val errorState: MutableState<Any?>, val checkedState: MutableState<Any?>, val selectedState: MutableState<Any?>, val hintState: MutableState<Any?>, val toggleState: MutableState<Any?>, val countState: MutableState<Any?>, val urlState: MutableState<Any?>, val portState: MutableState<Any?>, val secretState: MutableState<Any?>, val statusState: MutableState<Any?>, val badgeState: MutableState<Any?>, val subtitleState: MutableState<Any?>, val hostState: MutableState<Any?>, val tokenState: MutableState<Any?>, val retryState: MutableState<Any?>, val timeoutState: MutableState<Any?>, val logState: MutableState<Any?>, val scope: CoroutineScope, val viewModel: SettingsStore) : Function2<Any?, Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
    // Both arguments arrive untyped, so a non-Composer or non-Int argument makes these casts throw
    // ClassCastException.
    val composer = composerArg as Composer
    val changed = changedArg as Int
    // The body is skipped only when the flags' low two bits equal 2 and the composer reports it
    // may skip; skipToGroupEnd then keeps the previous output.
    if (((changed and 3) == 2) && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(602417455, changed, -1, "com.amurcanov.tgwsproxy.ui.SettingsTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsTab.kt:224)")
      }
      val companion = Modifier
      val modifier = companion.fillMaxWidth()
      val vertical = Alignment.CenterVertically
      val measurePolicy = rowMeasurePolicy(Arrangement.Start, vertical, composer, 48)
      val compositeKeyHash = composer.compoundKeyHash
      val composition = composer.currentCompositionLocalMap
      val modifier2 = composer.materializeModifier(modifier)
      val constructor = ComposeUiNode.Constructor
      // Without an applier the composer cannot attach nodes, so invalidApplier throws before any
      // node is started.
      if (composer.applier == null) {
        invalidApplier()
      }
      // Row node: measure policy, composition locals, key hash and modifier
      composer.startReusableNode()
      // On first composition a new layout node is created; on later passes the existing node is
      // reused in place.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      val nodeComposer = composer
      val setCompositeKeyHash = ComposeNodeHelpersKt.setMeasurePolicyAndLocals(ComposeUiNode.Companion, nodeComposer, measurePolicy, nodeComposer, composition)
      // The key hash is written only when inserting or when the remembered hash differs, so
      // ordinary recompositions skip the write.
      if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
        ComposeNodeHelpersKt.applyCompositeKeyHash(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash)
      }
      Updater<ComposeUiNode>(nodeComposer).set(modifier2, ComposeUiNode.SetModifier)
      // Throws if labelState holds null or a non-String value; the same holds for subtitleState
      // below.
      val value = (labelState.value as String)
      // Weight 1 with fill gives this field all the width left after the divider and the 64dp
      // field are measured.
      val modifier4 = companion.then(LayoutWeightElement(1.0f, true)).padding(horizontal = Dp(16f))
      val typography = AppTheme.typography(composer).bodyMedium
      val medium = FontWeight.Medium
      val textColor = AppTheme.colors(composer).onSurface
      val style = typography.copy(color = textColor, fontWeight = medium, textAlign = TextAlign.Center)
      val options = TextFieldOptions(KeyboardType.Uri, 123)
      // The non-short-circuit or makes every changed call run on every pass, so each keeps its own
      // comparison slot; with || the later calls would be skipped and the slot order would shift.
      val labelChanged = composer.changed(labelState) or composer.changedInstance(scope) or
        composer.changedInstance(viewModel) or composer.changed(enabledState) or
        composer.changed(valueState) or composer.changed(loadingState) or
        composer.changed(errorState) or composer.changed(checkedState) or
        composer.changed(selectedState) or composer.changed(hintState) or
        composer.changed(toggleState) or composer.changed(countState) or
        composer.changed(urlState) or composer.changed(portState) or
        composer.changed(secretState) or composer.changed(statusState) or
        composer.changed(badgeState) or composer.changed(subtitleState) or
        composer.changed(pageIndex) or composer.changed(hostState) or
        composer.changed(tokenState) or composer.changed(retryState) or
        composer.changed(timeoutState) or composer.changed(logState)
      val value5 = composer.rememberedValue()
      val action: Any?
      if (!labelChanged && value5 !== Composer.Empty) {
        action = value5
      } else {
        // The two actions differ only in the selector and in labelState and subtitleState swapping
        // places in the argument list.
        action = StateUpdateAction(0, pageIndex, labelState, logState, enabledState, valueState, loadingState, errorState, checkedState, selectedState, hintState, toggleState, countState, urlState, portState, secretState, statusState, badgeState, subtitleState, hostState, tokenState, retryState, timeoutState, scope, viewModel)
        composer.updateRememberedValue(action)
      }
      TextFieldCore.textField(value, action as (String) -> Unit, modifier4, false, false, style, options, null, true, 0, 0, null, null, null, null, null, composer, 102236160, 0, 65176)
      val dividerModifier = companion.fillMaxHeight(1.0f)
      val spacing = 8f
      // The divider spans the row's height minus 8dp at top and bottom, drawn in the outline color
      // at 30% opacity.
      AppDivider.divider(dividerModifier.padding(vertical = Dp(spacing)), 0.0f, AppTheme.colors(composer).outline.copy(alpha = 0.3f), composer, 6)
      val value7 = (subtitleState.value as String)
      // 64dp wide with 8dp padding on each side leaves 64 - 2 × 8 = 48dp for the text.
      val kmodifier = companion.width(Dp(64f)).padding(horizontal = Dp(spacing))
      val ktypography = AppTheme.typography(composer).bodyMedium
      val kmedium = FontWeight.Medium
      val kstyle = ktypography.copy(color = AppTheme.colors(composer).onSurface, fontWeight = kmedium, textAlign = TextAlign.Center)
      val koptions = TextFieldOptions(KeyboardType.Number, 123)
      val subtitleChanged = composer.changed(subtitleState) or composer.changedInstance(scope) or
        composer.changedInstance(viewModel) or composer.changed(enabledState) or
        composer.changed(valueState) or composer.changed(loadingState) or
        composer.changed(errorState) or composer.changed(checkedState) or
        composer.changed(selectedState) or composer.changed(hintState) or
        composer.changed(toggleState) or composer.changed(countState) or
        composer.changed(urlState) or composer.changed(portState) or
        composer.changed(secretState) or composer.changed(statusState) or
        composer.changed(badgeState) or composer.changed(labelState) or
        composer.changed(pageIndex) or composer.changed(hostState) or
        composer.changed(tokenState) or composer.changed(retryState) or
        composer.changed(timeoutState) or composer.changed(logState)
      var kremembered = composer.rememberedValue()
      // Same rule as the first callback with the condition inverted: rebuild when an input changed
      // or the slot is still empty, otherwise reuse the remembered action.
      if (subtitleChanged || kremembered === Composer.Empty) {
        val kaction = StateUpdateAction(1, pageIndex, subtitleState, logState, enabledState, valueState, loadingState, errorState, checkedState, selectedState, hintState, toggleState, countState, urlState, portState, secretState, statusState, badgeState, labelState, hostState, tokenState, retryState, timeoutState, scope, viewModel)
        composer.updateRememberedValue(kaction)
        kremembered = kaction
      }
      TextFieldCore.textField(value7, kremembered as (String) -> Unit, kmodifier, false, false, kstyle, koptions, null, true, 0, 0, null, null, null, null, null, composer, 102236544, 0, 65176)
      // Closes the Row node opened by startReusableNode, so both fields and the divider end up as
      // its children.
      composer.endNode()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    return Unit
  }

}
