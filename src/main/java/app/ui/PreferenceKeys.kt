package app.ui

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The keys of the proxy_settings store. Several writers name one setting differently, so some
 * constants are the same key: SavePreferencesAction writes the settings tab's fields (its dc1..dc4
 * slots are tlsDomainKey, modeKey, dnsKey and languageKey, next to its literal dc5..dc203m keys),
 * the migration names DC2 and DC4 primaryIp and secondaryIp, and saveFlags' third option is
 * autoStart.
 */
object PreferenceKeys {
    @JvmField val hostKey = stringPreferencesKey("host")
    @JvmField val portKey = stringPreferencesKey("port")
    @JvmField val secretKey = stringPreferencesKey("secret")
    @JvmField val poolSizeKey = intPreferencesKey("poolSize")
    @JvmField val tlsDomainKey = stringPreferencesKey("dc1")
    @JvmField val primaryIp = stringPreferencesKey("dc2")
    @JvmField val modeKey = primaryIp
    @JvmField val serverIp = primaryIp
    @JvmField val dnsKey = stringPreferencesKey("dc3")
    @JvmField val secondaryIp = stringPreferencesKey("dc4")
    @JvmField val languageKey = secondaryIp
    @JvmField val enabledKey = booleanPreferencesKey("autoStart")
    @JvmField val OPTION_THREE = enabledKey
    @JvmField val fastModeKey = booleanPreferencesKey("autoReconnect")
    @JvmField val ipv6Key = booleanPreferencesKey("proxyEnabled")
    @JvmField val verboseKey = booleanPreferencesKey("customDcEnabled")
    @JvmField val cfDomainKey = stringPreferencesKey("proxyAddress")

    // Log filters: saveFlags writes the first two, SaveSecondFlagAction the NULL mode.
    @JvmField val OPTION_ONE = booleanPreferencesKey("showInfoLogs")
    @JvmField val OPTION_TWO = booleanPreferencesKey("showErrorLogs")
    @JvmField val secondFlagKey = booleanPreferencesKey("nullLogsMode")
    @JvmField val SHOW_SETUP = booleanPreferencesKey("showSetup")

    // The floating toolbar: theme mode (TextPrefEdit), dynamic colours (SaveFirstFlagAction) and
    // custom theme (LabelPrefEdit); updateSetting writes extraText.
    @JvmField val textValue = stringPreferencesKey("themeMode")
    @JvmField val switchEnabled = booleanPreferencesKey("dynamicColors")
    @JvmField val firstFlagKey = switchEnabled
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
