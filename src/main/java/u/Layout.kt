@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import material.composed

// Row and column layout under the names the compiled-form bodies use.
typealias a0_2 = ColumnScope

object k_2 {
    @JvmField val a: Arrangement.Vertical = Arrangement.Top
}

fun h_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

object x_2 {
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composed(composer) { columnMeasurePolicy(arrangement, alignment) }
}

object k1_2 {
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composed(composer) { rowMeasurePolicy(arrangement, alignment) }
}

object n1_2 {
    fun a(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight) }
}
