package app.ui

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

// Writes a string setting; kind 0 and 1 edit the preferences directly, the others go through the store.
class PrefStringWriter(
    val store: SettingsStore,
    val value: String,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // dataStore.edit applies the transform atomically and suspends until the new
            // preferences are written.
            0 -> store.context.dataStore.edit(TextPrefEdit(value, null))
            1 -> store.context.dataStore.edit(LabelPrefEdit(value, null))
            2 -> store.updateSetting(value)
            else -> store.updateSetting(value)
        }
    }
}
