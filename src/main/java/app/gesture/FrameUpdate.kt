@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.gesture

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.copy
import flow.AnimatedValue
import kotlin.jvm.internal.Ref

/**
 * The per-frame block of an Animatable run (AnimationRunBlock; kind 4, the only one called): copies the
 * frame into the animatable's state and, when the value passes a bound, clamps it, marks the
 * clamping and cancels the run.
 */
class FrameUpdate(private val animatable: AnimatedValue, private val endState: AnimationState<Any?, AnimationVector>, private val clampingNeeded: Ref.BooleanRef, private val kind: Int) : (AnimationScope<Any?, AnimationVector>) -> Unit {
    override fun invoke(frame: AnimationScope<Any?, AnimationVector>) {
        val state = animatable.internalState
        state.valueState.value = frame.value
        state.velocity = frame.velocityVector.copy()
        state.lastFrameTimeNanos = frame.lastFrameTimeNanos
        state.isRunning = frame.isRunning
        val clamped = animatable.clampToBounds(frame.value)
        if (clamped != frame.value) {
            state.valueState.value = clamped
            endState.value = clamped
            clampingNeeded.element = true
            frame.cancelAnimation()
        }
    }
}
