package app.ui2

import androidx.compose.runtime.State
import kotlinx.coroutines.launch

private class LogFilterToggleAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val store: app.ui.SettingsStore,
    private val showInfoLogs: State<Boolean>,
    private val showErrorLogs: State<Boolean>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Each state value is read when the action runs, not when it is built, so every toggle flips
     * the latest value.
     */
    override fun invoke() {
        // Kind 0 flips the INFO filter and any other kind the ERROR filter. autoStart is always
        // saved as false.
        when (kind) {
            0 -> scope.launch {
                store.saveFlags(!showInfoLogs.value, showErrorLogs.value, false)
            }
            else -> scope.launch {
                store.saveFlags(showInfoLogs.value, !showErrorLogs.value, false)
            }
        }
    }
}
