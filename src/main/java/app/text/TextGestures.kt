/*
 * Runs text selection gestures on raw pointer events and reports the results to Compose's
 * selection observers. SelectionGestureLambda waits for a down and sends an untouched primary
 * mouse press to mouseSelection and a touch to touchSelection. Both follow one pointer with drag
 * until it lifts or is cancelled. A ClickTracker kept across gestures counts successive mouse
 * downs, and that count chooses character, word or paragraph selection. ValueCollector receives
 * flow values and either moves the magnifier's Animatable or passes interactions to an
 * InteractionHandler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.text

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.isPrecisePointer
import androidx.compose.foundation.text.selection.isShiftPressed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.ViewConfiguration
import app.indication.InteractionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// Foundation's text selection gestures as PointerSuspendLambda kinds 0 and 2 use them (internal
// there; the gesture steps, private there, are defined here).

/**
 * One selection gesture (kind 2): a primary mouse down selects with the mouse observer (shift
 * extends; two clicks select words, three paragraphs), a touch down selects after a long press.
 */
fun SelectionGestureLambda(mouseObserver: MouseSelectionObserver, clicksCounter: ClickTracker, dragObserver: TextDragObserver, completion: Continuation<*>?): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitDown()
    if (down.isPrecisePointer && down.buttons.isPrimaryPressed && down.changes.all { !it.isConsumed }) {
        // The mouse path needs a primary button and no consumed change, since a consumed change
        // means another handler already took this down.
        mouseSelection(mouseObserver, clicksCounter, down)
    } else if (!down.isPrecisePointer) {
        // A precise pointer with no primary press or with a consumed change matches neither
        // branch, so the gesture ends without selecting.
        touchSelection(dragObserver, down)
    }
}

/**
 * Reads Main-pass events until one in which every change went down, whether consumed or not; moves
 * and ups before that are skipped.
 */
private suspend fun AwaitPointerEventScope.awaitDown(): PointerEvent {
    var event: PointerEvent
    do {
        event = awaitPointerEvent(PointerEventPass.Main)
    } while (!event.changes.all { it.changedToDownIgnoreConsumed() })
    return event
}

/**
 * Selection starts only after a long press that stayed within touch slop of the first down; drag
 * deltas then go to the observer until the pointer lifts.
 */
private suspend fun AwaitPointerEventScope.touchSelection(observer: TextDragObserver, down: PointerEvent) {
    try {
        val firstDown = down.changes.first()
        // Null when the pointer lifted or the long press was cancelled before the timeout; in that
        // case no observer call is made at all.
        val longPress = awaitLongPressOrCancellation(firstDown.id)
        if (longPress != null && distanceIsTolerable(viewConfiguration, firstDown, longPress)) {
            observer.onStart(longPress.position)
            // Returns true when the drag ended in an up and false when it was cancelled, which
            // picks onStop or onCancel below.
            val dragCompletedWithUp = drag(longPress.id) {
                observer.onDrag(it.positionChange())
                it.consume()
            }
            if (dragCompletedWithUp) {
                // Consumes the lift so that handlers checking consumption skip it.
                currentEvent.changes.forEach { if (it.changedToUp()) it.consume() }
                observer.onStop()
            } else {
                observer.onCancel()
            }
        }
    } catch (c: CancellationException) {
        observer.onCancel()
        throw c
    }
}

/**
 * The click count is updated first on every down, even if the observer later refuses the start.
 */
