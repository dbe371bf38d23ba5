package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.ui.ProxyStore
import app.ui.SavePreferencesAction
import app.ui.SettingsStore
import kotlinx.coroutines.delay

/**
 * Holds the state holders rather than their values, so each save reads whatever the fields contain
 * at that moment.
 */
class SettingsSaver(
    private val store: SettingsStore,
    private val autoStart: MutableState<Boolean>,
    private val host: MutableState<String>,
    private val port: MutableState<String>,
    private val secret: MutableState<String>,
    private val dcAddress: MutableState<String>,
    private val dcPort: MutableState<String>,
    private val logLevel: MutableState<String>,
    private val dnsServer: MutableState<String>,
    private val bufferSize: MutableState<String>,
    private val poolSize: MutableState<String>,
    private val poolMode: MutableState<String>,
    private val cfDomain: MutableState<String>,
    private val proxyUser: MutableState<String>,
    private val experimentalMode: MutableState<Boolean>,
    private val theme: MutableState<String>,
    private val language: MutableState<String>,
    private val timeoutSeconds: MutableIntState,
    private val notifications: MutableState<Boolean>,
    private val wakeLock: MutableState<Boolean>,
    private val lastSavedAt: MutableState<String>,
    private val lastError: MutableState<String>
) {
    /**
     * Suspends for both the delay and the write, so it must be called from a coroutine.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun save() {
        // Short pause before the current values are written to the preferences store
        delay(300L)
        // Values are read only after the delay, so edits made during the pause are saved too. All
        // twenty-one fields go into one edit call rather than separate writes.
        ProxyStore.getDataStore(store.context).edit(SavePreferencesAction(autoStart.value, host.value, port.value, secret.value, dcAddress.value, dcPort.value, logLevel.value, dnsServer.value, bufferSize.value, poolSize.value, poolMode.value, cfDomain.value, proxyUser.value, experimentalMode.value, theme.value, language.value, timeoutSeconds.intValue, notifications.value, wakeLock.value, lastSavedAt.value, lastError.value, null) as suspend (MutablePreferences) -> Unit)
    }
}
