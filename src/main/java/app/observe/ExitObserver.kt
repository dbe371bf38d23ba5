package app.observe

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

// AnimatedVisibility's check whether an exited child may be disposed (PointerSuspendLambda kind 7).

/** Whether the child's transition has finished exiting (kind 0, the only one called). */
class StateSnapshot(private val transition: Transition<EnterExitState>, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean =
        transition.currentState == EnterExitState.PostExit && transition.targetState == EnterExitState.PostExit
}

/** Produces whether to dispose: once exited, the caller's rule on the current and target states. */
class ProducedValueCollector(
    private val scope: ProduceStateScope<*>,
    private val transition: Transition<EnterExitState>,
    private val shouldDispose: State<*>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val rule = shouldDispose.value as (EnterExitState, EnterExitState) -> Boolean
        (scope as ProduceStateScope<Boolean>).value = if (value == true) rule(transition.currentState, transition.targetState) else false
    }
}
