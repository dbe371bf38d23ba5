@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.gesture

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import app.viewrequest.RequestQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// Pieces PointerSuspendLambda's library kinds call in this package; the continuation and kind
// arguments are those of the merged lambda classes and are not read.

/**
 * The text field cursor handle's gestures (kind 0): a down-and-drag on the observer and, at the
 * same time, a tap that shows the selection toolbar.
 */
fun DragGestureLambda(scope: PointerInputScope, observer: TextDragObserver, manager: TextFieldSelectionManager, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    launch(start = CoroutineStart.UNDISPATCHED) { scope.detectDownAndDragGesturesWithObserver(observer) }
    launch(start = CoroutineStart.UNDISPATCHED) { scope.detectTapGestures { manager.showSelectionToolbar() } }
}

/** Reads a state (kind 2, the only one called), so snapshotFlow follows it. */
class StateReader(private val state: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}

/** Removes a cancelled bring-into-view request from the queue (kind 19, the only one called). */
class CancellationCallback(private val kind: Int, private val queue: RequestQueue, private val request: Any) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        queue.requests.remove(request as app.scroll.ViewRequest)
    }
}
