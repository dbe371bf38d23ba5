/*
 * A suspending action that SettingsLauncher runs inside a launched coroutine; it edits the store's
 * preferences DataStore with the given boolean.
 */
package app.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

// Writes one of the two boolean settings, chosen by kind.
class PrefBoolWriter(
    val store: SettingsStore,
    val enabled: Boolean,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 goes through SaveFirstFlagAction and any other kind through SaveSecondFlagAction;
        // the edit suspends until DataStore has written the change.
        if (kind == 0) {
            store.context.dataStore.edit(SaveFirstFlagAction(enabled, null) as suspend (MutablePreferences) -> Unit)
        } else {
            store.context.dataStore.edit(SaveSecondFlagAction(enabled, null) as suspend (MutablePreferences) -> Unit)
        }
    }
}
