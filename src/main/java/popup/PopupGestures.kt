@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package popup

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed

// Foundation's wait for a right-click down, which is private there.
object PointerGestures {
    /** Waits for a right-click down: the secondary button pressed and every change down. */
    @JvmStatic
    suspend fun AwaitPointerEventScope.awaitContextMenuDown(): PointerEvent {
        while (true) {
            val event = awaitPointerEvent()
            if (event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }) return event
        }
    }
}
