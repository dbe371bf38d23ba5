/*
 * On disposal, cancels the shared LogcatMonitor job and destroys its process, then nulls both so
 * repeated disposals find nothing to stop.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

class ProcessCleanupHandle : DisposableEffectResult {
    override fun dispose() {
        LogcatMonitor.job?.cancel()
        LogcatMonitor.job = null
        LogcatMonitor.process?.destroy()
        LogcatMonitor.process = null
    }
}
