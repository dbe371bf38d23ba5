@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.copy
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The animation-core vectors VectorConverter uses.
typealias Vector1D = AnimationVector1D
typealias Vector2D = AnimationVector2D
typealias Vector4D = AnimationVector4D

val TwoWayConverter<Any?, AnimationVector>.toVector: (Any?) -> AnimationVector get() = convertToVector

/** The state an Animatable keeps while it runs (AnimationState, whose setters are internal). */
class AnimatedState(val converter: TwoWayConverter<Any?, AnimationVector>, initialValue: Any?) {
    val valueState = mutableStateOf(initialValue)
    var velocity: AnimationVector = converter.convertToVector(initialValue).also { it.reset() }
    var lastFrameTimeNanos: Long = Long.MIN_VALUE
    var isRunning: Boolean = false
}

/**
 * Foundation's Animatable as AnimationRunBlock runs it: its state, target, running flag and bounds
 * (null for none), which the value is clamped to on each frame.
 */
class AnimatedValue(initialValue: Any?, val converter: TwoWayConverter<Any?, AnimationVector>) {
    val internalState = AnimatedState(converter, initialValue)
    val targetState = mutableStateOf(initialValue)
    val runningState = mutableStateOf(false)
    var lowerBound: Any? = null
    var upperBound: Any? = null

    /** The value with each of its components kept between the bounds'. */
    fun clampToBounds(value: Any?): Any? {
        if (lowerBound == null && upperBound == null) return value
        val vector = converter.convertToVector(value)
        val lower = lowerBound?.let { converter.convertToVector(it) }
        val upper = upperBound?.let { converter.convertToVector(it) }
        var clamped = false
        for (i in 0 until vector.size) {
            val component = vector[i].coerceIn(lower?.get(i) ?: Float.NEGATIVE_INFINITY, upper?.get(i) ?: Float.POSITIVE_INFINITY)
            if (component != vector[i]) {
                clamped = true
                vector[i] = component
            }
        }
        return if (clamped) converter.convertFromVector(vector) else value
    }

    companion object {
        /** Ends a run: no velocity, no last frame, not running. */
        fun endAnimation(animatable: AnimatedValue) {
            animatable.internalState.velocity.reset()
            animatable.internalState.lastFrameTimeNanos = Long.MIN_VALUE
            animatable.internalState.isRunning = false
            animatable.runningState.value = false
        }
    }
}

object MotionSpecs {
    fun copyVector(vector: AnimationVector): AnimationVector = vector.copy()
}

object MotionRunner {
    /** Runs the animation on the state frame by frame; COROUTINE_SUSPENDED while it runs. */
    fun animate(state: AnimationState<Any?, AnimationVector>, animation: Animation<Any?, AnimationVector>, startTimeNanos: Long, block: (AnimationScope<Any?, AnimationVector>) -> Unit, completion: Continuation<Any?>): Any? {
        val run: suspend () -> Unit = { state.animate(animation, startTimeNanos, block) }
        return run.startCoroutineUninterceptedOrReturn(completion)
    }
}

/** How a run ended: 1 at a bound, 2 finished. */
fun MotionResult(endReason: Int, endState: AnimationState<Any?, AnimationVector>): AnimationResult<Any?, AnimationVector> =
    AnimationResult(endState, if (endReason == 1) AnimationEndReason.BoundReached else AnimationEndReason.Finished)
