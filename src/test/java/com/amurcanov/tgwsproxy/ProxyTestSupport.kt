package com.amurcanov.tgwsproxy

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.ui.ProxyLauncher
import app.ui.SettingsStore
import app.ui.save
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.Closeable
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.time.Duration
import kotlin.concurrent.thread

/** A loopback echo server in place of a data centre. */
class EchoServer : Closeable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port = server.localPort

    init {
        thread(isDaemon = true) {
            while (true) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { socket.use { it.getInputStream().copyTo(it.getOutputStream()) } }
            }
        }
    }

    override fun close() = server.close()
}

val app: Context get() = RuntimeEnvironment.getApplication()

fun freePort() = ServerSocket(0).use { it.localPort }

/** Runs the main looper until cond holds; at most five seconds of real time. */
fun waitUntil(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** A client of the proxy port that sends text and reads as many bytes back. */
fun Socket.echo(text: String): String {
    soTimeout = 3000
    getOutputStream().write(text.toByteArray())
    return String(getInputStream().readNBytes(text.length))
}

fun connect(port: Int) = Socket("127.0.0.1", port)

/** True when the proxy closed this connection (a read timeout is not a close). */
fun Socket.closedByProxy(): Boolean = try { getInputStream().read() == -1 } catch (e: SocketException) { true }

/** Saves the settings the app's settings tab would: custom DC 1 pointed at address. */
fun saveSettings(port: String, address: String, customDc: Boolean = true, autoStart: Boolean = false) = runBlocking {
    SettingsStore(app).save(
        autoStart, customDc, address, "", "", "", "", "", "", "", "", "", "", "",
        "127.0.0.1", port, 4, false, false, "", "secret"
    )
}

/** The service the system would start for the next intent the app sent. */
fun deliverStart(): ServiceController<ProxyService> {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
    return Robolectric.buildService(ProxyService::class.java, intent).create().startCommand(0, 1).also { started += it }
}

// Services delivered here; cleanUp destroys them so their loops don't outlive the test.
private val started = mutableListOf<ServiceController<ProxyService>>()

/** Starts the proxy the app's way, with DC 1 pointed at the echo server. */
fun startFromApp(port: Int, echo: EchoServer): ServiceController<ProxyService> {
    saveSettings("$port", "127.0.0.1:${echo.port}")
    assertTrue(runBlocking { ProxyLauncher.start(app, false) })
    return deliverStart()
}

/** Hands the next intent sent to the service (an action) to the running service. */
fun deliverAction(controller: ServiceController<ProxyService>) {
    val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
    controller.get().onStartCommand(intent, 0, 2)
}

fun notificationText(): String? {
    val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    return shadowOf(nm).allNotifications.lastOrNull()?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
}

fun notificationAction(title: String): Notification.Action {
    val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    return shadowOf(nm).allNotifications.last().actions.first { it.title == title }
}

/** Ends what a test left running. */
fun cleanUp() {
    started.forEach { it.destroy() }
    started.clear()
    NativeProxy.stopProxy()
    ProxyService._isRunning.value = false
}
