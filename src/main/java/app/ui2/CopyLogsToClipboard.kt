package app.ui2

import android.content.Context
import app.ui.CopyLogsAction
import app.ui.LogEntry

/** Copies the lines as "message (xN)", one a line, and shows a toast (CopyLogsAction kind 2). */
fun copyLogsToClipboard(context: Context, logs: List<LogEntry>) {
    CopyLogsAction(2, logs, context).invoke()
}
