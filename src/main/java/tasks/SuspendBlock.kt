package tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A suspend block written as a state machine (kotlin's SuspendLambda, internal there): create
 * makes a fresh instance for a completion, invokeSuspend runs it up to the next suspension, and
 * on resumption it runs again with the result (a Result) and finally resumes its completion.
 */
abstract class SuspendBlock(val arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun create(completion: Continuation<Any?>): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result).also { if (it === COROUTINE_SUSPENDED) return }
        } catch (e: Throwable) {
            completion!!.resumeWith(Result.failure(e))
            return
        }
        completion!!.resumeWith(Result.success(outcome))
    }
}
