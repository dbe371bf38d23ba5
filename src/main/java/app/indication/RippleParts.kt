@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.indication

import androidx.collection.MutableScatterMap
import androidx.collection.mutableScatterMapOf
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAnimation
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import kotlinx.coroutines.CoroutineScope

// Material's ripple node as PointerSuspendLambda kinds 4 and 5 use it (internal there).

/** One press's ripple animation. */
typealias PressEffect = RippleAnimation

/** A ripple node: the animations of the presses in progress, drawn over the content. */
abstract class IndicationNode : Modifier.Node(), DrawModifierNode {
    val effects: MutableScatterMap<PressInteraction.Press, PressEffect> = mutableScatterMapOf()
}

/** What a ripple node does with the interactions of its source. */
interface InteractionHandler {
    fun handlePressInteraction(interaction: PressInteraction)

    fun updateStateLayer(interaction: Interaction, scope: CoroutineScope)
}
