/*
 * Postpones an offered release by storing its version tag with an expiry time a day ahead, and
 * then records a "postponed" entry stamped with the current time.
 */
package app.ui

import androidx.datastore.preferences.core.edit

internal class PostponeUpdate(
    private val updateRepository: SettingsStore,
    private val release: AppReleaseInfo,
    private val mode: Int
) {
    suspend fun run() {
        val now = System.currentTimeMillis()
        val version = release.versionTag
        // 24 × 3,600,000 = 86,400,000 ms, so the postponement lasts until exactly one day after
        // the button was pressed.
        val cooldownMs = 24 * 3_600_000L
        val until = now + cooldownMs
        ProxyStore.getDataStore(updateRepository.context).edit { preferences ->
            ConnectTask(version, until).run(preferences)
        }
        updateRepository.saveEntry(version, "postponed", now)
    }
}
