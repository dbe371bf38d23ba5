package app.ui

import androidx.compose.runtime.DisposableEffectResult

class ProcessCleanupHandle : DisposableEffectResult {
    override fun dispose() {
        // The job is cancelled before the process is destroyed; fields are cleared, so a second
        // dispose does nothing.
        CleanupState.job?.cancel()
        CleanupState.job = null
        CleanupState.process?.destroy()
        CleanupState.process = null
    }
}
