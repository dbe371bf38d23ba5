/*
 * Checks how bring-into-view requests that share one content node's queue cancel each other. Each
 * call builds a PointerSuspendLambda over a fixed bounds rectangle and invokes it; the call then
 * suspends while its request waits in the content node's requestQueue. The test starts an outer
 * request and then a request inside it. A third request holds the inner one but only part of the
 * outer one, and it leaves one entry in the queue and cancels both earlier callers.
 */
package app.gesture

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import app.viewrequest.ContentNode
import app.viewrequest.RequestQueue
import app.viewrequest.ViewRequestNode
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PointerSuspendLambdaTest {
    // Coordinates that are attached, with the child placed at the node's origin.
    private val layout = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LayoutCoordinates::class.java)) { _, method, _ ->
        if (method.name == "isAttached") true else Rect.Zero
    } as LayoutCoordinates

    /**
     * isMaxVisible is always false, so no request counts as already visible, and launchAnimation
     * only sets the flag, so nothing moves the queue on and requests stay waiting.
     */
    private val content = object : ContentNode {
        override val viewportSize = IntSize(100, 100)
        override val requestQueue = RequestQueue()
        override var isAnimationRunning = false
        override fun isMaxVisible(bounds: Rect, viewportSize: IntSize) = false
        override fun launchAnimation() { isAnimationRunning = true }
    }

    private val node = object : ViewRequestNode {
        override val contentNode = content
        override val coordinates = layout
    }

    /**
     * Suspends the caller until its request is finished or cancelled.
     */
    private suspend fun bringIntoView(bounds: Rect) = PointerSuspendLambda(16, node, layout, { bounds }).invoke(null)

    @Test
    fun aNewerRequestOverlappingAnOlderOneCancelsItAndTheNewerOnesAfterIt() = runBlocking {
        // UNDISPATCHED runs each launch on this thread up to its first suspension, so its request
        // is already queued when the next line runs.
        val outer = launch(start = CoroutineStart.UNDISPATCHED) { bringIntoView(Rect(0f, 0f, 100f, 100f)) }
        val inner = launch(start = CoroutineStart.UNDISPATCHED) { bringIntoView(Rect(10f, 10f, 20f, 20f)) }
        assertEquals(2, content.requestQueue.requests.size)
        // Holds the inner request but only part of the outer one.
        val newer = launch(start = CoroutineStart.UNDISPATCHED) { bringIntoView(Rect(5f, 5f, 150f, 150f)) }
        assertEquals(1, content.requestQueue.requests.size)
        outer.join()
        inner.join()
        // Only the newer request is still waiting, so it must be cancelled here or runBlocking
        // would wait for it forever.
        assertTrue(outer.isCancelled && inner.isCancelled && newer.isActive)
        newer.cancel()
    }
}
