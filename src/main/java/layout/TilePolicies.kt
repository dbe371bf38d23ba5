@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import material.composed

// The layout pieces the compiled-form tile and card bodies name.
fun SpacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

object RowPolicies {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

object ColumnPolicies {
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical?, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composed(composer) { columnMeasurePolicy(arrangement ?: Arrangement.Top, alignment) }
}

object RowWeights {
    fun weight(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight) }
}
