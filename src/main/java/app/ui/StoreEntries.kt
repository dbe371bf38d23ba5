/*
 * Suspend entries on SettingsStore that write the DataStore from ProxyStore.getDataStore(context),
 * each call as one edit that DataStore applies atomically.
 */
package app.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

// The suspend entries Kotlin calls on SettingsStore, next to its Java saveEntry, saveFlags and
// saveString, which Kotlin sees as suspend functions. This saveFlags takes named arguments.

suspend fun SettingsStore.saveFlags(optionOne: Boolean, optionTwo: Boolean, autoStart: Boolean) {
    // Kotlin prefers a member to an extension with the same signature, so this call reaches
    // SettingsStore's own saveFlags and not this function.
    saveFlags(optionOne, optionTwo, autoStart)
}

suspend fun SettingsStore.updateSetting(value: String) {
    saveString(value)
}

/** Writes every settings-tab field in one SavePreferencesAction edit; isSaving is true meanwhile. */
suspend fun SettingsStore.save(
    autoStart: Boolean, customDcEnabled: Boolean,
    dcIp1: String, dcIp2: String, dcIp3: String, dcIp4: String, dcIp5: String, dcIp6: String,
    dcIp7: String, dcIp8: String, dcIp9: String, dcIp10: String, dcIp11: String, dcIp12: String,
    host: String, port: String, poolSize: Int, autoReconnect: Boolean, proxyEnabled: Boolean,
    proxyAddress: String, secret: String
) {
    // Set before the edit and cleared in finally, so isSaving returns to false even when the edit
    // fails or is cancelled.
    saving.value = true
    try {
        // The arguments follow SavePreferencesAction's order, not this function's, and the
        // trailing null is its unused Continuation slot.
        val action = SavePreferencesAction(
            autoStart, host, port, secret, dcIp1, dcIp5, dcIp6, dcIp7, dcIp8, dcIp9, dcIp10, dcIp11, dcIp12,
            customDcEnabled, proxyAddress, dcIp2, poolSize, autoReconnect, proxyEnabled, dcIp3, dcIp4, null
        )
        @Suppress("UNCHECKED_CAST")
        ProxyStore.getDataStore(context).edit(action as suspend (MutablePreferences) -> Unit)
    } finally {
        saving.value = false
    }
}

/**
 * Each setter is its own edit of a single key, so setting several fields makes separate writes.
 */
suspend fun SettingsStore.setSecret(secret: String) {
    ProxyStore.getDataStore(context).edit { it[PreferenceKeys.secretKey] = secret }
}

suspend fun SettingsStore.setShowInfoLogs(show: Boolean) {
    ProxyStore.getDataStore(context).edit { it[PreferenceKeys.showInfoLogsKey] = show }
}

suspend fun SettingsStore.setShowErrorLogs(show: Boolean) {
    ProxyStore.getDataStore(context).edit { it[PreferenceKeys.showErrorLogsKey] = show }
}

suspend fun SettingsStore.setNullLogsMode(enabled: Boolean) {
    ProxyStore.getDataStore(context).edit { it[PreferenceKeys.nullLogsModeKey] = enabled }
}
