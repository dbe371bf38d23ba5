package ui

import interaction.PressRelease
import interaction.PressStart

class DispatchCoroutine(
    private val kind: Int,
    private val node: InteractiveNode,
    private val ev: PressStart
) {
    suspend fun execute() {
        // Nothing is emitted while there is no interaction source.
        val source = node.interactionSource ?: return
        when (kind) {
            // Kind 0 emits the press and any other kind emits its release.
            0 -> source.emit(ev)
            else -> source.emit(PressRelease(ev))
        }
    }
}
