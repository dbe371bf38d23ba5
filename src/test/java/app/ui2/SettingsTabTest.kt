/*
 * Tests the settings tab (SettingsTab over SettingsStore): stored values fill its fields and
 * switches, edits are written to the ProxyStore DataStore, and ProxyLauncher.start turns them into
 * the service's start extras. Each test starts from a cleared store and ends with cleanUp. showTab
 * composes the tab inside key(generation); recreate bumps generation so the tab is torn down and
 * composed again over a new SettingsStore, which proves values are read back from storage rather
 * than kept in memory. stored reads a flow's first value straight from storage, and several tests
 * stop the main clock to step through the save delay.
 */
package app.ui2

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import app.ui.PreferenceKeys
import app.ui.ProxyLauncher
import app.ui.ProxyStore
import app.ui.SettingsStore
import app.ui.save
import com.amurcanov.tgwsproxy.ProxyService
import com.amurcanov.tgwsproxy.cleanUp
import com.amurcanov.tgwsproxy.deliverStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val rule = createComposeRule()

    // The compose rule's host activity, which the app's manifest does not name.
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // Runs as the chain's outer rule, so the activity is registered before the compose rule
        // tries to launch it.
        override fun before() {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)
    /**
     * mutableIntStateOf makes the key observable, so bumping it recomposes showTab's key block
     * with fresh state; a plain var would change nothing on screen.
     */
    private var generation by mutableIntStateOf(0)

    @Before
    fun freshStore() = runBlocking<Unit> { ProxyStore.getDataStore(app).edit { it.clear() } }

    @After
    fun proxyStopped() = cleanUp()

    /** The tab over a new store; recreate() composes it again over another new store. */
    private fun showTab() = rule.setContent { key(generation) { SettingsTab(SettingsStore(app)) } }

    private fun recreate() { generation++; rule.waitForIdle() }

    /**
     * Opens a new SettingsStore and blocks on the flow's first emission, so it reports what the
     * DataStore holds now, not what a field shows.
     */
    private fun <T> stored(flow: SettingsStore.() -> Flow<T>): T = runBlocking { SettingsStore(app).flow().first() }

    /**
     * Rereads the store on each check of waitUntil and fails after 5000 ms.
     */
    private fun <T> awaitStored(expected: T, flow: SettingsStore.() -> Flow<T>) =
        rule.waitUntil(5000) { stored(flow) == expected }

    private fun field(label: String) = rule.onNodeWithText(label)
    /**
     * Toggles inside the DC dialog are excluded, so indices stay on the tab's own switches; by the
     * tests below 0 is autoStart, 1 autoReconnect and 2 proxyEnabled.
     */
    private fun switch(index: Int) = rule.onAllNodes(isToggleable() and !hasAnyAncestor(isDialog()))[index]
    /**
     * Text fields of the dialog in screen order; the tests below map 0 to dcIp1, 5 to dcIp6 and 11
     * to dcIp12.
     */
    private fun dialogField(index: Int) = rule.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[index]
    /**
     * Scrolled to first, since performClick needs the entry on screen.
     */
    private fun openDialog() = rule.onNodeWithText("DC IP").performScrollTo().performClick()

    /**
     * hasText here is an exact match against the node's text or its editable text, not a substring
     * match.
     */
    private fun SemanticsNodeInteraction.shows(text: String) = assert(hasText(text))

    @Test
    fun showsTheStoredValues() {
        runBlocking {
            SettingsStore(app).save(
                false, false, "", "", "", "", "", "", "", "", "", "", "", "",
                "10.1.2.3", "8443", 4, true, true, "127.0.0.9", "0123456789abcdef0123456789abcdef"
            )
        }
        showTab()
        // The tab composes before the stored values arrive, so the test waits for the host to
        // appear before reading any field.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("10.1.2.3")).fetchSemanticsNodes().isNotEmpty() }
        field("Host").shows("10.1.2.3")
        field("Port").shows("8443")
        switch(0).assertIsOff()
        switch(1).assertIsOn()
        switch(2).assertIsOn()
        rule.onNodeWithText("127.0.0.9").assertExists()
        rule.onNodeWithText("0123456789abcdef0123456789abcdef").assertExists()
    }

    @Test
    fun typedHostAndPortAreStoredAndReadAgain() {
        showTab()
        field("Host").performTextReplacement("10.0.0.2")
        field("Port").performTextReplacement("8080")
        // Saves are asynchronous; both must be in storage before recreate, or the new composition
        // could read the old values.
        awaitStored("10.0.0.2") { host }
        awaitStored("8080") { port }
        recreate()
        field("Host").shows("10.0.0.2")
        field("Port").shows("8080")
        // The proxy starts with them.
        assertTrue(runBlocking { ProxyLauncher.start(app, false) })
        // nextStartedService takes the intent ProxyLauncher.start just queued.
        val start = shadowOf(app as Application).nextStartedService
        assertEquals("10.0.0.2", start.getStringExtra(ProxyService.EXTRA_BIND_IP))
        assertEquals(8080, start.getIntExtra(ProxyService.EXTRA_PORT, 0))
    }

    @Test
    fun eachSwitchIsStoredAndReadAgain() {
        showTab()
        switch(0).performScrollTo().performClick()
        switch(1).performScrollTo().performClick()
        switch(2).performScrollTo().performClick()
        // Each click flips a switch once, so storing false, false, true means the defaults after a
        // cleared store are on, on, off.
        awaitStored(false) { autoStart }
        awaitStored(false) { autoReconnect }
        awaitStored(true) { proxyEnabled }
        recreate()
        switch(0).assertIsOff()
        switch(1).assertIsOff()
        switch(2).assertIsOn()
    }

    @Test
    fun proxySwitchAndAddressStartTheServiceInCloudflareMode() {
        showTab()
        switch(2).performScrollTo().performClick()
        // With proxyEnabled on, index 2 among all the tab's text fields is the proxy address.
        rule.onAllNodes(hasSetTextAction())[2].performTextReplacement("cf.example")
        awaitStored("cf.example") { proxyAddress }
        assertTrue(runBlocking { ProxyLauncher.start(app, false) })
        // deliverStart hands the queued start to a service, and get() returns it so the Cloudflare
        // values it recorded can be read.
        val service = deliverStart().get()
        assertTrue(service.lastCfEnabled)
        assertEquals("cf.example", service.lastCfDomain)
    }

    @Test
    fun dialogAddressesAreStoredAndReadAgain() {
        showTab()
        openDialog()
        // The dialog has a single toggle; turning it on is what stores customDcEnabled as true.
        rule.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
        dialogField(0).performTextReplacement("127.0.0.1")
        dialogField(5).performTextReplacement("127.0.0.3")
        dialogField(11).performTextReplacement("127.0.0.4")
        awaitStored(true) { customDcEnabled }
        awaitStored("127.0.0.1") { dcIp1 }
        awaitStored("127.0.0.3") { dcIp6 }
        awaitStored("127.0.0.4") { dcIp12 }
        // Each address goes out under the name of its field.
        assertTrue(runBlocking { ProxyLauncher.start(app, false) })
        // EXTRA_IPS holds comma-separated name:address pairs, so split gives entries such as
        // 1:127.0.0.1.
        val ips = shadowOf(app as Application).nextStartedService.getStringExtra(ProxyService.EXTRA_IPS)!!.split(',')
        // Fields 0, 5 and 11 go out as 1, 203 and 203m; containsAll ignores order and other
        // entries, and the list is printed as the failure message.
        assertTrue(ips.toString(), ips.containsAll(listOf("1:127.0.0.1", "203:127.0.0.3", "203m:127.0.0.4")))
        recreate()
        openDialog()
        rule.onNodeWithText("DC203").assertExists()
        dialogField(0).shows("127.0.0.1")
        dialogField(5).shows("127.0.0.3")
        dialogField(11).shows("127.0.0.4")
    }

    @Test
    fun emptySecretBecomesOneHexSecretShownAndStored() {
        showTab()
        // Nothing is typed: the tab writes a secret of its own into an empty store, so the test
        // waits on storage.
        rule.waitUntil(5000) { stored { secret }.isNotEmpty() }
        val generated = stored { secret }
        // Exactly 32 characters of lowercase hex.
        assertTrue(generated, Regex("[0-9a-f]{32}").matches(generated))
        rule.onNodeWithText(generated).assertExists()
        // The same secret must show after recreate and still be stored, so a second one is never
        // generated over the first.
        recreate()
        rule.onNodeWithText(generated).assertExists()
        assertEquals(generated, stored { secret })
    }

    @Test
    fun hostAndPortAreLockedWhileTheProxyRuns() {
        // The shared running flag is set directly, without starting any service, before the tab
        // composes.
        ProxyService._isRunning.value = true
        showTab()
        field("Host").assertIsNotEnabled()
        field("Port").assertIsNotEnabled()
    }

    @Test
    fun portTakesDigitsOnlyAndAtMostFive() {
        showTab()
        // Non-digits are dropped and the rest keep their order: 80a8 becomes 808.
        field("Port").performTextReplacement("80a8")
        field("Port").shows("808")
        field("Port").performTextReplacement("12345")
        // A sixth digit is not taken, so the field keeps 12345.
        field("Port").performTextReplacement("123456")
        field("Port").shows("12345")
        awaitStored("12345") { port }
    }

    @Test
    fun hostAndAddressesTakeDigitsAndDotsOnly() {
        showTab()
        // Only digits and dots are kept: a1b.2.5 x becomes 1.2.5.
        field("Host").performTextReplacement("a1b.2.5 x")
        field("Host").shows("1.2.5")
        openDialog()
        rule.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
        dialogField(1).performTextReplacement("127.0.0.1:443")
        // The colon is dropped, so the port joins the address as 127.0.0.1443.
        dialogField(1).shows("127.0.0.1443")
    }

    @Test
    fun quickEditsEndInOneSaveAfter300Ms() {
        showTab()
        rule.waitForIdle()
        // With autoAdvance off, only advanceTimeBy moves the compose clock, so the save delay is
        // stepped by hand.
        rule.mainClock.autoAdvance = false
        field("Host").performTextReplacement("10.0.0.1")
        rule.mainClock.advanceTimeBy(200)
        field("Host").performTextReplacement("10.0.0.2")
        rule.mainClock.advanceTimeBy(200)
        rule.waitForIdle()
        assertEquals("127.0.0.1", stored { host })
        rule.mainClock.advanceTimeBy(200)
        // At 600 ms the second edit is 400 ms old, past 300, so its single save lands.
        rule.waitUntil(5000) { stored { host } == "10.0.0.2" }
    }

    @Test
    fun aValueStoredBeforeTheFirstEditFillsItsFieldButOneLandingWhileTypingDoesNot() {
        showTab()
        rule.waitForIdle()
        // As a flow that emits after loaded turned true.
        runBlocking { ProxyStore.getDataStore(app).edit { it[PreferenceKeys.hostKey] = "10.0.0.5" } }
        // A value written after the tab loaded still replaces the field, because nothing has been
        // typed yet.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("10.0.0.5")).fetchSemanticsNodes().isNotEmpty() }
        rule.mainClock.autoAdvance = false
        field("Host").performTextReplacement("10.0.0.12")
        rule.mainClock.advanceTimeBy(50)
        // The save of what was typed before lands only now.
        runBlocking { ProxyStore.getDataStore(app).edit { it[PreferenceKeys.hostKey] = "10.0.0.1" } }
        rule.mainClock.advanceTimeBy(50)
        // The field keeps what was typed and ignores the value that arrived mid-edit.
        field("Host").shows("10.0.0.12")
        rule.mainClock.advanceTimeBy(400)
        rule.waitUntil(5000) { stored { host } == "10.0.0.12" }
    }
}
