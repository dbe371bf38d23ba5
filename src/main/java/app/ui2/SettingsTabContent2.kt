package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.SettingsStore
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body for a row holding two text fields, one bound to labelState and one to
 * subtitleState. It captures every state holder, the scope and the viewModel so the remembered
 * change callbacks can be rebuilt whenever any of them is replaced.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun SettingsTabContent2(pageIndex: MutableIntState, labelState: MutableState<Any?>, enabledState: MutableState<Any?>, valueState: MutableState<Any?>, loadingState: MutableState<Any?>, errorState: MutableState<Any?>, checkedState: MutableState<Any?>, selectedState: MutableState<Any?>, hintState: MutableState<Any?>, toggleState: MutableState<Any?>, countState: MutableState<Any?>, urlState: MutableState<Any?>, portState: MutableState<Any?>, secretState: MutableState<Any?>, statusState: MutableState<Any?>, badgeState: MutableState<Any?>, subtitleState: MutableState<Any?>, hostState: MutableState<Any?>, tokenState: MutableState<Any?>, retryState: MutableState<Any?>, timeoutState: MutableState<Any?>, logState: MutableState<Any?>, scope: CoroutineScope, viewModel: SettingsStore) {
      val companion = Modifier
      val modifier = companion.fillMaxWidth()
      val vertical = Alignment.CenterVertically
      // Row node: measure policy, composition locals, key hash and modifier
      Row(modifier, Arrangement.Start, vertical) {
      // labelState must hold a non-null String; null or any other type makes this cast throw.
      val value = (labelState.value as String)
      val modifier3 = companion.weight(1.0f)
      val modifier4 = modifier3.padding(horizontal = 16.dp)
      val typography = MaterialTheme.typography.bodyMedium
      val medium = FontWeight.Medium
      val textColor = MaterialTheme.colorScheme.onSurface
      val style = typography.copy(color = textColor, fontWeight = medium, textAlign = TextAlign.Center)
      // The first field uses a Uri keyboard and the second a Number keyboard.
      val options = KeyboardOptions(keyboardType = KeyboardType.Uri)
      // If any captured holder, the scope or the viewModel is replaced, the remembered callback is
      // rebuilt. Otherwise the text field gets the same instance back and sees no new lambda.
      // The two rememberedValue reads use consecutive slots, so the label block must run before
      // the subtitle block on every composition.
      val action = remember(labelState, scope, viewModel, enabledState, valueState, loadingState, errorState,
        checkedState, selectedState, hintState, toggleState, countState, urlState, portState, secretState,
        statusState, badgeState, subtitleState, pageIndex, hostState, tokenState, retryState, timeoutState) {
        // Index 0 marks the label field. The subtitle field below passes 1 and swaps the positions
        // of labelState and subtitleState.
        StateUpdateAction(0, pageIndex, labelState, logState, enabledState, valueState, loadingState, errorState, checkedState, selectedState, hintState, toggleState, countState, urlState, portState, secretState, statusState, badgeState, subtitleState, hostState, tokenState, retryState, timeoutState, scope, viewModel)
      }
      BasicTextField(value, action as (String) -> Unit, modifier4, textStyle = style, keyboardOptions = options, singleLine = true)
      val dividerModifier = companion.fillMaxHeight(1.0f)
      val spacing = 8f
      // The divider uses the outline color at 30% alpha.
      VerticalDivider(dividerModifier.padding(vertical = spacing.dp), color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
      // Same rule as labelState: subtitleState must hold a non-null String.
      val value7 = (subtitleState.value as String)
      val kmodifier = companion.width(64.dp).padding(horizontal = spacing.dp)
      val ktypography = MaterialTheme.typography.bodyMedium
      val kmedium = FontWeight.Medium
      val kstyle = ktypography.copy(color = MaterialTheme.colorScheme.onSurface, fontWeight = kmedium, textAlign = TextAlign.Center)
      val koptions = KeyboardOptions(keyboardType = KeyboardType.Number)
      // Same condition as the label callback: rebuild when something changed or when nothing has
      // been remembered yet.
      val kremembered = remember(subtitleState, scope, viewModel, enabledState, valueState, loadingState, errorState,
        checkedState, selectedState, hintState, toggleState, countState, urlState, portState, secretState,
        statusState, badgeState, labelState, pageIndex, hostState, tokenState, retryState, timeoutState) {
        val kaction = StateUpdateAction(1, pageIndex, subtitleState, logState, enabledState, valueState, loadingState, errorState, checkedState, selectedState, hintState, toggleState, countState, urlState, portState, secretState, statusState, badgeState, labelState, hostState, tokenState, retryState, timeoutState, scope, viewModel)
        kaction
      }
      BasicTextField(value7, kremembered as (String) -> Unit, kmodifier, textStyle = kstyle, keyboardOptions = koptions, singleLine = true)
      // Closes the Row node opened above, so both text fields and the divider are its children.
      }
}
