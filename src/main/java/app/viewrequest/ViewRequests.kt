package app.viewrequest

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import app.scroll.ViewRequest

// Foundation's bring-into-view nodes as PointerSuspendLambda's last branch uses them (internal
// there, with private members).

/** The queue of requests waiting to be brought into view, oldest first. */
class RequestQueue {
    val requests: MutableVector<ViewRequest> = mutableVectorOf()
}

/** The scrolling node that brings requested bounds into its viewport (ContentInViewNode). */
interface ContentNode {
    val viewportSize: IntSize
    val requestQueue: RequestQueue
    val isAnimationRunning: Boolean

    fun isMaxVisible(bounds: Rect, viewportSize: IntSize): Boolean

    fun launchAnimation()
}

/** The node that passes a child's request to its scrolling node (BringIntoViewResponderNode). */
interface ViewRequestNode {
    val contentNode: ContentNode
    val coordinates: LayoutCoordinates?
}

/** The child's requested bounds in the node's coordinates, or null while either is not placed. */
class RequestBoundsProvider(private val node: ViewRequestNode, private val childCoordinates: LayoutCoordinates, private val localRect: () -> Rect?) : () -> Rect? {
    override fun invoke(): Rect? {
        val coordinates = node.coordinates ?: return null
        if (!childCoordinates.isAttached) return null
        val rect = localRect() ?: return null
        return rect.translate(coordinates.localBoundingBoxOf(childCoordinates, false).topLeft)
    }
}
