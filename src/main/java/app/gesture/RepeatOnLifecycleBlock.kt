package app.gesture

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * The block repeatOnLifecycle runs on the main dispatcher, for PointerSuspendLambda kind 1: runs
 * the block each time the lifecycle is at least started, cancelling it when it drops below, until
 * the lifecycle is destroyed (lifecycle's repeatOnLifecycle, STARTED).
 */
fun repeatOnLifecycleBlock(lifecycle: Lifecycle, block: suspend (CoroutineScope) -> Unit): suspend CoroutineScope.() -> Unit = {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
