/*
 * Three seconds after it is invoked, checks whether the running proxy is actually listening on its
 * port and shows the result in the service notification.
 */
package app.ui

import android.util.Log
import app.gesture.ProxyCoroutine
import com.amurcanov.tgwsproxy.ProxyService
import com.amurcanov.tgwsproxy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ProxyVerifier(private val port: Int, private val service: ProxyService, private val bindIp: String) {
    suspend operator fun invoke() {
        delay(3000)
        // If the service stopped during the wait, nothing is checked and the notification is left
        // as it is.
        if (!ProxyService._isRunning.value) return

        val listening = withContext(Dispatchers.IO) {
            // The check runs on Dispatchers.IO, and its Boolean result chooses the notification
            // text.
            ProxyCoroutine(port, service, bindIp).invoke()
        }
        if (listening) {
            service.updateNotification(service.getString(R.string.notification_running), true)
            Log.i("ProxyService", "Proxy verified: listening on port $port")
        } else {
            Log.e("ProxyService", "Proxy NOT listening on port $port after 3000ms")
            service.updateNotification(service.getString(R.string.notification_not_responding), true)
        }
    }
}
