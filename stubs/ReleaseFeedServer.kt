// Stands in for the release server behind the update check (a JSON API that cannot be had
// here). It serves one release or one tag, given as arguments, on 127.0.0.1: GET /releases/latest
// and GET /tags, answered the way that API answers them. The app finds it through the system
// property tgwsproxy.release_feed.
//   run: stubs.ReleaseFeedServerKt <tag> [release|tag] [port]
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress

class ReleaseFeedServer(private val tag: String, private val asRelease: Boolean, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The feed's address, for tgwsproxy.release_feed. */
    val address: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        // A tag without a release answers releases/latest with 404, as the API does.
        server.createContext("/releases/latest") { exchange ->
            if (asRelease) {
                send(exchange, 200, JSONObject().put("tag_name", tag).put("html_url", "$address/releases/tag/$tag").toString())
            } else {
                send(exchange, 404, JSONObject().put("message", "Not Found").toString())
            }
        }
        server.createContext("/tags") { exchange -> send(exchange, 200, JSONArray().put(JSONObject().put("name", tag)).toString()) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun send(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val server = ReleaseFeedServer(args[0], args.getOrElse(1) { "release" } == "release", args.getOrElse(2) { "0" }.toInt())
    println("-Dtgwsproxy.release_feed=${server.address}")
}