private suspend fun AwaitPointerEventScope.mouseSelection(observer: MouseSelectionObserver, clicksCounter: ClickTracker, down: PointerEvent) {
    clicksCounter.update(down)
    val downChange = down.changes[0]
    val shouldConsumeUp = if (down.isShiftPressed) {
        // A refused extend or start returns at once, so no drag runs and onDragDone is not called.
        if (!observer.onExtend(downChange.position)) return
        // Unlike the touch path, absolute positions are passed here, and a change is consumed only
        // when the observer accepts it.
        drag(downChange.id) { if (observer.onExtendDrag(it.position)) it.consume() }
    } else {
        // A count of 1 gives None and 2 gives Word; 3 or more, a fourth rapid click included,
        // gives Paragraph.
        val adjustment = when (clicksCounter.clicks) {
            1 -> SelectionAdjustment.None
            2 -> SelectionAdjustment.Word
            else -> SelectionAdjustment.Paragraph
        }
        if (!observer.onStart(downChange.position, adjustment)) return
        drag(downChange.id) { if (observer.onDrag(it.position, adjustment)) it.consume() }
    }
    if (shouldConsumeUp) currentEvent.changes.forEach { if (it.changedToUp()) it.consume() }
    // Reached whether the drag ended in an up or was cancelled; a coroutine cancellation skips it.
    observer.onDragDone()
}

/**
 * Counts a mouse's successive clicks: one more when a down follows the last within the double-tap
 * time and near it, otherwise one (foundation's ClicksCounter, private there).
 */
class ClickTracker(private val viewConfiguration: ViewConfiguration) {
    var clicks = 0
    /**
     * Holds the previous down, so each new down is compared with the one just before it, not with
     * the first of the series.
     */
    var prevClick: PointerInputChange? = null

    /**
     * With a 300 ms timeout, downs at 0, 200 and 450 ms at one spot give 1, 2 and 3, and a down at
     * 800 ms resets the count to 1.
     */
    fun update(event: PointerEvent) {
        val currentPrevClick = prevClick
        val newClick = event.changes[0]
        if (currentPrevClick != null && timeIsTolerable(currentPrevClick, newClick) && positionIsTolerable(currentPrevClick, newClick)) {
            clicks += 1
        } else {
            clicks = 1
        }
        prevClick = newClick
    }

    /**
     * The comparison is strict, so a gap equal to the timeout starts a new series.
     */
    fun timeIsTolerable(prevClick: PointerInputChange, newClick: PointerInputChange): Boolean =
        newClick.uptimeMillis - prevClick.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis

    fun positionIsTolerable(prevClick: PointerInputChange, newClick: PointerInputChange): Boolean =
        distanceIsTolerable(viewConfiguration, prevClick, newClick)
}

/**
 * Uses Euclidean distance against the slop for change1's pointer type; for example (0,0) to (3,4)
 * is 5, tolerable only when the slop exceeds 5.
 */
private fun distanceIsTolerable(viewConfiguration: ViewConfiguration, change1: PointerInputChange, change2: PointerInputChange): Boolean =
    (change1.position - change2.position).getDistance() < viewConfiguration.pointerSlop(change1.type)

/**
 * Collects a flow for a library block: kind 0 moves the selection magnifier to each new position
 * (animated when it changes line, at once otherwise); kind 1 hands a ripple's interactions to it.
 */
class ValueCollector(private val kind: Int, private val target: Any, private val scope: CoroutineScope) : FlowCollector<Any?> {
    // Kind 0 treats target as the magnifier's Animatable and value as its Offset; every other kind
    // treats target as an InteractionHandler.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val animatable = target as Animatable<Offset, AnimationVector2D>
            val targetValue = value as Offset
            // Only a move between lines with both positions specified animates; an unspecified
            // start or end, or a move along one line, snaps.
            if (animatable.value.isSpecified && targetValue.isSpecified && animatable.value.y != targetValue.y) {
                // Launched so that emit returns without waiting; a later snapTo or animateTo on
                // the same Animatable cancels this animation.
                scope.launch { animatable.animateTo(targetValue, MagnifierSpringSpec) }
            } else {
                animatable.snapTo(targetValue)
            }
        } else {
            val handler = target as InteractionHandler
            // Press interactions go to handlePressInteraction; any other value must be an
            // Interaction, and it updates the state layer in scope.
            if (value is PressInteraction) handler.handlePressInteraction(value) else handler.updateStateLayer(value as Interaction, scope)
        }
    }
}
