/*
 * Maps one argument to a result chosen by kind. The kinds cover a null check, starting the logcat
 * polling job, a fade transition, two-digit hex bytes, and formatting or keying log entries.
 */
package collections

import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.DisposableEffectScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.gesture.LogcatTask
import app.ui.LogEntry
import app.ui.ProcessCleanupHandle
import app.ui.LogcatMonitor

/** Single-argument mapping whose behaviour is selected by [kind]. */
public class ResultMapper(public val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> p1 == null
        1 -> {
            // Starts the polling job unless one is still active.
            val scope = p1 as DisposableEffectScope
            val currentJob = LogcatMonitor.job
            // The job is kept in LogcatMonitor, so a call made while it is still active reuses it
            // instead of launching a second poller.
            if (currentJob == null || !currentJob.isActive) {
                LogcatMonitor.job = CoroutineScope(Dispatchers.IO).launch(block = LogcatTask(2, null))
            }
            ProcessCleanupHandle()
        }
        2 -> {
            val state = p1 as AnimatedContentTransitionScope<*>
            val enterSpec = tween<Float>(300)
            val enter = fadeIn(enterSpec)
            val exitSpec = tween<Float>(225)
            val exit = fadeOut(exitSpec)
            ContentTransform(enter, exit)
        }
        // Formats the byte as two lowercase hex digits, e.g. 10 gives "0a" and -1 gives "ff".
        3, 4, 8 -> {
            "%02x".format(p1 as Byte)
        }
        5 -> {
            val entry = p1 as LogEntry
            var type = "INFO"
            val priority = entry.priority
            // Only WARN and ERROR get their own labels; every other priority, including DEBUG,
            // prints as INFO.
            if (priority != Log.WARN) {
                if (priority == Log.ERROR) {
                    type = "ERROR"
                }
            } else {
                type = "WARN"
            }
            val message = entry.message
            // A count above 1 appends a repeat marker, e.g. message "timeout" with priority ERROR
            // and count 3 gives "- [ERROR] timeout (x3)".
            val count = entry.count
            "- [$type] $message${if (count > 1) " (x$count)" else ""}"
        }
        6 -> {
            val entry = p1 as LogEntry
            entry.key
        }
        7 -> {
            val entry = p1 as LogEntry
            "${entry.message} (x${entry.count})"
        }
        else -> {
            val hash = p1 as String
            Unit
        }
    }

}
