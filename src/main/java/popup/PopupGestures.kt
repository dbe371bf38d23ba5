@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package popup

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed

// Foundation's context-menu helpers the contextmenu copies call.
object PopupAlignment {
    /** Aligns the popup to the position on one axis, or clamps it into the window. */
    @JvmStatic
    fun alignPopupAxis(closeAffinity: Boolean, position: Int, popupLength: Int, windowLength: Int): Int =
        androidx.compose.foundation.contextmenu.alignPopupAxis(position, popupLength, windowLength, closeAffinity)
}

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
