/*
 * Restarts the proxy from the notification by stopping the current instance and starting a new one
 * with the last stored settings.
 */
package app.ui

import android.util.Log
import com.amurcanov.tgwsproxy.ProxyService
import com.amurcanov.tgwsproxy.R
import kotlinx.coroutines.delay

internal class RestartProxyAction(private val service: ProxyService) {
    suspend operator fun invoke() {
        Log.i("ProxyService", "Restarting proxy from notification")
        service.updateNotification(service.getString(R.string.notification_restarting), true)
        // The watchdog and stats jobs are cancelled and cleared before the native stop.
        service.watchdogJob?.cancel()
        service.watchdogJob = null
        service.statsJob?.cancel()
        service.statsJob = null
        service.requestNativeStop("restart")
        service.releaseWakeLock()
        service.updateRunningState(false)
        // Waits 350 ms after the service is marked as stopped and before startProxy is called
        // again.
        delay(350)
        service.startProxy(service.lastBindIp, service.lastPort, service.lastIps, service.lastPoolSize, service.lastCfEnabled, service.lastCfPriority, service.lastCfDomain, service.lastSecretKey)
    }
}
