/*
 * Handles a start error code. Kind 0 shows the code in the notification and stops the proxy three
 * seconds later. Any other kind passes the holder's current state and the code to ErrorReporter.
 */
package app.ui

import com.amurcanov.tgwsproxy.ProxyService
import com.amurcanov.tgwsproxy.R
import kotlinx.coroutines.delay

internal class StartErrorNotifier(private val target: Any, private val errorCode: Int, private val kind: Int) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                val service = target as ProxyService
                service.updateNotification(service.getString(R.string.notification_start_error_code, errorCode), true)
                delay(3000)
                service.stopProxy()
            }
            else -> {
                val holder = target as ProxyHolder
                ErrorReporter.report(holder.state.value, errorCode)
            }
        }
    }
}
