/*
 * Runs ProxyService end to end under Robolectric against a real loopback echo server: start from
 * the app, relaying, notification text and actions, a busy port, a good retry after a failed
 * start, and autostart on boot. Each test gets a fresh port and echo server, and tearDown calls
 * cleanUp before closing the echo server. waitUntil polls shared state such as
 * ProxyService.isRunning and the notification text, and advance moves the test on between checks.
 */
package com.amurcanov.tgwsproxy

import android.content.Intent
import android.os.Looper
import app.ui.ProxyLauncher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ProxyServiceTest {
    private val echo = EchoServer()
    private val port = freePort()

    @After
    fun tearDown() {
        cleanUp()
        echo.close()
    }

    @Test
    fun startFromAppRelaysToTheDataCentre() {
        startFromApp(port, echo)
        assertTrue(ProxyService.isRunning.value)
        // One round trip through the proxy to the echo server, which must send the same text back.
        connect(port).use { assertEquals("hello", it.echo("hello")) }
    }

    @Test
    fun notificationReadsRunningThenTraffic() {
        startFromApp(port, echo)
        connect(port).use { client ->
            client.echo("hello")
            advance(3)
            waitUntil { notificationText() == "Proxy is running" }
            // 5 bytes up and 5 down, over the one open connection.
            waitUntil { advance(3); notificationText() == "Traffic: 10 B · Active connections: 1" }
        }
    }

    @Test
    fun restartFromNotificationStartsAgainWithTheLastSettings() {
        val service = startFromApp(port, echo)
        connect(port).use { old ->
            old.echo("a")
            notificationAction("Restart").actionIntent.send()
            deliverAction(service)
            // Idling the main looper runs the posted Restart handling before the notification text
            // is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("Restarting proxy…", notificationText())
            waitUntil { !ProxyService.isRunning.value }
            advance(1)
            waitUntil { ProxyService.isRunning.value }
            // The old connection was closed by the stop; a new one relays again.
            assertTrue(old.closedByProxy())
        }
        // A new connection after the restart must relay again.
        connect(port).use { assertEquals("again", it.echo("again")) }
    }

    @Test
    fun stopFromNotificationEndsRelayAndRunningState() {
        val service = startFromApp(port, echo)
        connect(port).use { client ->
            client.echo("a")
            notificationAction("Stop").actionIntent.send()
            deliverAction(service)
            waitUntil { !ProxyService.isRunning.value && shadowOf(service.get()).isStoppedBySelf }
            assertTrue(client.closedByProxy())
        }
        // After the stop nothing listens on the port, so connecting must fail; runCatching turns
        // that failure into a result.
        assertFalse(runCatching { connect(port).close() }.isSuccess)
    }

    @Test
    fun busyPortShowsStartErrorThenStops() {
        // The port is held by a plain socket, so the service's bind fails with error 1.
        ServerSocket(port).use {
            val service = startFromApp(port, echo)
            waitUntil { notificationText() == "Proxy failed to start (error 1)" }
            assertFalse(ProxyService.isRunning.value)
            advance(3)
            waitUntil { shadowOf(service.get()).isStoppedBySelf }
            // Once the service has stopped itself, its notification is gone and the text reads
            // null.
            assertNull(notificationText())
        }
    }

    @Test
    fun aQuickGoodRetryOutlivesTheFailedStartsTimer() {
        // The socket closes when use ends, freeing the port for the retry while the failed
        // service's controller is kept.
        val service = ServerSocket(port).use {
            startFromApp(port, echo).also { waitUntil { notificationText() == "Proxy failed to start (error 1)" } }
        }
        assertTrue(runBlocking { ProxyLauncher.start(app, false) })
        // The retry's start goes to the same controller that failed before.
        deliverAction(service)
        waitUntil { ProxyService.isRunning.value }
        advance(3)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // After advancing, a real-time pause and idling, the service must still run: the failed
        // start's timer does not stop the later good start.
        assertTrue(ProxyService.isRunning.value)
        connect(port).use { assertEquals("still", it.echo("still")) }
    }

    @Test
    fun bootStartsTheProxyOnlyWithAutostartOn() {
        // Peeks without taking the intent, so the check can run again in the second half.
        val started = { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }
        saveSettings("$port", "127.0.0.1:${echo.port}", autoStart = true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil(started)
        deliverStart()
        waitUntil { ProxyService.isRunning.value }
        // Stops the first proxy, so the second boot begins with nothing running.
        cleanUp()

        saveSettings("$port", "127.0.0.1:${echo.port}", autoStart = false)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Nothing should start, so there is no event to wait on; a fixed pause and an idle let any
        // start be queued before the check.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(started())
    }
}
