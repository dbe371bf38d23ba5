package app.ui2

import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.data.LogRepository
import app.ui.LogcatMonitor
import app.ui.SettingsStore
import app.ui.setNullLogsMode
import app.ui.setShowErrorLogs
import app.ui.setShowInfoLogs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// The lines reach the tab as in the app: android.util.Log, Robolectric's log file, the logcat
// stand-in, the reader, LogRepository.
@RunWith(RobolectricTestRunner::class)
class LogsTabTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    // A plain activity hosts the tab; closing it after each test leaves the tab.
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After fun closeActivity() = activity.close()

    // Shows the tab with INFO on and ERROR and NULL off, waits until the reader has caught up with
    // the log (replayed from its start, it may arrive too fast for the list to follow it down),
    // and empties the list with the delete button.
    private fun showLogsTab(content: @Composable (SettingsStore) -> Unit = { LogsTab(it) }) {
        val store = SettingsStore(context)
        runBlocking { store.setShowInfoLogs(true); store.setShowErrorLogs(false); store.setNullLogsMode(false) }
        activity.setup().get().setContent { content(store) }
        val marker = "ready ${System.nanoTime()}"
        Log.i("LogsTabTest", marker)
        rule.waitUntil(TIMEOUT) { LogRepository.logs.value.any { it.message == "LogsTabTest: $marker" } }
        button(DELETE).performClick()
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun awaitLine(text: String) = rule.waitUntil(TIMEOUT) { shown(text) }

    // The two icon buttons carry no text: delete, then copy.
    private fun button(index: Int) = rule.onAllNodes(hasClickAction())[index]

    @Test
    fun appLogLinesAppear() {
        showLogsTab()
        Log.i("ProxyService", "Proxy verified: listening on port 1443")
        awaitLine("ProxyService: Proxy verified: listening on port 1443")
    }

    @Test
    fun chipsFilterByLevel() {
        showLogsTab()
        Log.d("Chips", "debug line")
        Log.i("Chips", "info line")
        Log.w("Chips", "warn line")
        Log.e("Chips", "error line")
        awaitLine("Chips: info line")
        // Debug lines never show: no logcat line is essential.
        listOf("debug", "warn", "error").forEach { assertEquals(it, false, shown("Chips: $it line")) }

        // INFO can be turned off only once the store has ERROR on, so the warn line is awaited first.
        rule.onNodeWithText("ERROR").performClick()
        awaitLine("Chips: warn line")
        rule.onNodeWithText("INFO").performClick()
        rule.waitUntil(TIMEOUT) { !shown("Chips: info line") }
        assertEquals(true, shown("Chips: error line"))
        listOf("debug", "info").forEach { assertEquals(it, false, shown("Chips: $it line")) }

        rule.onNodeWithText("INFO").performClick()
        awaitLine("Chips: info line")
    }

    @Test
    fun lastChipOnCannotBeTurnedOff() {
        showLogsTab()
        Log.i("Chips", "still shown")
        awaitLine("Chips: still shown")
        rule.onNodeWithText("INFO").performClick()
        assertEquals(true, shown("Chips: still shown"))
        assertEquals(true, runBlocking { SettingsStore(context).showInfoLogs.first() })
    }

    @Test
    fun nullModeShowsOnlyPlaceholder() {
        showLogsTab()
        Log.i("Null", "hidden in null mode")
        awaitLine("Null: hidden in null mode")
        rule.onNodeWithText("NULL").performClick()
        awaitLine("Logging is disabled. Events are not recorded.")
        assertEquals(false, shown("Null: hidden in null mode"))
    }

    @Test
    fun deleteEmptiesList() {
        showLogsTab()
        Log.i("Delete", "to be deleted")
        awaitLine("Delete: to be deleted")
        button(DELETE).performClick()
        rule.waitUntil(TIMEOUT) { !shown("Delete: to be deleted") }
    }

    @Test
    fun copyPutsShownLinesOnClipboard() {
        showLogsTab()
        Log.i("Copy", "first")
        Log.w("Copy", "hidden warning")
        Log.i("Copy", "second")
        awaitLine("Copy: second")
        button(COPY).performClick()
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("Copy: first (x1)\nCopy: second (x1)", clip.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingTabStopsReaderAndProcess() {
        // A floating tab button swaps the Logs tab for an empty page, as the main screen does.
        showLogsTab { store ->
            var onLogsTab by remember { mutableStateOf(true) }
            Box {
                if (onLogsTab) LogsTab(store)
                Button(onClick = { onLogsTab = false }, Modifier.align(Alignment.BottomCenter)) { Text("Proxy") }
            }
        }
        val process = LogcatMonitor.process!!
        rule.onNodeWithText("Proxy").performClick()
        rule.waitUntil(TIMEOUT) { LogcatMonitor.job == null && LogcatMonitor.process == null && !process.isAlive }
    }

    private companion object {
        const val TIMEOUT = 10_000L
        const val DELETE = 0
        const val COPY = 1
    }
}
