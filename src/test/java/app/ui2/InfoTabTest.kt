/*
 * Drives infoTab composed in a plain ComponentActivity over an emptied store. The tests check its
 * texts and its link tiles, which open addresses through ACTION_VIEW intents, the report copied to
 * the clipboard, and the help and donate dialogs. They also check the update tile, which fetches
 * from a local feed server and stores updateCheckedAt, the remote tag and any error, then shows a
 * dialog with Update and Later. The feed's address reaches the app through the
 * tgwsproxy.release_feed system property, which feed sets and close clears.
 */
package app.ui2

import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.ui.PreferenceKeys
import app.ui.ProxyStore
import app.ui.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.ReleaseFeedServer

@RunWith(RobolectricTestRunner::class)
class InfoTabTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity
     * controller.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)
    private lateinit var activity: ComponentActivity
    /**
     * Every server started during a test is kept, so close stops them all, including those that a
     * later feed call replaced.
     */
    private val feeds = mutableListOf<ReleaseFeedServer>()

    // The tab hosted as the app hosts its pages, on an emptied store.
    @Before fun host() {
        // setup takes the activity through to resumed before any content is set.
        activity = controller.setup().get()
        runBlocking { ProxyStore.getDataStore(activity).edit { it.clear() } }
        activity.setContent { MaterialTheme { infoTab(SettingsStore(activity)) } }
    }

    // The composition goes while the test clock still runs; then the activity.
    @After fun close() {
        activity.setContent { }
        rule.waitForIdle()
        controller.destroy()
        // Servers are stopped only after the composition and activity are gone.
        feeds.forEach { it.stop() }
        System.clearProperty("tgwsproxy.release_feed")
    }

    // Points the release feed at a local stand-in offering tag.
    private fun feed(tag: String, release: Boolean = false) {
        // Earlier servers keep running; only the property moves to the newest one.
        val server = ReleaseFeedServer(tag, release).also { feeds += it }
        System.setProperty("tgwsproxy.release_feed", server.address)
    }

    private fun stored() = runBlocking { ProxyStore.getDataStore(activity).data.first() }

    // Taps the update tile and waits until the check has stored its result, and its dialog if any.
    private fun check(dialog: String? = null) {
        // The time stored before the tap lets the wait tell a new check from an older one; a
        // failed fetch also updates the time, as the last test shows.
        val before = stored()[PreferenceKeys.updateCheckedAt]
        click("Check for updates")
        rule.waitUntil(10_000) { stored()[PreferenceKeys.updateCheckedAt].let { it != null && it != before } }
        // The stored result may land before the dialog is composed, so the dialog gets its own
        // wait.
        if (dialog != null) rule.waitUntil(10_000) { dialogShown(dialog) }
        rule.waitForIdle()
    }

    private fun dialogShown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Scrolls the node's scrollable parent until the node is shown, so tiles further down can be
     * tapped.
     */
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /**
     * nextStartedActivity removes the intent it returns, so each call reads the next start; an
     * intent that is not ACTION_VIEW gives null.
     */
    private fun opened(): String? = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    @Test fun showsHeroCardAndTiles() {
        for (text in listOf("Telegram WS Proxy", "Riverbend Fork", "Support development", "Report a problem", "Build report", "Help",
                "Check for updates", "1.0", "Android version author", "Useful material")) {
            rule.onNodeWithText(text).assertExists()
        }
    }

    @Test fun issueTileAndLinksOpenTheirAddresses() {
        click("Report a problem")
        assertEquals("https://code.example/app-author/tg-ws-proxy-android/issues", opened())
        val links = mapOf("Android version author" to "https://code.example/app-author",
            "Android version repository" to "https://code.example/app-author/tg-ws-proxy-android",
            "Original project" to "https://code.example/upstream-author/tg-ws-proxy",
            "Useful material" to "https://code.example/upstream-author/tg-ws-proxy/issues/389")
        for ((title, address) in links) {
            click(title)
            assertEquals(address, opened())
        }
    }

    @Test fun reportTileCopiesTheReport() {
        click("Build report")
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("TgWsProxy Report", clip.description.label)
        // The report starts with the app version line followed by the Android line.
        assertEquals(true, clip.getItemAt(0).text.startsWith("App: 1.0\nAndroid: "))
        assertEquals("Report copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test fun helpTileOpensTheHelpAndItsButtonClosesIt() {
        click("Help")
        rule.onNodeWithText("Automatic DC selection").assertExists()
        rule.onNodeWithText("Got it").performClick()
        // Got it closes the help dialog, and its text leaves the tree.
        rule.onNodeWithText("Automatic DC selection").assertDoesNotExist()
    }

    @Test fun donateDialogCardsOpenTheirLinks() {
        click("Support development")
        rule.onNodeWithText("Support the developers").assertExists()
        rule.onNodeWithText("Support the Android version author").performClick()
        // Each donate card opens its own address.
        assertEquals("https://wallet.example/to/0000000000000/100", opened())
        rule.onNodeWithText("Support the original project author").performClick()
        assertEquals("https://donate.example/donation/upstream-author", opened())
    }

    @Test fun checkTileShowsTheUpdateDialogForANewerTag() {
        feed("v1.1")
        // A tag-only feed titles the dialog New version released; a release feed, as in the next
        // test, titles it Update available.
        check("New version released")
        rule.onNodeWithText("A new release v1.1 has been published.").assertExists()
    }

    @Test fun updateStoresTheEntryAndOpensTheRelease() {
        feed("v2.0", release = true)
        check("Update available")
        rule.onNodeWithText("Update").performClick()
        // The activity start may come after the click returns, so the test waits for it before
        // reading.
        rule.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(true, stored()[longPreferencesKey("v2.0:update")] != null)
        assertEquals(System.getProperty("tgwsproxy.release_feed") + "/releases/tag/v2.0", opened())
        // Update stores a time under the "v2.0:update" key, opens the feed's /releases/tag path
        // and closes the dialog.
        assertEquals(false, dialogShown("Update available"))
    }

    @Test fun laterHidesTheSameTagForADayButNotANewerOne() {
        feed("v1.1")
        check("Later")
        rule.onNodeWithText("Later").performClick()
        assertEquals("Update reminder postponed for 24 hours", ShadowToast.getTextOfLatestToast())
        // The postponed key may be written after the toast shows, so the test waits for it.
        rule.waitUntil(10_000) { stored()[longPreferencesKey("v1.1:postponed")] != null }
        val until = stored()[PreferenceKeys.postponedUntil]!! - stored()[longPreferencesKey("v1.1:postponed")]!!
        // postponedUntil minus the postponed time is 24 × 3,600,000 ms, one day.
        assertEquals(24 * 3_600_000L, until)
        check()
        // The same tag stays hidden on a second check, while v1.2, being newer, shows despite the
        // postponement.
        assertEquals(false, dialogShown("New version released"))
        feed("v1.2")
        check("New version released")
        rule.onNodeWithText("A new release v1.2 has been published.").assertExists()
    }

    @Test fun olderTagOrFailedFetchShowsNoDialog() {
        feed("v0.9", release = true)
        check()
        assertEquals(false, dialogShown("Update available"))
        // An older remote tag is stored with an empty error and shows no dialog.
        assertEquals("v0.9" to "", stored()[PreferenceKeys.updateRemoteTag] to stored()[PreferenceKeys.updateCheckError])
        // Removing the server from the list as it is stopped keeps close from stopping it a second
        // time.
        feeds.removeAt(0).stop()
        check()
        assertEquals(false, dialogShown("Update available"))
        // A failed fetch empties the stored remote tag and stores "Update check failed".
        assertEquals("" to "Update check failed", stored()[PreferenceKeys.updateRemoteTag] to stored()[PreferenceKeys.updateCheckError])
    }
}
