/*
 * Drives the proxy tab's ProxyButton under Robolectric and checks what its logo, apply button and
 * link tab do. Each test first calls showTab, which stores the port and the echo server's address,
 * composes the tab into a plain activity and waits for the stopped text. Tests that need a running
 * service then call startFromTab, which taps the logo, waits until Robolectric records a started
 * service and delivers that start. The service controllers, the echo server and ErrorReporter's
 * shared code live across one test and are reset by tearDown.
 */
package app.ui2

import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.ui.ProxyStore
import app.ui.SettingsStore
import com.amurcanov.tgwsproxy.MainActivity
import com.amurcanov.tgwsproxy.EchoServer
import com.amurcanov.tgwsproxy.ProxyService
import com.amurcanov.tgwsproxy.app
import com.amurcanov.tgwsproxy.cleanUp
import com.amurcanov.tgwsproxy.closedByProxy
import com.amurcanov.tgwsproxy.connect
import com.amurcanov.tgwsproxy.deliverAction
import com.amurcanov.tgwsproxy.deliverStart
import com.amurcanov.tgwsproxy.freePort
import com.amurcanov.tgwsproxy.notificationText
import com.amurcanov.tgwsproxy.saveSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import app.ui.ErrorReporter

@RunWith(RobolectricTestRunner::class)
class ProxyTabTest {
    /**
     * An empty compose rule hosts nothing itself, so the tab is composed into the activity below
     * with setContent and the rule only finds, taps and waits on nodes.
     */
    @get:Rule val rule = createEmptyComposeRule()

    // No activity of the app's own yet: a plain one hosts the tab.
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)
    private val echo = EchoServer()
    /**
     * Chosen once per test instance; link and the start extras checked below are both built from
     * it.
     */
    private val port = freePort()
    private val link get() = "tg://proxy?server=127.0.0.1&port=$port&secret=secret"

    // Services started here; destroyed at the end so their loops stop with them.
    private val services = mutableListOf<ServiceController<ProxyService>>()

    @After
    fun tearDown() {
        activity.close()
        services.forEach { it.destroy() }
        cleanUp()
        // lastCode is read through the object, not an instance, so an error code set by
        // failedStartShowsItsError would otherwise still be there in the next test.
        ErrorReporter.lastCode.value = 0
        echo.close()
    }

    private fun showTab() {
        saveSettings("$port", "127.0.0.1:${echo.port}")
        activity.setup().get().setContent { ProxyButton(SettingsStore(app)) }
        awaitText("Proxy is stopped")
    }

    /**
     * fetchSemanticsNodes returns an empty list when nothing matches instead of throwing, which
     * lets this be polled inside waitUntil.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * waitUntil throws once 5000 ms pass without the text, which fails the test there.
     */
    private fun awaitText(text: String) = rule.waitUntil(5000) { shown(text) }

    // The logo is the first thing that can be tapped.
    private fun tapLogo() = rule.onAllNodes(hasClickAction()).onFirst().performClick()

    /** Taps the logo and hands the start the tab sent to the service. */
    private fun startFromTab() = run {
        tapLogo()
        // The tap starts the service asynchronously, hence the wait; peekNextStartedService looks
        // at the queued intent without taking it from Robolectric's queue.
        rule.waitUntil(5000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }
        deliverStart().also { services += it }
    }

    @Test
    fun logoStartsTheProxyWithTheSavedSettings() {
        showTab()
        tapLogo()
        rule.waitUntil(5000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }
        // Peeked again rather than taken, so the queued start stays in place for deliverStart
        // below.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService()
        assertEquals("127.0.0.1", intent.getStringExtra(ProxyService.EXTRA_BIND_IP))
        // getIntExtra falls back to 0 when the extra is missing, which can never equal the chosen
        // port.
        assertEquals(port, intent.getIntExtra(ProxyService.EXTRA_PORT, 0))
        assertEquals("secret", intent.getStringExtra(ProxyService.EXTRA_SECRET_KEY))
        services += deliverStart()
        awaitText("Proxy is running")
        // onNodeWithText fails on no match and on several matches, so each of these texts must
        // appear exactly once on the running tab.
        listOf("Direct", "Pool 4", "Port $port", "127.0.0.1").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun withNothingSavedTheAppsLogoStartsAProxyThatClosesItsClients() {
        // Clears the DataStore so the app starts from its defaults rather than from values an
        // earlier save left behind.
        runBlocking<Unit> { ProxyStore.getDataStore(app).edit { it.clear() } }
        // The app's own activity here, not the plain one, so the texts it shows are checked in
        // Russian.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            awaitText("Прокси остановлен")
            val service = startFromTab()
            awaitText("Прокси работает")
            // The expected text is read through the service's own context, so expected and shown
            // text come from the same resources.
            assertEquals(service.get().getString(com.amurcanov.tgwsproxy.R.string.notification_running), notificationText())
            // Automatic data centres: the stand-in has none to relay to.
            connect(1443).use { assertTrue(it.closedByProxy()) }
        } finally {
            // The composition goes first, and its update check's wait with it; then the activity.
            main.get().setContent { }
            // Lets the emptied composition dispose before the activity is destroyed.
            rule.waitForIdle()
            main.destroy()
        }
    }

    @Test
    fun applyButtonOpensTheProxyLink() {
        showTab()
        startFromTab()
        awaitText("Proxy is running")
        rule.onNodeWithText("Apply in Telegram").performClick()
        // The click's startActivity is recorded on the host activity's shadow, from which
        // nextStartedActivity takes it.
        val opened = shadowOf(activity.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun linkTabCopiesTheLink() {
        showTab()
        // Switches to the link tab, where the link itself is the node that copies on click.
        rule.onNodeWithText("Ссылка").performClick()
        rule.onNodeWithText(link).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // The !! turn a missing clipboard or clip into a NullPointerException before the
        // comparison.
        assertEquals(link, clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingAgainStopsTheProxy() {
        showTab()
        val service = startFromTab()
        awaitText("Proxy is running")
        tapLogo()
        // A second tap queues a service intent with ACTION_STOP; polling the action of the peeked
        // intent tells it apart from a plain start.
        rule.waitUntil(5000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService()?.action == ProxyService.ACTION_STOP }
        // The stop goes to the controller already running, not to a new service instance.
        deliverAction(service)
        awaitText("Proxy is stopped")
    }

    @Test
    fun failedStartShowsItsError() {
        // Holding the port on loopback makes the proxy's bind fail, so the tab must show error 1;
        // use closes the socket when the block ends.
        ServerSocket(port, 50, InetAddress.getLoopbackAddress()).use {
            showTab()
            startFromTab()
            awaitText("Proxy failed to start (error 1)")
        }
    }
}
