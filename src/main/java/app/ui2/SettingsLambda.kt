/*
 * Wraps twenty-two state holders, a coroutine scope and a settings store as a no-argument function
 * that, when called, passes them unchanged and in constructor order to applyState, which cancels
 * the save job held in the third holder and launches a new save.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The save button's click (SaveButtonContent): the same save as an edit, in applyState's slots. */
class SettingsLambda(
    private val poolSize: MutableIntState,
    private val secret: MutableState<String>,
    private val saveJob: MutableState<Job?>,
    private val dcIp1: MutableState<String>,
    private val dcIp2: MutableState<String>,
    private val dcIp3: MutableState<String>,
    private val dcIp4: MutableState<String>,
    private val dcIp5: MutableState<String>,
    private val dcIp6: MutableState<String>,
    private val dcIp7: MutableState<String>,
    private val dcIp8: MutableState<String>,
    private val dcIp9: MutableState<String>,
    private val dcIp10: MutableState<String>,
    private val dcIp11: MutableState<String>,
    private val dcIp12: MutableState<String>,
    private val customDcEnabled: MutableState<Boolean>,
    private val host: MutableState<String>,
    private val port: MutableState<String>,
    private val autoStart: MutableState<Boolean>,
    private val autoReconnect: MutableState<Boolean>,
    private val proxyEnabled: MutableState<Boolean>,
    private val proxyAddress: MutableState<String>,
    private val scope: CoroutineScope,
    private val store: SettingsStore
) : () -> Unit {
    /**
     * Each call cancels the job stored in the saveJob holder by the previous call, if any, and
     * then stores a new one there. A second click therefore cancels the first click's save before
     * starting its own.
     */
    override fun invoke() = applyState(
        poolSize, secret, saveJob, dcIp1, dcIp2, dcIp3, dcIp4, dcIp5, dcIp6, dcIp7, dcIp8, dcIp9, dcIp10,
        dcIp11, dcIp12, customDcEnabled, host, port, autoStart, autoReconnect, proxyEnabled, proxyAddress,
        scope, store
    )
}
