/*
 * Each value the flow emits is written into the produced state. Completion and kind are stored but
 * not read.
 */
package app.flow

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/** Collects the flow into the produced state (collectAsStateWithLifecycle's block; kind 1). */
class CollectLambda(private val flow: Flow<*>, private val scope: ProduceStateScope<*>, private val completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast is needed because a star-projected scope cannot accept a write.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(ignored: CoroutineScope) {
        flow.collect { (scope as ProduceStateScope<Any?>).value = it }
    }
}
