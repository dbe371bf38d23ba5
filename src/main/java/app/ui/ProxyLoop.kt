/*
 * Runs the proxy service's background upkeep in a coroutine scope. A non-zero mode first launches
 * a mode-0 loop in the same scope, which refreshes the wake lock every 1,500,000 ms. It then polls
 * the native proxy's stats every 3 seconds and writes a traffic line into the notification. Both
 * loops end once the scope stops being active.
 */
package app.ui

import android.util.Log

import com.amurcanov.tgwsproxy.NativeProxy
import com.amurcanov.tgwsproxy.ProxyService
import com.amurcanov.tgwsproxy.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ProxyLoop(
    val service: ProxyService,
    val mode: Int
) {
    suspend fun run(scope: CoroutineScope) {
        // Mode 0 keeps the wake lock fresh; any other mode polls traffic stats
        if (mode == 0) {
            while (scope.isActive) {
                delay(1500000L)
                service.refreshWakeLock()
            }
            return
        }
        scope.launch { ProxyLoop(service, 0).run(this) }
        if (!scope.isActive) {
            return
        }
        delay(3000L)
        while (true) {
            // Polling is skipped, not ended, while the proxy is down or stopping, so it resumes
            // when the proxy runs again.
            if (ProxyService._isRunning.value && !service.stopInProgress) {
                try {
                    val stats = NativeProxy.getStats()
                    if (stats != null) {
                        val up = service.extractStat(stats, "up=")
                        val down = service.extractStat(stats, "down=")
                        val active = service.extractStat(stats, "active=")
                        // The total is upload plus download after parsing their human-readable
                        // sizes. A non-numeric active count shows as 0.
                        val totalBytes = service.parseHumanBytes(up) + service.parseHumanBytes(down)
                        val activeCount = active.toIntOrNull() ?: 0
                        val text = service.getString(
                            R.string.notification_traffic,
                            service.formatBytes(totalBytes),
                            activeCount
                        )
                        service.updateNotification(text)
                    }
                } catch (e: Exception) {
                    // A failed round is only logged, and the loop goes on to the next tick.
                    Log.w("ProxyService", "Stats update failed", e)
                }
            }
            if (!scope.isActive) {
                return
            }
            delay(3000L)
        }
    }
}
