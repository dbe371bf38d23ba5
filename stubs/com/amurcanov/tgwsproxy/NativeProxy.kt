// Stand-in for the app's native proxy library (a JNI library that cannot be had here). It does the
// plain work in Kotlin: listens on bindIp:port and relays each client connection, byte for byte, to
// the first data-centre address in ips, counting bytes up and down and the active connections.
// ips holds "dc:host" or "dc:host:port" entries separated by commas (port 443 when none is given),
// dc being the data centre's name as its settings field gives it: 1 to 5, 203, 1m to 5m or 203m.
// With ips empty the real library uses its own data-centre list, which this stand-in does not have
// (and no run is to reach a fixed public address): it still listens, and closes each client
// connection it has no address to relay to, counted like any other.
// Pool size, the Cloudflare options and the secret are taken but not used by this plain relay.
package com.amurcanov.tgwsproxy

import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

object NativeProxy {
    private var server: ServerSocket? = null
    private var acceptor: Thread? = null
    private val sockets = Collections.synchronizedSet(HashSet<Socket>())
    private val up = AtomicLong()
    private val down = AtomicLong()
    private val active = AtomicInteger()

    /** 0 when listening; 1 when the address cannot be bound. */
    @Synchronized
    fun startProxy(
        bindIp: String, port: Int, ips: String, poolSize: Int,
        cfEnabled: Boolean, cfPriority: Boolean, cfDomain: String, secretKey: String
    ): Int {
        val parts = ips.split(',').map { it.trim() }.firstOrNull { it.isNotEmpty() }?.split(':')
        val host = parts?.getOrElse(1) { "" }
        val hostPort = parts?.getOrNull(2)?.toIntOrNull() ?: 443
        val listener = ServerSocket()
        try {
            listener.bind(InetSocketAddress(bindIp, port))
        } catch (e: IOException) {
            listener.close()
            return 1
        }
        server = listener
        up.set(0)
        down.set(0)
        acceptor = thread(isDaemon = true, name = "proxy-accept") {
            while (true) {
                val client = try { listener.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) { relay(client, host, hostPort) }
            }
        }
        return 0
    }

    @Synchronized
    fun stopProxy() {
        server?.close()
        server = null
        // The port is free only once the accept thread has left accept(), so a restart can bind it.
        acceptor?.join()
        acceptor = null
        synchronized(sockets) {
            sockets.forEach { it.close() }
            sockets.clear()
        }
    }

    fun getStats(): String? = "up=${up.get()} down=${down.get()} active=${active.get()}"

    private fun relay(client: Socket, host: String?, port: Int) {
        sockets.add(client)
        active.incrementAndGet()
        var upstream: Socket? = null
        try {
            // No address to relay to: the connection is closed.
            if (host == null) return
            upstream = Socket(host, port)
            sockets.add(upstream)
            val back = thread(isDaemon = true) { pump(upstream, client, down) }
            pump(client, upstream, up)
            back.join()
        } catch (e: IOException) {
        } finally {
            client.close()
            upstream?.close()
            sockets.remove(client)
            sockets.remove(upstream)
            active.decrementAndGet()
        }
    }

    // Copies until the end of input, then passes the end on.
    private fun pump(from: Socket, to: Socket, counter: AtomicLong) {
        val buffer = ByteArray(16 * 1024)
        try {
            while (true) {
                val n = from.getInputStream().read(buffer)
                if (n < 0) break
                to.getOutputStream().write(buffer, 0, n)
                counter.addAndGet(n.toLong())
            }
            to.shutdownOutput()
        } catch (e: IOException) {
        }
    }
}
