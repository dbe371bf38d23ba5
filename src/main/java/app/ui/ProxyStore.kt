package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate yields one DataStore per process for this file. A second instance for the same file
 * would fail.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "proxy_settings")

internal object ProxyStore {
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
}
