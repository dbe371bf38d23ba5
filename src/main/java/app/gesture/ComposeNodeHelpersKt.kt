@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.gesture

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

// The node updates a compiled-form body makes after creating a layout node.
object ComposeNodeHelpersKt {
    fun setMeasurePolicyAndLocals(node: ComposeUiNode.Companion, composer: Composer, measurePolicy: MeasurePolicy, composer2: Composer, locals: CompositionLocalMap): ComposeUiNode.(Int) -> Unit {
        Updater<ComposeUiNode>(composer).set(measurePolicy, node.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, node.SetResolvedCompositionLocals)
        return node.SetCompositeKeyHash
    }

    fun applyCompositeKeyHash(hash: Int, composer: Composer, hash2: Int, setter: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(hash2, setter)
    }
}
