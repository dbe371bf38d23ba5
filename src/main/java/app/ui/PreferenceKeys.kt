package app.ui

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The keys of the proxy_settings store. SavePreferencesAction writes the settings tab's fields
 * (dc1Key..dc4Key next to its literal dc5..dc203m keys); the migration resets DC2 and DC4.
 */
object PreferenceKeys {
    @JvmField val hostKey = stringPreferencesKey("host")
    @JvmField val portKey = stringPreferencesKey("port")
    @JvmField val secretKey = stringPreferencesKey("secret")
    @JvmField val poolSizeKey = intPreferencesKey("poolSize")
    @JvmField val dc1Key = stringPreferencesKey("dc1")
    @JvmField val dc2Key = stringPreferencesKey("dc2")
    @JvmField val dc3Key = stringPreferencesKey("dc3")
    @JvmField val dc4Key = stringPreferencesKey("dc4")
    @JvmField val autoStartKey = booleanPreferencesKey("autoStart")
    @JvmField val autoReconnectKey = booleanPreferencesKey("autoReconnect")
    @JvmField val proxyEnabledKey = booleanPreferencesKey("proxyEnabled")
    @JvmField val customDcEnabledKey = booleanPreferencesKey("customDcEnabled")
    @JvmField val proxyAddressKey = stringPreferencesKey("proxyAddress")

    // Log filters: saveFlags writes the first two (and autoStart), SaveSecondFlagAction the NULL mode.
    @JvmField val showInfoLogsKey = booleanPreferencesKey("showInfoLogs")
    @JvmField val showErrorLogsKey = booleanPreferencesKey("showErrorLogs")
    @JvmField val nullLogsModeKey = booleanPreferencesKey("nullLogsMode")
    @JvmField val SHOW_SETUP = booleanPreferencesKey("showSetup")

    // The floating toolbar: theme mode (TextPrefEdit), dynamic colours (SaveFirstFlagAction) and
    // custom theme (LabelPrefEdit); updateSetting writes extraText.
    @JvmField val themeMode = stringPreferencesKey("themeMode")
    @JvmField val dynamicColors = booleanPreferencesKey("dynamicColors")
    @JvmField val themeColor = stringPreferencesKey("themeColor")
    @JvmField val extraText = stringPreferencesKey("extraText")

    @JvmField val defaultsMigrated = booleanPreferencesKey("defaultsMigrated")
    @JvmField val defaultIpApplied = booleanPreferencesKey("defaultIpApplied")

    // Update check: hours between checks, the last check (SaveUpdateCheckAction), the version
    // offered (SaveUpdateVersionAction) and a postponed version (ConnectTask).
    @JvmField val updateIntervalHours = intPreferencesKey("updateIntervalHours")
    @JvmField val updateCheckedAt = longPreferencesKey("updateCheckedAt")
    @JvmField val updateRemoteTag = stringPreferencesKey("updateRemoteTag")
    @JvmField val updateCheckError = stringPreferencesKey("updateCheckError")
    @JvmField val updateVersion = stringPreferencesKey("updateVersion")
    @JvmField val updateVersionAt = longPreferencesKey("updateVersionAt")
    @JvmField val postponedVersion = stringPreferencesKey("postponedVersion")
    @JvmField val postponedUntil = longPreferencesKey("postponedUntil")
}
