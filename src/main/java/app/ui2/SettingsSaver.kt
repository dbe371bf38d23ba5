/*
 * Persists the settings screen's current values. SettingsSaver holds the store and the state
 * holders, and save() waits briefly, then writes one snapshot of all of them through DataStore's
 * edit.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.ui.ProxyStore
import app.ui.SavePreferencesAction
import app.ui.SettingsStore
import kotlinx.coroutines.delay

class SettingsSaver(
    private val store: SettingsStore,
    private val autoStart: MutableState<Boolean>,
    private val host: MutableState<String>,
    private val port: MutableState<String>,
    private val secret: MutableState<String>,
    private val dcIp1: MutableState<String>,
    private val dcIp5: MutableState<String>,
    private val dcIp6: MutableState<String>,
    private val dcIp7: MutableState<String>,
    private val dcIp8: MutableState<String>,
    private val dcIp9: MutableState<String>,
    private val dcIp10: MutableState<String>,
    private val dcIp11: MutableState<String>,
    private val dcIp12: MutableState<String>,
    private val customDcEnabled: MutableState<Boolean>,
    private val proxyAddress: MutableState<String>,
    private val dcIp2: MutableState<String>,
    private val poolSize: MutableIntState,
    private val autoReconnect: MutableState<Boolean>,
    private val proxyEnabled: MutableState<Boolean>,
    private val dcIp3: MutableState<String>,
    private val dcIp4: MutableState<String>
) {
    /**
     * Values are read when the delay ends, not when save is called, so edits made during the pause
     * are included; if the calling coroutine is cancelled during the delay, nothing is written.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun save() {
        // Short pause before the current values are written to the preferences store
        delay(300L)
        // The arguments are passed positionally in constructor field order, in which dcIp2, dcIp3
        // and dcIp4 follow later fields rather than numeric order; edit suspends until the
        // transform has been applied and stored.
        ProxyStore.getDataStore(store.context).edit(SavePreferencesAction(autoStart.value, host.value, port.value, secret.value, dcIp1.value, dcIp5.value, dcIp6.value, dcIp7.value, dcIp8.value, dcIp9.value, dcIp10.value, dcIp11.value, dcIp12.value, customDcEnabled.value, proxyAddress.value, dcIp2.value, poolSize.intValue, autoReconnect.value, proxyEnabled.value, dcIp3.value, dcIp4.value, null) as suspend (MutablePreferences) -> Unit)
    }
}
