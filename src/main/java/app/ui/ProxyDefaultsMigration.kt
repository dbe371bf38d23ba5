/*
 * A preferences migration that fills in the two address entries once and then marks itself as
 * done.
 */
package app.ui

import androidx.datastore.preferences.core.MutablePreferences

internal object ProxyDefaultsMigration {
    // One-time migration: blank or default IP entries are reset to the default address.
    suspend fun run(preferences: MutablePreferences) {
        // The flag makes the migration idempotent, so the DataStore can offer it on every open
        // without it overwriting later user edits.
        if (preferences[PreferenceKeys.defaultsMigrated] == true) return
        val dc2 = preferences[PreferenceKeys.dc2Key] ?: ""
        if (dc2.trim().isBlank() || dc2.trim() == "149.154.167.220") preferences[PreferenceKeys.dc2Key] = "149.154.167.220"
        val dc4 = preferences[PreferenceKeys.dc4Key] ?: ""
        if (dc4.trim().isBlank() || dc4.trim() == "149.154.167.220") preferences[PreferenceKeys.dc4Key] = "149.154.167.220"
        // The default-IP flag is set whether or not either entry was changed.
        preferences[PreferenceKeys.defaultIpApplied] = true
        preferences[PreferenceKeys.defaultsMigrated] = true
    }
}
