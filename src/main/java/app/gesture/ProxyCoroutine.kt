package app.gesture

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.ProxyLauncher
import com.amurcanov.tgwsproxy.ProxyService
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Two suspend blocks under one name. The first constructor is the check that the proxy listens on
 * bindIp:port (ProxyVerifier); kind 21 starts the proxy from the app with the saved settings and
 * then clears the flag its caller set so that it runs once (TabSelectionReset).
 */
class ProxyCoroutine private constructor(
    private val kind: Int,
    private val port: Int,
    private val bindIp: String,
    private val context: Context?,
    private val state: MutableState<Boolean>?
) {
    constructor(port: Int, service: ProxyService, bindIp: String) : this(0, port, bindIp, service, null)

    constructor(context: Context, state: MutableState<Boolean>, kind: Int) : this(kind, 0, "", context, state)

    /** True when a connection to bindIp:port is accepted within a second. */
    suspend operator fun invoke(): Boolean = try {
        Socket().use { it.connect(InetSocketAddress(bindIp, port), 1000) }
        true
    } catch (e: IOException) {
        false
    }

    suspend fun run() {
        try {
            ProxyLauncher.start(context!!, false)
        } finally {
            state!!.value = false
        }
    }
}
