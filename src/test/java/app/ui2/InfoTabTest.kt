package app.ui2

import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.edit
import app.ui.ProxyStore
import app.ui.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InfoTabTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var activity: ComponentActivity

    // The tab hosted as the app hosts its pages, on an emptied store.
    @Before fun host() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        runBlocking { ProxyStore.getDataStore(activity).edit { it.clear() } }
        activity.setContent { MaterialTheme { infoTab(SettingsStore(activity)) } }
    }

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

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
        assertEquals(true, clip.getItemAt(0).text.startsWith("App: 1.0\nAndroid: "))
        assertEquals("Report copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test fun helpTileOpensTheHelpAndItsButtonClosesIt() {
        click("Help")
        rule.onNodeWithText("Automatic DC selection").assertExists()
        rule.onNodeWithText("Got it").performClick()
        rule.onNodeWithText("Automatic DC selection").assertDoesNotExist()
    }

    @Test fun donateDialogCardsOpenTheirLinks() {
        click("Support development")
        rule.onNodeWithText("Support the developers").assertExists()
        rule.onNodeWithText("Support the Android version author").performClick()
        assertEquals("https://wallet.example/to/0000000000000/100", opened())
        rule.onNodeWithText("Support the original project author").performClick()
        assertEquals("https://donate.example/donation/upstream-author", opened())
    }
}
