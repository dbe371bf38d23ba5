@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import material.composed

// The layout pieces the compiled-form tile and card bodies name.
fun SpacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

object ColumnPolicies {
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical?, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composed(composer) { columnMeasurePolicy(arrangement ?: Arrangement.Top, alignment) }
}
