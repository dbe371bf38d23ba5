package app.mutate

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

typealias ScrollPriority = MutatePriority

/** Runs the block on the scroll scope while holding the mutex at the priority (a scroll's body). */
fun MutateLambda(priority: MutatePriority, mutex: MutatorMutex, block: suspend (ScrollScope) -> Unit, scrollScope: ScrollScope, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    mutex.mutateWith(scrollScope, priority, block)
}
