package app.gesture

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.CopyLogsAction
import app.ui.MainContentLambda
import app.ui.ResetStateAction
import app.ui.Tab
import app.ui.TabSelectionReset
import kotlin.jvm.internal.Ref

/**
 * Switches [current] one tab by a horizontal drag. While dragging, [target] is the neighbouring tab
 * the drag points at and [progress] how far towards it (1 at 180 px); letting go past halfway selects
 * it. A start or a cancel clears both.
 */
suspend fun PointerInputScope.detectTabSwipe(
    target: MutableIntState,
    progress: MutableFloatState,
    tabs: List<Tab>,
    current: MutableIntState,
) {
    val dragTotal = Ref.FloatRef()
    val onDrag = MainContentLambda(dragTotal, tabs, target, progress, current, 3)
    @Suppress("UNCHECKED_CAST")
    detectHorizontalDragGestures(
        onDragStart = { ResetStateAction(dragTotal, target, progress).invoke(it) },
        onDragEnd = TabSelectionReset(tabs, target, progress, current),
        onDragCancel = CopyLogsAction(0, target, progress) as () -> Unit,
        onHorizontalDrag = { change, amount -> onDrag(change, amount) },
    )
}
