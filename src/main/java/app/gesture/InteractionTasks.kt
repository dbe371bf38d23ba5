@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import androidx.compose.foundation.TapIndicationDelay
import androidx.compose.foundation.hasScrollableContainer
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ui.InteractiveNode
import ui.OverlayDrawNode
import kotlin.coroutines.Continuation

// Coroutine blocks the ui nodes launch (as foundation's clickable and debug indication do); the
// continuation and kind arguments are those of the merged lambda class and are not read.

/** The delayed press of a clickable: waits the tap delay inside a scrolling container, then presses. */
fun PressTask(node: InteractiveNode, offset: Offset, source: MutableInteractionSource, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (node.hasScrollableContainer()) delay(TapIndicationDelay)
    val press = PressInteraction.Press(offset)
    source.emit(press)
    node.pressInteraction = press
}

/** Counts presses, hovers and focuses on the node's source and redraws when one starts or ends. */
fun AttachTask(node: OverlayDrawNode, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    var pressCount = 0
    var hoverCount = 0
    var focusCount = 0
    node.interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> pressCount++
            is PressInteraction.Release -> pressCount--
            is PressInteraction.Cancel -> pressCount--
            is HoverInteraction.Enter -> hoverCount++
            is HoverInteraction.Exit -> hoverCount--
            is FocusInteraction.Focus -> focusCount++
            is FocusInteraction.Unfocus -> focusCount--
        }
        val pressed = pressCount > 0
        val hovered = hoverCount > 0
        val focused = focusCount > 0
        if (node.pressed != pressed || node.hovered != hovered || node.focused != focused) {
            node.pressed = pressed
            node.hovered = hovered
            node.focused = focused
            node.invalidateDraw()
        }
    }
}
