package app.gesture

import kotlinx.coroutines.CoroutineScope
import ui.LogcatReader
import kotlin.coroutines.Continuation

/** The log poller's body: runs [LogcatReader] of the same kind (2, the logcat reader). */
class LogcatTask(private val kind: Int, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(LogcatReader(kind, null)) { scope.execute() }
}
