/*
 * Runs one animation on an animated value as a resumable coroutine body. Step 0 seeds the
 * velocity, the target and the running flag, copies the current state into a new AnimationState,
 * and passes it to MotionRunner with a per-frame update. Step 1 resumes after that call. On normal
 * completion and on cancellation alike, endAnimation is called on the value, and the result pairs
 * an end reason with the final state.
 */
package flow

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import java.util.concurrent.CancellationException

import app.gesture.FrameUpdate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tasks.SuspendBlock

/**
 * Suspendable body that runs [animation] on [animatable] from [initialVelocity],
 * ending the animation on completion or cancellation.
 */
public class AnimationRunBlock(
    public val animatable: AnimatedValue,
    public val initialVelocity: Any?,
    public val animation: Animation<Any?, AnimationVector>,
    public val startTimeNanos: Long,
    completion: Continuation<Any?>?
) : SuspendBlock(1, completion), (Any?) -> Any? {
    /**
     * endState and clampingNeeded are set in step 0 and read after resumption, so they must be
     * fields rather than locals to outlive the suspension.
     */
    public lateinit var endState: AnimationState<Any?, AnimationVector>
    public lateinit var clampingNeeded: kotlin.jvm.internal.Ref.BooleanRef
    /**
     * This is the resume point: 0 before the animation starts, and 1 once MotionRunner returns or
     * resumes this continuation.
     */
    public var label: Int = 0

    override fun create(completion: Continuation<Any?>): Continuation<Any?> {
        val animation = this.animation
        val startTimeNanos = this.startTimeNanos
        return AnimationRunBlock(animatable, initialVelocity, animation, startTimeNanos, completion)
    }

    /**
     * Each call builds a fresh instance bound to the given continuation and runs it from step 0.
     */
    override fun invoke(p1: Any?): Any? = (create(p1 as Continuation<Any?>) as AnimationRunBlock).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val animation = this.animation
        val animatable = this.animatable
        when (label) {
            0 -> {
                (result as? Result<*>)?.getOrThrow()
                val outcome = try {
                    animatable.internalState.velocity = animatable.converter.toVector.invoke(initialVelocity)
                    animatable.targetState.value = animation.targetValue
                    animatable.runningState.value = true
                    val current = animatable.internalState
                    val value = current.valueState.value
                    val velocity = MotionSpecs.copyVector(current.velocity)
                    // The finish time is passed as Long.MIN_VALUE, which marks it as unspecified
                    // because the run has not ended yet.
                    endState = AnimationState(current.converter, value, initialVelocityVector = velocity, current.lastFrameTimeNanos, Long.MIN_VALUE, current.isRunning)
                    clampingNeeded = kotlin.jvm.internal.Ref.BooleanRef()
                    val block = FrameUpdate(animatable, endState, clampingNeeded, 4)
                    // label is set before the call so that, if the call suspends, resumption
                    // continues at step 1.
                    label = 1
                    MotionRunner.animate(endState, animation, startTimeNanos, block, this)
                } catch (e: CancellationException) {
                    AnimatedValue.endAnimation(animatable)
                    throw e
                }
                // If animate suspended, returning the marker hands control back; otherwise
                // execution falls through to build the result.
                if (outcome === COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            1 -> try {
                (result as? Result<*>)?.getOrThrow()
            } catch (e: CancellationException) {
                AnimatedValue.endAnimation(animatable)
                throw e
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return try {
            // 1 when the value had to be clamped to a bound, 2 when the animation finished normally.
            val endReason = if (!clampingNeeded.element) 2 else 1
            AnimatedValue.endAnimation(animatable)
            MotionResult(endReason, endState)
        } catch (e: CancellationException) {
            AnimatedValue.endAnimation(animatable)
            throw e
        }
    }
}
