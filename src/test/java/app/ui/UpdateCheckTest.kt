/*
 * Checks the update check against a local release feed server, whose address is passed in the
 * system property tgwsproxy.release_feed. SettingsStore.pendingUpdate picks a release or a tag and
 * honours a postponement. acceptUpdate and postponeUpdate store their entries, and acceptUpdate
 * opens the release. The check MainActivity runs at start-up is observed through its log line and
 * its dialog. isNewerVersion compares version strings.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.amurcanov.tgwsproxy.MainActivity
import com.amurcanov.tgwsproxy.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.ReleaseFeedServer

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = SettingsStore(context)
    private var server: ReleaseFeedServer? = null

    @Before fun clear() = runBlocking<Unit> { ProxyStore.getDataStore(context).edit { it.clear() } }

    /**
     * Clearing the property leaves later tests without a feed address.
     */
    @After fun stop() {
        server?.stop()
        System.clearProperty("tgwsproxy.release_feed")
    }

    private fun feed(tag: String, release: Boolean) {
        // The previous server is stopped before the property moves to the new one, so at most one
        // runs.
        server?.stop()
        server = ReleaseFeedServer(tag, release).also { System.setProperty("tgwsproxy.release_feed", it.address) }
    }

    // MainContent's call with the stored settings: interval, last check, postponed time and tag.
    private fun pending(interval: Int = 0, postponedUntil: Long = 0L, postponedTag: String = "") =
        runBlocking { store.pendingUpdate(context, "v1.0", interval, 0L, postponedUntil, postponedTag) }

    @Test fun startUpCheckOffersTheLatestReleaseOrElseTheNewestTag() {
        feed("v1.1", release = true)
        // A release feed gives a Release whose address is the feed's own /releases/tag path; a
        // tag-only feed gives a Tag pointing at the repository and stores the tag under
        // updateVersion.
        assertEquals(AppReleaseInfo("v1.1", server!!.address + "/releases/tag/v1.1", ReleaseChannel.Release), pending())
        feed("v1.2", release = false)
        assertEquals(AppReleaseInfo("v1.2", "https://code.example/app-author/tg-ws-proxy-android/releases/tag/v1.2", ReleaseChannel.Tag), pending())
        assertEquals("v1.2", runBlocking { ProxyStore.getDataStore(context).data.first()[PreferenceKeys.updateVersion] })
    }

    @Test fun dialogEntriesStoreTheUpdateOrPostponeIt() = runBlocking {
        val info = AppReleaseInfo("v1.1", "https://code.example/release", ReleaseChannel.Release)
        store.acceptUpdate(context, info)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://code.example/release", opened.action to opened.dataString)
        store.postponeUpdate(context, info)
        // Runs the work pending on the main looper before the toast is read.
        ShadowLooper.idleMainLooper()
        assertEquals("Update reminder postponed for 24 hours", ShadowToast.getTextOfLatestToast())
        val prefs = ProxyStore.getDataStore(context).data.first()
        // Accepting stores a time under the "v1.1:update" key; postponing records the tag in
        // postponedVersion.
        assertTrue(prefs[longPreferencesKey("v1.1:update")] != null)
        assertEquals("v1.1", prefs[PreferenceKeys.postponedVersion])
    }

    @Test fun postponeHidesOnlyTheSameTagUntilItsTime() {
        feed("v1.1", release = true)
        // -1 turns the check off: nothing is fetched or stored.
        assertNull(pending(interval = -1))
        // With the check turned off, updateCheckedAt is never written.
        assertNull(runBlocking { ProxyStore.getDataStore(context).data.first()[PreferenceKeys.updateCheckedAt] })
        val now = System.currentTimeMillis()
        // The same tag postponed an hour ahead stays hidden; once the time is 1 ms past it shows
        // again, and a different tag shows even while the postponement runs.
        assertNull(pending(postponedUntil = now + 3_600_000L, postponedTag = "v1.1"))
        assertEquals("v1.1", pending(postponedUntil = now - 1L, postponedTag = "v1.1")?.versionTag)
        assertEquals("v1.1", pending(postponedUntil = now + 3_600_000L, postponedTag = "v1.0.9")?.versionTag)
    }

    // Starts the app with its last check a day old; the check's log line and whether its dialog shows.
    private fun startApp(): Pair<String, Boolean> {
        runBlocking { ProxyStore.getDataStore(context).edit { it[PreferenceKeys.updateCheckedAt] = System.currentTimeMillis() - 86_400_000L } }
        ShadowLog.clear()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val title = controller.get().getString(R.string.update_available_title)
            val dialog = { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
            val line = { ShadowLog.getLogsForTag("TgWsProxy").map { it.msg }.lastOrNull { it.startsWith("Update check:") } }
            // A postponed check shows no dialog, so the wait also ends on a log line with
            // postponed=true.
            rule.waitUntil(10_000) { line() != null && (dialog() || "postponed=true" in line()!!) }
            return line()!! to dialog()
        } finally {
            // The composition goes first, and the next check's wait with it; then the activity.
            controller.get().setContent { }
            rule.waitForIdle()
            controller.destroy()
        }
    }

    @Test fun startUpCheckHonoursLaterUntilItsTimeHasPassed() {
        feed("v1.1", release = true)
        // Postponing sets the time 24 hours ahead, so the first start logs postponed=true and
        // shows no dialog; moving postponedUntil 1 ms into the past makes the next start show it.
        runBlocking { store.postponeUpdate(context, AppReleaseInfo("v1.1", server!!.address, ReleaseChannel.Release)) }
        assertEquals("Update check: local=v1.0 remote=v1.1 newer=true postponed=true" to false, startApp())
        runBlocking { ProxyStore.getDataStore(context).edit { it[PreferenceKeys.postponedUntil] = System.currentTimeMillis() - 1 } }
        assertEquals("Update check: local=v1.0 remote=v1.1 newer=true postponed=false" to true, startApp())
    }

    @Test fun versionsCompareByTheirNumbers() {
        // Parts are compared as numbers, so 1.10 is newer than 1.9. The leading v is optional, a
        // -beta suffix still leaves 2.0 newer than 1.2, 1.2.0 counts as equal to 1.2, and an empty
        // remote is never newer.
        assertTrue(isNewerVersion("v1.9", "v1.10"))
        assertTrue(isNewerVersion("v1.0", "1.0.1"))
        assertTrue(isNewerVersion("v1.2", "v2.0-beta"))
        assertFalse(isNewerVersion("v1.2", "v1.2.0"))
        assertFalse(isNewerVersion("v1.10", "v1.9"))
        assertFalse(isNewerVersion("v1.0", ""))
    }
}
