/*
 * One class implements a suspending function of one argument, and its invoke picks one of several
 * unrelated bodies by the integer kind. The bodies cover text drag and mouse selection gesture
 * loops, lifecycle-bound flow collection, snapshot-flow collection into animations or produced
 * state, press-indication cleanup, interaction emission, list auto-scroll, default-value
 * initialization, scroll mutation, drag scope adapters and bring-into-view request queuing. The
 * constructor slots first, second and third carry each body's dependencies, and each body casts
 * them to the types it expects. The invoke argument is the receiver scope when a body needs one.
 * Kind 6 builds a kind 1 instance, and kind 12 wraps a kind 11 instance in a MutateLambda with the
 * controller's mutex.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.gesture

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.invalidateDraw
import androidx.lifecycle.Lifecycle
import app.animation.ScrollToItemLambda
import app.data.ValueRepository
import app.defaults.DefaultValues
import app.flow.CollectLambda
import app.indication.IndicationNode
import app.indication.InteractionHandler
import app.indication.PressEffect
import app.list.ListLayoutInfo
import app.list.ListScrollState
import app.list.layoutInfoState
import app.list.scrollScope
import app.list.scrollToIndex
import app.data.save
import app.mutate.MutateLambda
import app.mutate.ScrollPriority
import app.observe.ProducedValueCollector
import app.observe.StateSnapshot
import app.scroll.DragBlock
import app.scroll.DragScopeAdapter
import app.scroll.DraggingScope
import app.scroll.GestureScope
import app.scroll.ScrollController
import app.scroll.ScrollDragController
import app.scroll.ScrollingScope
import app.scroll.ViewRequest
import app.text.ClickTracker
import app.text.SelectionGestureLambda
import app.text.ValueCollector
import app.util.repeatEachGesture
import app.viewrequest.RequestBoundsProvider
import app.viewrequest.ViewRequestNode
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Several suspending blocks sharing one class; [kind] selects the block that runs.
 * Blocks that take a receiver get it as the invoke argument, the others use [first].
 */
class PointerSuspendLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : suspend (Any?) -> Unit {

