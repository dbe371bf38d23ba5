package app.ui

import android.util.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/** The log reader's state: the poller's job, the logcat process and the parsed entries. */
object LogcatMonitor {
    var job: Job? = null
    var process: Process? = null

    // Unbounded, so the reader's trySend never fails; LogRepository collects it.
    val entries = Channel<LogEntry>(Channel.UNLIMITED)

    private var lastKey = 0L

    // "I/Tag     : message": logcat pads the tag to 8 characters.
    private val tagLine = Regex("([VDIWEFA])/(.*?) *: (.*)")

    /** One `-v tag` line as an entry; any other line (e.g. "--------- beginning of main") gives null. */
    fun parse(line: String): LogEntry? {
        val (level, tag, text) = tagLine.matchEntire(line)?.destructured ?: return null
        val priority = when (level) {
            "V" -> Log.VERBOSE
            "D" -> Log.DEBUG
            "I" -> Log.INFO
            "W" -> Log.WARN
            "E" -> Log.ERROR
            else -> Log.ASSERT
        }
        // Seen once so far; LogRepository counts the repeats. Only the NULL placeholder is essential.
        return LogEntry("log_${++lastKey}", "$tag: $text", 1, priority >= Log.ERROR, priority, false)
    }
}
