package app.data

import app.ui.LogEntry
import app.ui.LogcatMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The app's own log as the Logs tab shows it, filled from the logcat reader's entries. */
object LogRepository {
    private val entries = MutableStateFlow<List<LogEntry>>(emptyList())
    val logs: StateFlow<List<LogEntry>> = entries.asStateFlow()

    init {
        CoroutineScope(Dispatchers.Default).launch {
            for (entry in LogcatMonitor.entries) {
                entries.update { list ->
                    val last = list.lastOrNull()
                    // A line that repeats the one before counts on that entry.
                    if (last != null && last.priority == entry.priority && last.message == entry.message) {
                        list.dropLast(1) + last.copy(count = last.count + 1)
                    } else {
                        list + entry
                    }
                }
            }
        }
    }

    fun clear() {
        entries.value = emptyList()
    }
}
