@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.gesture

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import ui.contextmenu.ComposeNodeUtils

// The node updates made after a layout node is created.
object ComposeNodeHelpersKt {
    // The same helper as ComposeNodeUtils.setNodeUpdaters, which it calls.
    @Suppress("UNCHECKED_CAST")
    fun setMeasurePolicyAndLocals(node: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap): ComposeUiNode.(Int) -> Unit =
        ComposeNodeUtils.setNodeUpdaters(node, composer, measurePolicy, composer2, locals) as ComposeUiNode.(Int) -> Unit

    fun applyCompositeKeyHash(hash: Int, composer: Composer, hash2: Int, setter: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(hash2, setter)
    }

    // Hash and string helpers for ContextMenuColors.

    /** One step of a data class hash: (acc + hash of the colour) * multiplier. */
    @JvmStatic
    fun combineHash(color: Long, acc: Int, multiplier: Int): Int = (acc + color.hashCode()) * multiplier

    /** Appends the colour as a Color prints, then the text. */
    @JvmStatic
    fun appendColor(color: Long, sb: StringBuilder, text: String): StringBuilder =
        sb.append(androidx.compose.ui.graphics.Color(color.toULong()).toString()).append(text)
}
