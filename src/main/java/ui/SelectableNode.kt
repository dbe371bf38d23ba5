/*
 * Brings a clickable node in line with new parameters, changing only what differs. A new
 * interaction source first releases any current press. Disabling removes the focus delegates and
 * releases the press, and enabling adds the delegates back. Label, role and enabled changes
 * invalidate semantics. Changes to source or indication, or certain flips of the target flag,
 * rebuild the press delegate, and the focusable node is rebound to the current source at the end.
 */
package ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role

class SelectableNode(
    source: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit
) : ClickableNodeBase(source, indication, enabled, onClickLabel, role, onClick) {
    fun update(
        source: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit
    ) {
        var changed = false
        if (this.boundSource != source) {
            releasePress()
            this.boundSource = source
            this.interactionSource = source
            changed = true
        }
        if (this.boundIndication != indication) {
            this.boundIndication = indication
            changed = true
        }
        if (this.enabledState != enabled) {
            if (!enabled) {
                undelegate(focusableInNonTouchMode)
                undelegate(focusableNode)
                releasePress()
            } else {
                delegate(focusableInNonTouchMode)
                delegate(focusableNode)
            }
            invalidateSemantics()
            this.enabledState = enabled
        }
        if (this.boundLabel != onClickLabel) {
            this.boundLabel = onClickLabel
            invalidateSemantics()
        }
        if (this.boundRole != role) {
            this.boundRole = role
            invalidateSemantics()
        }
        this.onClickAction = onClick
        // True only with no source but an indication; a null source plus a non-null indication
        // gives true.
        val targetChanged = (this.boundSource == null && this.boundIndication != null)
        if (this.wasTargetSet != targetChanged) {
            this.wasTargetSet = targetChanged
            // A flip to false with no delegate present forces a rebuild even when source and
            // indication are unchanged.
            if (!targetChanged && this.pressDelegate == null) changed = true
        }
        if (changed) {
            val currentDelegate: DelegatableNode? = this.pressDelegate
            // If a delegate exists or no target is set, the delegate is dropped and the indication
            // node created again.
            if (currentDelegate != null || !this.wasTargetSet) {
                if (currentDelegate != null) undelegate(currentDelegate)
                this.pressDelegate = null
                createIndicationNode()
            }
        }
        // Runs on every update, so the focusable node follows the latest source even when nothing
        // changed.
        focusableNode.bind(this.interactionSource)
    }
}
