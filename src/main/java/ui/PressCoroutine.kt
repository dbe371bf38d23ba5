package ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** The clickable node's press handling, as TapHandlerLambda calls it: JobWatcher's watch. */
suspend fun CoroutineScope.pressCoroutine(state: PressGestureScope, offset: Offset, source: MutableInteractionSource, node: InteractiveNode) =
    with(JobWatcher(state, offset, source, node)) { watch() }
