/*
 * Exposes the app's single preferences DataStore and attaches the defaults migration to it. The
 * migration runs before the first read of the store.
 */
package app.ui

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate holds one store for the file, so every call through ProxyStore shares the same
 * instance.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "proxy_settings", produceMigrations = { listOf(DefaultsMigration) })

internal object ProxyStore {
    // The JvmName annotation means Java callers see this accessor as the static method
    // getDataStore2.
    @JvmStatic @JvmName("getDataStore2")
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
}

// Runs ProxyDefaultsMigration before the first read; its own flag makes every later run a no-op.
internal object DefaultsMigration : DataMigration<Preferences> {
    /**
     * The migration is always offered. The stored flag in ProxyDefaultsMigration decides whether
     * it does anything.
     */
    override suspend fun shouldMigrate(currentData: Preferences) = true
    override suspend fun migrate(currentData: Preferences): Preferences =
        currentData.toMutablePreferences().also { ProxyDefaultsMigration.run(it) }
    override suspend fun cleanUp() {}
}
