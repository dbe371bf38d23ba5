package app.ui2

import androidx.compose.runtime.State
import kotlinx.coroutines.launch

private class ThemeToggleAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val viewModel: app.ui.SettingsStore,
    private val current: State<Boolean>,
    private val darkMode: State<Boolean>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Each state value is read when the action runs, not when it is built, so every toggle flips
     * the latest value.
     */
    override fun invoke() {
        // Kind 0 flips the first flag and any other kind flips dark mode. autoStart is always
        // saved as false.
        when (kind) {
            0 -> scope.launch {
                viewModel.saveFlags(!current.value, darkMode.value, false)
            }
            else -> scope.launch {
                viewModel.saveFlags(current.value, !darkMode.value, false)
            }
        }
    }
}
