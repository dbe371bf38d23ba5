package app.ui

import androidx.datastore.preferences.core.MutablePreferences

internal object ProxyDefaultsMigration {
    // One-time migration: blank or default IP entries are reset to the default address.
    suspend fun run(preferences: MutablePreferences) {
        // The flag makes this run once. Both flags are written only after the IP fields are
        // handled.
        if (preferences[PreferenceKeys.defaultsMigrated] == true) return
        val s = preferences[PreferenceKeys.primaryIp] ?: ""
        // A blank or already-default value is rewritten without whitespace. Any other address is
        // kept.
        if (s.trim().isBlank() || s.trim() == "149.154.167.220") preferences[PreferenceKeys.primaryIp] = "149.154.167.220"
        val s2 = preferences[PreferenceKeys.secondaryIp] ?: ""
        if (s2.trim().isBlank() || s2.trim() == "149.154.167.220") preferences[PreferenceKeys.secondaryIp] = "149.154.167.220"
        preferences[PreferenceKeys.defaultIpApplied] = true
        preferences[PreferenceKeys.defaultsMigrated] = true
    }
}
