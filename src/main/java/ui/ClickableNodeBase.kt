@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui

import androidx.compose.foundation.FocusableInNonTouchMode
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role

/**
 * The clickable node that SelectableNode, CallbackLambda, PositionInRootLambda and TapHandlerLambda
 * work on, as foundation's AbstractClickableNode (internal there). ClickNode is the same node.
 */
abstract class ClickableNodeBase(
    source: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit
) : InteractiveNode(), SemanticsModifierNode {
    // The source given by the caller; interactionSource may be created later (createIndicationNode).
    var boundSource: MutableInteractionSource? = source
    var boundIndication: Indication? = indication
    var enabledState: Boolean = enabled
    var boundLabel: String? = onClickLabel
    var boundRole: Role? = role
    var onClickAction: () -> Unit = onClick
    // True while the indication node waits for the first interaction to be created.
    var wasTargetSet: Boolean = source == null && indication != null
    // The indication node delegated to, once created.
    var pressDelegate: DelegatableNode? = null
    val focusableInNonTouchMode: DelegatableNode = FocusableInNonTouchMode()
    val focusableNode: DelegatableNode = FocusableNode(source)
    // The node's centre, where a key press is reported.
    var offset: Offset = Offset.Zero
    val coordinatesState: MutableState<LayoutCoordinates?> = mutableStateOf(null)

    init {
        interactionSource = source
    }

    override fun onAttach() {
        if (!wasTargetSet) createIndicationNode()
        if (enabledState) {
            delegate(focusableInNonTouchMode)
            delegate(focusableNode)
        }
    }

    /** Ends the press and hover in progress with their cancel and exit. */
    fun releasePress() {
        interactionSource?.let { source ->
            pressInteraction?.let { source.tryEmit(PressInteraction.Cancel(it)) }
            hoverInteraction?.let { source.tryEmit(HoverInteraction.Exit(it)) }
        }
        pressInteraction = null
        hoverInteraction = null
    }

    /** Creates the indication node (and an interaction source for it) unless it exists. */
    fun createIndicationNode() {
        if (pressDelegate != null) return
        val factory = boundIndication as? IndicationNodeFactory ?: return
        val source = interactionSource ?: MutableInteractionSource().also { interactionSource = it }
        focusableNode.bind(source)
        pressDelegate = delegate(factory.create(source))
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        boundRole?.let { role = it }
        onClick(label = boundLabel) {
            onClickAction()
            true
        }
    }
}

typealias ClickNode = ClickableNodeBase

/** FocusableNode.update: the focusable delegate reports focus on this source. */
fun DelegatableNode.bind(source: MutableInteractionSource?) = (this as FocusableNode).update(source)
