/*
 * A single callback type with two behaviours, chosen by which constructor built it. Both
 * behaviours share four untyped slots that invoke casts back to their types. Kind 0 ends a tab
 * drag: it may commit the dragged-to tab and then clears the drag state. Kind 1 opens a dialog
 * flag and starts a coroutine, unless a condition state or the dialog is already active.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.gesture.ProxyCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabSelectionReset private constructor(
    private val kind: Int,
    private val tabsOrScope: Any,
    private val selectedTabState: Any,
    private val dialogState: Any,
    private val contextOrFloat: Any
) : () -> Unit {
    /**
     * In this form the tab-count state goes into the dialogState slot and the float state goes
     * into the contextOrFloat slot. The kind 0 branch of invoke reads them back from those slots.
     */
    constructor(tabs: List<Tab>, selectedTab: MutableIntState, scrollOffset: MutableFloatState, tabCount: MutableIntState) : this(
        kind = 0,
        tabsOrScope = tabs,
        selectedTabState = selectedTab,
        dialogState = tabCount,
        contextOrFloat = scrollOffset
    )

    constructor(scope: CoroutineScope, selectedTab: State<Boolean>, dialogState: MutableState<Boolean>, context: Context) : this(
        kind = 1,
        tabsOrScope = scope,
        selectedTabState = selectedTab,
        dialogState = dialogState,
        contextOrFloat = context
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val tabs = tabsOrScope as List<Tab>
                val selectedTab = selectedTabState as MutableIntState
                val tabCount = dialogState as MutableIntState
                val scrollOffset = contextOrFloat as MutableFloatState
                val n = tabs.size
                // For example, with 3 tabs, selectedTab = 2 and offset 0.7, tabCount becomes 2.
                // With offset 0.3 it stays as it was. An index of -1 or 3 never commits anything.
                if (selectedTab.intValue in 0 until n) {
                    if (scrollOffset.floatValue >= 0.5f) tabCount.intValue = selectedTab.intValue
                }
                // Both states are reset every time, so the next drag starts from -1 and zero
                // progress.
                selectedTab.intValue = -1
                scrollOffset.floatValue = 0f
            }
            else -> {
                val scope = tabsOrScope as CoroutineScope
                val context = contextOrFloat as Context
                val dialogState = dialogState as MutableState<Boolean>
                if (!(selectedTabState as State<Boolean>).value && !dialogState.value) {
                    // The flag is set before the launch, so a second call during the coroutine is
                    // refused by the check above.
                    dialogState.value = true
                    scope.launch {
                        ProxyCoroutine(context, dialogState, 21).run()
                    }
                }
            }
        }
    }
}
