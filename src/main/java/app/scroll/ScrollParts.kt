@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.scroll

import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CancellableContinuation

// Foundation's scrolling pieces as PointerSuspendLambda kinds 11-15 and the bring-into-view
// branch use them (internal there, with private members, so the ones read are written here).

typealias ScrollingScope = ScrollScope
typealias GestureScope = PressGestureScope

/** A drag's deltas, one call each, until the drag ends. */
typealias DragBlock = suspend ((DragEvent.DragDelta) -> Unit) -> Unit

/** A scrollable state (DefaultScrollableState): whether it scrolls, its mutex and its scope. */
class ScrollController(onDelta: (Float) -> Float) {
    val scrollScope: ScrollScope = object : ScrollScope {
        override fun scrollBy(pixels: Float): Float = if (pixels.isNaN()) 0f else onDelta(pixels)
    }
    val mutex = MutatorMutex()
    val scrollingState: MutableState<Boolean> = mutableStateOf(false)
}

/** The nested-scroll scope a drag scrolls through (foundation's NestedScrollScope). */
interface DraggingScope {
    fun scrollByWithOverscroll(offset: Offset, source: NestedScrollSource): Offset
}

/**
 * The scrolling logic of a scrollable (ScrollingLogic): the scroll scope of the scroll running,
 * the nested scope drags go through, and the axis.
 */
abstract class ScrollDragController(val orientation: Orientation) {
    var scrollScope: ScrollScope = object : ScrollScope {
        override fun scrollBy(pixels: Float): Float = 0f
    }
    abstract val dragScope: DraggingScope

    fun Offset.singleAxisOffset(): Offset = if (orientation == Orientation.Horizontal) copy(y = 0f) else copy(x = 0f)
}

/** Scrolls by each drag delta along the controller's axis, with overscroll (a scrollable's drag). */
class DragScopeAdapter(private val scope: DraggingScope, private val controller: ScrollDragController) : (DragEvent.DragDelta) -> Unit {
    override fun invoke(dragDelta: DragEvent.DragDelta) {
        with(controller) { scope.scrollByWithOverscroll(dragDelta.delta.singleAxisOffset(), NestedScrollSource.UserInput) }
    }
}

/** A request to bring bounds into view, resumed once they are visible (ContentInViewNode.Request). */
class ViewRequest(val currentBounds: () -> Rect?, val continuation: CancellableContinuation<Unit>)
