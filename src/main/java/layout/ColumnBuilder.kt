@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import material.composed

// The row pieces that the compiled-form bodies name: its measure policy, arrangement and weight.
object ColumnBuilder {
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composed(composer) { rowMeasurePolicy(arrangement, alignment) }
}

object Arrangement2 {
    val start: Arrangement.Horizontal = Arrangement.Start
    val center: Arrangement.Horizontal = Arrangement.Center
}

object ColumnScope {
    fun weight(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight) }
}
