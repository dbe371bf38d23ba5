/*
 * Runs one drag gesture on top of Compose pointer input: it waits for a first down, optionally
 * waits for the touch slop, and then reports movement until the pointer lifts or the drag stops.
 * The caller's consumeCheck decides whether the slop wait happens at all. The shared totalPan box
 * carries the offset found at slop time back to the caller. Movement is reported in order: onDrag
 * once with the starting down, then onDragChange for each move, and finally onEnd on lift or
 * onCancel otherwise. When the tracked finger lifts while another is still pressed, tracking moves
 * to that other pointer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.gesture

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import kotlin.jvm.internal.Ref

/**
 * Handles one drag gesture: waits for a down, optionally for the touch slop, then reports the
 * movement until the pointer goes up (onEnd) or the drag is cancelled (onCancel).
 */
public class DragGestureDetector(private val consumeCheck: Function0<Boolean>, private val totalPan: Ref.ObjectRef<Offset>, private val orientation: Orientation?, private val onDrag: Function3<PointerInputChange, PointerInputChange, Offset, Unit>, private val onDragChange: Function2<PointerInputChange, Offset, Unit>, private val onCancel: Function0<Unit>, private val onEnd: Function1<PointerInputChange, Unit>) {
   /**
    * The first down is read in the Initial pass. When consumeCheck returns false, that down is
    * consumed at once and used directly as the drag start, with no slop wait.
    */
   suspend fun AwaitPointerEventScope.invoke() {
      val down: PointerInputChange = awaitFirstDown(false, PointerEventPass.Initial);
      val awaitTouchSlop: Boolean = consumeCheck.invoke();
      if (!awaitTouchSlop) {
         down.consume();
      }

      val startDown: PointerInputChange = awaitFirstDown(false);
      // totalPan is reset before each gesture. onDrag therefore sees Offset.Zero on the no-slop
      // path, or the post-slop offset that awaitPointerSlop stores.
      totalPan.element = Offset.Zero;
      var drag: PointerInputChange?;
      if (awaitTouchSlop) {
         // Slop detection is retried until it returns a consumed change, or null when the gesture
         // ends before the slop is passed.
         do {
            drag = awaitPointerSlop(startDown);
         } while (drag != null && !drag.isConsumed);
      } else {
         drag = down;
      }

      if (drag != null) {
         onDrag.invoke(startDown, drag, totalPan.element);
         onDragChange.invoke(drag, totalPan.element);
         // A null result from awaitDragEnd means the drag did not end with a normal lift, so
         // onCancel runs instead of onEnd.
         val up: PointerInputChange? = awaitDragEnd(drag.id);
         if (up != null) {
            onEnd.invoke(up);
         } else {
            onCancel.invoke();
         }
      }
   }

   // Returns the change that passed the slop and got consumed, or null when the gesture ends first.
   private suspend fun AwaitPointerEventScope.awaitPointerSlop(down: PointerInputChange): PointerInputChange? {
      // If the tracked pointer is already up in the current event, no drag can start.
      if (currentEvent.isPointerUp(down.id)) {
         return null;
      }
      val touchSlop: Float = viewConfiguration.pointerSlop(down.type);
      var pointer: PointerId = down.id;
      val touchSlopDetector = TouchSlopDetector(orientation);
      while (true) {
         val event = awaitPointerEvent();
         val dragEvent: PointerInputChange = event.changes.firstOrNull { it.id == pointer } ?: return null;
         if (dragEvent.isConsumed) {
            return null;
         }
         // When the tracked pointer lifts while another is still pressed, tracking switches to
         // that pointer. With no pressed pointer left, slop detection gives up.
         if (dragEvent.changedToUpIgnoreConsumed()) {
            val otherDown: PointerInputChange = event.changes.firstOrNull { it.pressed } ?: return null;
            pointer = otherDown.id;
         } else {
            // A non-null result means the slop was passed. That offset becomes the starting
            // totalPan handed to onDrag.
            val postSlopOffset: Offset? = touchSlopDetector.addPointerInputChange(dragEvent, touchSlop);
            if (postSlopOffset != null) {
               dragEvent.consume();
               totalPan.element = postSlopOffset;
               if (dragEvent.isConsumed) {
                  return dragEvent;
               }
               touchSlopDetector.reset();
            } else {
               // This checks whether another handler consumed the change by the Final pass. If one
               // did, it has claimed the gesture and slop detection stops.
               awaitPointerEvent(PointerEventPass.Final);
               if (dragEvent.isConsumed) {
                  return null;
               }
            }
         }
      }
   }

   // Reports each movement to onDragChange; returns the up change, or null when the drag is cancelled.
   private suspend fun AwaitPointerEventScope.awaitDragEnd(pointerId: PointerId): PointerInputChange? {
      if (currentEvent.isPointerUp(pointerId)) {
         return null;
      }
      var pointer: PointerId = pointerId;
      while (true) {
         val change: PointerInputChange = awaitDragOrUp(pointer) ?: return null;
         if (change.isConsumed) {
            return null;
         }
         if (change.changedToUpIgnoreConsumed()) {
            return change;
         }
         // The delta is read before consume(), because positionChange() reports zero once a change
         // is consumed.
         onDragChange.invoke(change, change.positionChange());
         change.consume();
         pointer = change.id;
      }
   }

   // Waits until the tracked pointer moves along the locked orientation or goes up with no other pointer down.
   private suspend fun AwaitPointerEventScope.awaitDragOrUp(pointerId: PointerId): PointerInputChange? {
      var pointer: PointerId = pointerId;
      while (true) {
         val event = awaitPointerEvent();
         val dragEvent: PointerInputChange = event.changes.firstOrNull { it.id == pointer } ?: return null;
         if (dragEvent.changedToUpIgnoreConsumed()) {
            // An up with no other pressed pointer is returned as is, and awaitDragEnd treats it as
            // the end of the drag.
            val otherDown: PointerInputChange = event.changes.firstOrNull { it.pressed } ?: return dragEvent;
            pointer = otherDown.id;
         } else {
            val positionChange: Offset = dragEvent.positionChangeIgnoreConsumed();
            // Only motion along the locked axis counts. For example, with Vertical and a change of
            // (5, 0), motion is 0, so the event is skipped. With a null orientation, the same
            // change gives a distance of 5 and is returned.
            val motion: Float = when (orientation) {
               null -> positionChange.getDistance()
               Orientation.Vertical -> positionChange.y
               else -> positionChange.x
            };
            if (motion != 0f) {
               return dragEvent;
            }
         }
      }
   }

}