    /**
     * The casts of the slots to generic types cannot be checked at runtime, so a mismatched slot
     * fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        // Every kind outside 0 to 15 falls to the else branch, which is the view-request body.
        when (kind) {
            // coroutineScope makes invoke return only after DragGestureLambda and every child
            // coroutine it starts have completed.
            0 -> {
                val scope = value as PointerInputScope
                coroutineScope(DragGestureLambda(scope, second as TextDragObserver, third as TextFieldSelectionManager, null))
            }
            // Dispatchers.Main.immediate runs the lifecycle block on the main thread, and it skips
            // a re-dispatch when the caller is already there.
            1 -> {
                val scope = value as CoroutineScope
                withContext(
                    Dispatchers.Main.immediate,
                    repeatOnLifecycleBlock(second as Lifecycle, third as CollectLambda),
                )
            }
            // The ClickTracker is created once per invoke and shared by every gesture the repeat
            // loop handles, so its state carries over between consecutive gestures in this pointer
            // input scope.
            2 -> {
                val scope = value as PointerInputScope
                val clickTracker = ClickTracker(scope.viewConfiguration)
                scope.repeatEachGesture(
                    SelectionGestureLambda(third as MouseSelectionObserver, clickTracker, second as TextDragObserver, null),
                )
            }
            // snapshotFlow re-runs the StateReader whenever a snapshot state it read changes, and
            // each new value goes to the mode 0 collector along with the Offset Animatable and
            // this scope.
            3 -> {
                val scope = value as CoroutineScope
                snapshotFlow(StateReader(second as State<*>, 2))
                    .collect(ValueCollector(0, third as Animatable<Offset, AnimationVector2D>, scope))
            }
            // The finally block removes the press from the node's effects and requests a redraw
            // even when animate throws or is cancelled, so the finished press is not left in the
            // drawn effects.
            4 -> {
                val press = third as PressInteraction.Press
                val node = second as IndicationNode
                val effects = node.effects
                try {
                    (first as PressEffect).animate()
                } finally {
                    effects.remove(press)
                    node.invalidateDraw()
                }
            }
            // Every interaction from the source is forwarded to the mode 1 collector with the
            // handler and this scope.
            5 -> {
                val scope = value as CoroutineScope
                (second as MutableInteractionSource).interactions
                    .collect(ValueCollector(1, third as InteractionHandler, scope))
            }
            // When the lifecycle is already DESTROYED nothing is collected and the produced state
            // keeps its value. Otherwise the flow is collected through a kind 1 instance.
            6 -> {
                val scope = value as ProduceStateScope<*>
                val lifecycle = second as Lifecycle
                val collector = CollectLambda(third as Flow<*>, scope, null, 1)
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    coroutineScope(PointerSuspendLambda(1, null, lifecycle, collector))
                }
            }
            // The transition snapshot is turned into a flow, and each emission goes to a collector
            // that also holds the produce scope, the transition and the third state.
            7 -> {
                val scope = value as ProduceStateScope<*>
                val motionState = second as Transition<EnterExitState>
                snapshotFlow(StateSnapshot(motionState, 0))
                    .collect(ProducedValueCollector(scope, motionState, third as State<*>))
            }
            // The handle is disposed only after emit returns, and a null handle is skipped.
            8 -> {
                (first as MutableInteractionSource).emit(second as Interaction)
                (third as DisposableHandle?)?.dispose()
            }
            9 -> {
                val scrolledState = third as MutableState<Boolean>
                val items = first as List<*>
                // An empty list does nothing. For 5 items the target is index 4.
                if (items.isNotEmpty()) {
                    val listState = second as ListScrollState
                    // On the first run the flag is false, so the list jumps straight to the last
                    // index and the flag is set. Later runs go through the scroll target with
                    // ScrollToItemLambda at Default priority.
                    if (scrolledState.value) {
                        val lastIndex = items.size - 1
                        val scrollScope = listState.scrollScope
                        val density = (listState.layoutInfoState.value as ListLayoutInfo).density
                        scrollScope.target.scroll(
                            ScrollPriority.Default,
                            ScrollToItemLambda(lastIndex, density, scrollScope, null),
                        )
                    } else {
                        val lastIndex = items.size - 1
                        ListScrollState.scrollToIndex(listState, lastIndex)
                        scrolledState.value = true
                    }
                }
            }
            10 -> {
                val displayed = third as MutableState<String>
                val source = second as State<String>
                // An empty source gets a generated default, which is shown and saved. "LOADING"
                // leaves the displayed value unchanged. For example, "abc" is copied to displayed
                // as is.
                if (source.value == "") {
                    val generated = DefaultValues.generate()
                    displayed.value = generated
                    (first as ValueRepository).save(generated)
                } else if (source.value != "LOADING") {
                    displayed.value = source.value
                }
            }
            // The scrolling flag is true only while the block runs, and finally resets it even on
            // cancellation or failure.
            11 -> {
                val scrollingState = (second as ScrollController).scrollingState
                val scope = value as ScrollingScope
                scrollingState.value = true
                try {
                    (third as suspend (ScrollingScope) -> Unit)(scope)
                } finally {
                    scrollingState.value = false
                }
            }
            // The kind 11 body runs inside MutateLambda with the given priority, the controller's
            // mutex and its scroll scope, so the flag is raised only when that body actually runs.
            12 -> {
                val controller = first as ScrollController
                val mutex = controller.mutex
                val scrollScope = controller.scrollScope
                val priority = second as ScrollPriority
                val block = PointerSuspendLambda(11, null, controller, third)
                coroutineScope(MutateLambda(priority, mutex, block, scrollScope, null))
            }
            // The raw DraggingScope is wrapped with the controller before it reaches the
            // DragBlock.
            13 -> {
                val scope = value as DraggingScope
                (second as DragBlock).invoke(DragScopeAdapter(scope, third as ScrollDragController))
            }
            // The scope is stored on the controller before the block runs, so anything reading
            // controller.scrollScope during the block against controller.dragScope sees this
            // scope.
            14 -> {
                val scope = value as ScrollingScope
                val controller = second as ScrollDragController
                controller.scrollScope = scope
                val block = third as suspend (DraggingScope) -> Unit
                block(controller.dragScope)
            }
            // Only the position of the pointer change is passed on to the block.
            15 -> {
                val block = first as suspend (GestureScope, Offset) -> Unit
                block(second as GestureScope, (third as PointerInputChange).position)
            }
            else -> {
                val node = first as ViewRequestNode
                val contentNode = node.contentNode
                val boundsProvider = RequestBoundsProvider(node, second as LayoutCoordinates, third as () -> Rect?)
                // When the bounds are null, or the content node reports them as fully visible
                // within its viewport, invoke returns at once without suspending.
                val bounds = boundsProvider()
                if (bounds != null && !contentNode.isMaxVisible(bounds, contentNode.viewportSize)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = ViewRequest(boundsProvider, continuation)
                        val queue = contentNode.requestQueue
                        val requests = queue.requests
                        // The bounds are computed again inside the suspension, and a null result
                        // resumes the caller immediately without queuing.
                        val requestBounds = boundsProvider()
                        if (requestBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            // The cancellation callback is registered with the queue and this
                            // request before the request is inserted.
                            continuation.invokeOnCancellation(CancellationCallback(19, queue, request))
                            // Insert the request right after the newest queued request whose bounds contain it.
                            run enqueue@{
                                // Requests are scanned from newest to oldest, and requests whose
                                // bounds are now null are skipped. With an existing request at
                                // (0,0,100,100) and a new one at (10,10,50,50), the intersection
                                // equals the new rect, so the new request goes right after the
                                // existing one.
                                for (index in (0..requests.size - 1).reversed()) {
                                    val existingBounds = (requests.content[index] as ViewRequest).currentBounds() ?: continue
                                    val intersection = requestBounds.intersect(existingBounds)
                                    if (intersection == requestBounds) {
                                        requests.add(index + 1, request)
                                        return@enqueue
                                    }
                                    // An intersection that differs from both rects means neither
                                    // contains the other, for example (0,0,50,50) against
                                    // (100,100,150,150). In that case every request from the end
                                    // down to this index is cancelled with the cause. When the
                                    // existing rect lies inside the new one, the scan simply
                                    // continues.
                                    if (intersection != existingBounds) {
                                        val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                        for (position in requests.size - 1 downTo index) {
                                            (requests.content[position] as ViewRequest).continuation.cancel(cause)
                                        }
                                    }
                                }
                                // This is reached only when no queued request contains the new
                                // one, including when the queue is empty, and the request then
                                // goes to the front.
                                requests.add(0, request)
                            }
                            // An animation is launched only when none is running.
                            if (!contentNode.isAnimationRunning) {
                                contentNode.launchAnimation()
                            }
                        }
                    }
                }
            }
        }
    }
}
