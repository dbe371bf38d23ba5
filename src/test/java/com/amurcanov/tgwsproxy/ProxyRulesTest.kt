/*
 * Tests ProxyService's stats helpers called directly on a built but never started service,
 * ProxyCoroutine's check of whether a loopback port is listening, and the extras
 * ProxyLauncher.start sends for stored settings.
 */
package com.amurcanov.tgwsproxy

import app.gesture.ProxyCoroutine
import app.ui.ProxyLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ProxyRulesTest {
    private val service = Robolectric.buildService(ProxyService::class.java).get()

    @Test
    fun statsLineIsReadAndFormatted() {
        val line = "up=1.5KB down=300 active=2"
        assertEquals("1.5KB", service.extractStat(line, "up="))
        assertEquals("300", service.extractStat(line, "down="))
        assertEquals("2", service.extractStat(line, "active="))
        // A key missing from the line gives an empty string.
        assertEquals("", service.extractStat(line, "idle="))
        // Units are powers of 1024: 1.5KB is 1.5 × 1024 = 1536, 2M is 2 × 2^20, and text that does
        // not parse such as n/a gives 0.
        assertEquals(1536L, service.parseHumanBytes("1.5KB"))
        assertEquals(300L, service.parseHumanBytes("300"))
        assertEquals(2L shl 20, service.parseHumanBytes("2M"))
        assertEquals(0L, service.parseHumanBytes("n/a"))
        // Below 1024 shown as plain bytes, otherwise with one decimal: 1536 gives 1.5 KB and 2^31
        // gives 2.0 GB.
        assertEquals("512 B", service.formatBytes(512))
        assertEquals("1.5 KB", service.formatBytes(1536))
        assertEquals("2.0 GB", service.formatBytes(2L shl 30))
    }

    @Test
    fun portCheckTellsListeningFromNot() {
        // Port 0 has the system pick a free port; while the socket is open the check must return
        // true.
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { listening ->
            assertTrue(runBlocking { ProxyCoroutine(listening.localPort, service, "127.0.0.1")() })
        }
        assertFalse(runBlocking { ProxyCoroutine(freePort(), service, "127.0.0.1")() })
    }

    @Test
    fun launcherSendsCustomAddressesOnlyAndNeedsANumericPort() {
        // With customDc false, EXTRA_IPS goes out empty even though an address is stored.
        saveSettings("1443", "127.0.0.1:9", customDc = false)
        assertTrue(runBlocking { ProxyLauncher.start(app, false) })
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals("", intent.getStringExtra(ProxyService.EXTRA_IPS))
        assertEquals(1443, intent.getIntExtra(ProxyService.EXTRA_PORT, 0))

        saveSettings("1443", "127.0.0.1:9")
        runBlocking { ProxyLauncher.start(app, false) }
        assertEquals("1:127.0.0.1:9", shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.getStringExtra(ProxyService.EXTRA_IPS))

        saveSettings("port", "127.0.0.1:9")
        // A port that is not a number makes start return false and queue no service intent.
        assertFalse(runBlocking { ProxyLauncher.start(app, false) })
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }
}
