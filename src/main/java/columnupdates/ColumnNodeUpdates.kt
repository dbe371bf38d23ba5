@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package columnupdates

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import app.gesture.ComposeNodeHelpersKt

// The node updates after creating a layout node, as ComposeNodeHelpersKt makes them.
object ColumnNodeUpdates {
    fun applyMeasurePolicy(node: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap) =
        ComposeNodeHelpersKt.setMeasurePolicyAndLocals(node, composer, measurePolicy, composer2, locals)
}
