package app.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlin.coroutines.Continuation

// Edit blocks run inside one DataStore edit. A Continuation argument is the unused slot that the
// callers pass in their compiled form.

/** SettingsStore.saveEntry: the time of one update event, stored under its version tag. */
internal class SaveEntryLambda(
    private val time: Long,
    private val version: String,
    private val event: String,
    completion: Continuation<*>?
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[longPreferencesKey("$version:$event")] = time
    }
}

/** SettingsStore.saveString. */
internal class SaveStringLambda(private val value: String, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.extraText] = value
    }
}

/** The toolbar's theme mode. */
internal class TextPrefEdit(private val value: String, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.themeMode] = value
    }
}

/** The toolbar's custom theme. */
internal class LabelPrefEdit(private val value: String, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.themeColor] = value
    }
}

/** Postpones one version until the given time. */
internal class ConnectTask(private val version: String, private val until: Long) {
    fun run(preferences: MutablePreferences) {
        preferences[PreferenceKeys.postponedVersion] = version
        preferences[PreferenceKeys.postponedUntil] = until
    }
}

/** The outcome of one update check. */
internal class SaveUpdateCheckAction(private val checkedAt: Long, private val remote: String, private val error: String) {
    fun run(preferences: MutablePreferences) {
        preferences[PreferenceKeys.updateCheckedAt] = checkedAt
        preferences[PreferenceKeys.updateRemoteTag] = remote
        preferences[PreferenceKeys.updateCheckError] = error
    }
}

/** The newer version offered to the user, and when. */
internal class SaveUpdateVersionAction(private val version: String, private val at: Long) {
    fun run(preferences: MutablePreferences) {
        preferences[PreferenceKeys.updateVersion] = version
        preferences[PreferenceKeys.updateVersionAt] = at
    }
}
