/*
 * Emits the given press to the node's interaction source when kind is 0, and its Release for any
 * other kind; a null source skips both.
 */
package ui

import androidx.compose.foundation.interaction.PressInteraction

class DispatchCoroutine(
    private val kind: Int,
    private val node: InteractiveNode,
    private val press: PressInteraction.Press
) {
    suspend fun execute() {
        val source = node.interactionSource ?: return
        when (kind) {
            0 -> source.emit(press)
            else -> source.emit(PressInteraction.Release(press))
        }
    }
}
