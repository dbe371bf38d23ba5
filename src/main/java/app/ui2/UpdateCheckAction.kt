/*
 * Wraps an update check as a plain click handler. It ignores calls while inProgress is true, sets
 * the flag, then launches updateCheckAction in the given scope with the same state holders.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UpdateCheckAction(
    private val scope: CoroutineScope,
    private val inProgress: MutableState<Boolean>,
    private val label: String,
    private val settings: SettingsStore,
    private val context: Context,
    private val enabledState: androidx.compose.runtime.State<Boolean>,
    private val resultState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        // The flag is set before launch, so a second call returns here even before the coroutine
        // starts. This class never clears it.
        if (inProgress.value) return
        inProgress.value = true
        scope.launch {
            updateCheckAction(label, settings, context, inProgress, enabledState, resultState)
        }
    }
}
