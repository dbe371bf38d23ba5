package app.ui

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// SettingsStore's names for the two flows, and the collectors' other names.
class SettingsFlow(flow: Flow<*>, index: Int) : MappedSettingFlow(flow, index)
class PreferencesFlow(flow: Flow<*>, kind: Int) : PageFlow(flow, kind)
internal class SettingsFlowCollector(downstream: FlowCollector<Any?>, kind: Int) : CountingCollector(downstream, kind)
internal class PageCollector(downstream: FlowCollector<Any?>, kind: Int) : PreferencesMapper(downstream, kind)

/**
 * Maps each Preferences snapshot to the setting of one SettingsStore flow, substituting a default
 * when the key is absent. MappedSettingFlow gives flow i the kind after i in its cycle, so kind k
 * is flow k-1's setting, and kinds 0, 11 and 21 close the cycles for flow10, flow20 and flow28.
 * The flows are: 0 host, 1 port, 2 secret, 3 poolSize, 4-15 dcIp1..dcIp12 (DC1-5, DC203,
 * DC1m-5m, DC203m), 16 autoStart, 17 autoReconnect, 18 proxyEnabled, 19 customDcEnabled,
 * 20 proxyAddress, 21 loaded, 22 isSaving, 23 showInfoLogs, 24 showErrorLogs, 25 nullLogsMode,
 * 26 postponedUntil, 27 postponedVersion, 28 updateIntervalHours, 29 updateCheckedAt.
 */
internal open class CountingCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // flow22 (isSaving) is built over the store's saving state, not over the preferences.
        if (kind == 23) return downstream.emit(value)
        val prefs = value as Preferences
        downstream.emit(
            when (kind) {
                1 -> prefs[PreferenceKeys.hostKey] ?: "127.0.0.1"
                2 -> prefs[PreferenceKeys.portKey] ?: "1443"
                3 -> prefs[PreferenceKeys.secretKey] ?: ""
                4 -> prefs[PreferenceKeys.poolSizeKey] ?: 4
                5 -> prefs[PreferenceKeys.dc1Key] ?: ""
                6 -> prefs[PreferenceKeys.dc2Key] ?: "149.154.167.220"
                7 -> prefs[PreferenceKeys.dc3Key] ?: ""
                8 -> prefs[PreferenceKeys.dc4Key] ?: "149.154.167.220"
                9 -> prefs[stringPreferencesKey("dc5")] ?: ""
                10 -> prefs[stringPreferencesKey("dc203")] ?: ""
                0 -> prefs[stringPreferencesKey("dc1m")] ?: ""
                12 -> prefs[stringPreferencesKey("dc2m")] ?: ""
                13 -> prefs[stringPreferencesKey("dc3m")] ?: ""
                14 -> prefs[stringPreferencesKey("dc4m")] ?: ""
                15 -> prefs[stringPreferencesKey("dc5m")] ?: ""
                16 -> prefs[stringPreferencesKey("dc203m")] ?: ""
                17 -> prefs[PreferenceKeys.autoStartKey] ?: true
                18 -> prefs[PreferenceKeys.autoReconnectKey] ?: true
                19 -> prefs[PreferenceKeys.proxyEnabledKey] ?: false
                20 -> prefs[PreferenceKeys.customDcEnabledKey] ?: false
                11 -> prefs[PreferenceKeys.proxyAddressKey] ?: ""
                // Any snapshot means the data has been read.
                22 -> true
                24 -> prefs[PreferenceKeys.showInfoLogsKey] ?: true
                25 -> prefs[PreferenceKeys.showErrorLogsKey] ?: false
                26 -> prefs[PreferenceKeys.nullLogsModeKey] ?: false
                27 -> prefs[PreferenceKeys.postponedUntil] ?: 0L
                28 -> prefs[PreferenceKeys.postponedVersion] ?: ""
                // 0 leaves the checker's own default interval (12 h).
                21 -> prefs[PreferenceKeys.updateIntervalHours] ?: 0
                else -> prefs[PreferenceKeys.updateCheckedAt] ?: 0L
            }
        )
    }
}
