/*
 * Checks SettingsStore against the app's one preferences DataStore. Its writers must land under
 * their keys and flow back, and absent keys must read as defaults. The thirty numbered flows must
 * give their settings in a fixed order, and the five prefFlow pages must read back what was
 * written. DefaultsMigration is checked with separate DataStore instances opened in turn over a
 * private file. Every test reads flows with first(), so each value is the one stored after the
 * preceding writes.
 */
package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ui.PreferenceKeys as K
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // The app's DataStore is one per process, so each test starts by emptying it.
    @Before fun clear() = runBlocking<Unit> { ProxyStore.getDataStore(context).edit { it.clear() } }

    /**
     * Reads the public fields flow0 to flow29 by reflection and takes each one's first value; a
     * missing field throws NoSuchFieldException.
     */
    private suspend fun SettingsStore.numbered() =
        (0..29).map { (SettingsStore::class.java.getField("flow$it").get(this) as Flow<*>).first() }

    private suspend fun SettingsStore.pages() = listOf(prefFlow0, prefFlow1, prefFlow2, prefFlow3, prefFlow4).map { it.first() }

    @Test fun writersLandUnderTheirKeysAndFlowBack() = runBlocking {
        val store = SettingsStore(context)
        val dc = (1..12).map { "10.0.0.$it" }
        // Collection starts before save runs, so a true from isSaving is seen even though it reads
        // false again afterwards (see the false after the secret below).
        val saving = async(start = CoroutineStart.UNDISPATCHED) { store.isSaving.first { it } }
        // The positional arguments follow the order of the named list below: autoStart,
        // customDcEnabled, twelve DC addresses, host, port, poolSize, autoReconnect, proxyEnabled,
        // proxyAddress, secret.
        store.save(false, true, dc[0], dc[1], dc[2], dc[3], dc[4], dc[5], dc[6], dc[7], dc[8], dc[9], dc[10], dc[11],
            "127.0.0.2", "2443", 8, false, true, "cdn.test", "abc")
        assertTrue(saving.await())
        store.setShowInfoLogs(false)
        store.setShowErrorLogs(true)
        PostponeUpdate(store, AppReleaseInfo("v2.0", "", ReleaseChannel.Release), 0).run()
        // The floating toolbar's writers, and updateSetting through PrefStringWriter.
        coroutineScope {
            SettingsLauncher(this, store, 0)("dark")
            SettingsLauncher(this, store, 1)(false)
            SettingsLauncher(this, store, 2)("fire")
            SettingsLauncher(this, store, 3)(true)
            PrefStringWriter(store, "extra", 2).invoke(this)
        }
        val named = listOf(store.autoStart, store.customDcEnabled, store.dcIp1, store.dcIp2, store.dcIp3, store.dcIp4,
            store.dcIp5, store.dcIp6, store.dcIp7, store.dcIp8, store.dcIp9, store.dcIp10, store.dcIp11, store.dcIp12,
            store.host, store.port, store.poolSize, store.autoReconnect, store.proxyEnabled, store.proxyAddress, store.secret,
            store.isSaving, store.showInfoLogs, store.showErrorLogs, store.nullLogsMode, store.postponedVersion)
        assertEquals(listOf(false, true) + dc + listOf("127.0.0.2", "2443", 8, false, true, "cdn.test", "abc",
            false, false, true, true, "v2.0"), named.map { it.first() })
        val prefs = ProxyStore.getDataStore(context).data.first()
        // Postponing stores the time under the "v2.0:postponed" key and sets postponedUntil one
        // day (86,400,000 ms) later.
        assertEquals(prefs[longPreferencesKey("v2.0:postponed")]!! + 86_400_000L, store.postponedUntil.first())
        // Launchers 2, 1 and 0 fill pages 0, 1 and 2, PrefStringWriter fills page 4, and page 3
        // shows dcIp2 from save; launcher 3's true appears above as nullLogsMode.
        assertEquals(listOf("fire", false, "dark", dc[1], "extra"), store.pages())
    }

    @Test fun absentKeysReadAsTheirDefaults() = runBlocking {
        val store = SettingsStore(context)
        val ip = "149.154.167.220"
        // The order matches the next test: host, port, secret, poolSize, the first four DC
        // addresses (the second and fourth default to the same address), eight more DC strings,
        // then the remaining settings.
        assertEquals(listOf("127.0.0.1", "1443", "", 4, "", ip, "", ip) + List(8) { "" } +
            listOf(true, true, false, false, "", true, false, true, false, false, 0L, "", 0, 0L), store.numbered())
        // Page 3 defaults to the same address as the second DC.
        assertEquals(listOf("indigo", true, "", ip, ""), store.pages())
    }

    @Test fun eachNumberedFlowDeliversItsOwnSetting() = runBlocking {
        // Each key gets a distinct value, mostly its own position, so two swapped flows would show
        // in the comparison.
        ProxyStore.getDataStore(context).edit { p ->
            p[K.hostKey] = "0"; p[K.portKey] = "1"; p[K.secretKey] = "2"; p[K.poolSizeKey] = 3
            (listOf(K.dc1Key, K.dc2Key, K.dc3Key, K.dc4Key) +
                listOf("dc5", "dc203", "dc1m", "dc2m", "dc3m", "dc4m", "dc5m", "dc203m").map { stringPreferencesKey(it) })
                .forEachIndexed { i, key -> p[key] = "${4 + i}" }
            p[K.autoStartKey] = false; p[K.autoReconnectKey] = true; p[K.proxyEnabledKey] = false; p[K.customDcEnabledKey] = true
            p[K.proxyAddressKey] = "20"; p[K.showInfoLogsKey] = false; p[K.showErrorLogsKey] = true; p[K.nullLogsModeKey] = false
            p[K.postponedUntil] = 26L; p[K.postponedVersion] = "27"; p[K.updateIntervalHours] = 28; p[K.updateCheckedAt] = 29L
        }
        assertEquals(listOf("0", "1", "2", 3) + (4..15).map { "$it" } +
            listOf(false, true, false, true, "20", true, false, false, true, false, 26L, "27", 28, 29L), SettingsStore(context).numbered())
    }

    @Test fun migrationRewritesABlankOrDefaultAddressOnceThenNeverAgain() = runBlocking {
        // The file is deleted first, so the first start opens an empty store.
        val file = File(context.filesDir, "migration.preferences_pb").apply { delete() }
        // Each start is a new DataStore over the same file, with the app's migration or without.
        suspend fun <T> start(migrate: Boolean, block: suspend (DataStore<Preferences>) -> T): T {
            // Each DataStore runs in its own scope, and its job is cancelled and joined before
            // returning; DataStore does not allow two active instances over one file, so the next
            // start can then open it.
            val scope = CoroutineScope(Dispatchers.IO + Job())
            val store = PreferenceDataStoreFactory.create(migrations = if (migrate) listOf(DefaultsMigration) else listOf(), scope = scope) { file }
            try { return block(store) } finally { scope.coroutineContext.job.cancelAndJoin() }
        }
        // Stored without the migration: a blank second DC and a fourth DC that is the default
        // address with surrounding spaces.
        start(false) { it.edit { p -> p[K.dc2Key] = "  "; p[K.dc4Key] = " 149.154.167.220 " } }
        start(true) { store ->
            assertEquals(listOf("149.154.167.220", "149.154.167.220"), store.data.first().let { listOf(it[K.dc2Key], it[K.dc4Key]) })
            // An empty value written after the migration has run stays empty on the next migrated
            // start.
            store.edit { it[K.dc2Key] = "" }
        }
        start(true) { assertEquals("", it.data.first()[K.dc2Key]) }
    }
}
