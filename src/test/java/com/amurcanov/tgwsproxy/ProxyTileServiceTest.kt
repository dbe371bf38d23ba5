/*
 * Checks that the quick-settings tile drives the proxy: clicks start and stop it, and a listening
 * tile follows the running state. Tile states 2 and 1 are Tile.STATE_ACTIVE and STATE_INACTIVE.
 */
package com.amurcanov.tgwsproxy

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProxyTileServiceTest {
    private val echo = EchoServer()
    private val port = freePort()
    private val tile = Robolectric.buildService(ProxyTileService::class.java).create().get()

    @After
    fun tearDown() {
        cleanUp()
        echo.close()
    }

    @Test
    fun clickStartsThenStopsTheProxy() {
        saveSettings("$port", "127.0.0.1:${echo.port}")
        tile.onClick()
        // The click only sends a start intent, so deliverStart must create the service before the
        // echo check can pass.
        waitUntil { tile.qsTile.state == 2 }
        val service = deliverStart()
        connect(port).use { assertEquals("hi", it.echo("hi")) }

        tile.onClick()
        waitUntil { tile.qsTile.state == 1 }
        // The second click's intent reaches the service only through deliverAction.
        deliverAction(service)
        waitUntil { !ProxyService.isRunning.value }
    }

    @Test
    fun listeningTileMirrorsTheRunningState() {
        tile.onStartListening()
        waitUntil { tile.qsTile.state == 1 }
        val service = startFromApp(port, echo)
        waitUntil { tile.qsTile.state == 2 }
        service.get().stopProxy()
        waitUntil { tile.qsTile.state == 1 }
    }
}
