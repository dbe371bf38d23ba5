package app.util

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

/** Runs the block for each gesture, one after another (foundation's awaitEachGesture). */
suspend fun PointerInputScope.repeatEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) = awaitEachGesture(block)
