/*
 * Renders a palette picker: a divider, a small label, then a row of three colour circles, each
 * given a name and an ARGB literal. The selected name and the selection callback come from the
 * constructor. They are passed unchanged to every circle, so the choice itself is stored and
 * applied by whoever builds this class.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.amurcanov.tgwsproxy.R
import app.ui2.PaletteCircle as paletteCircle

internal class PaletteSection(
    private val selectedName: String,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The divider uses outlineVariant at half alpha with 4 dp above and below it, setting
            // this section apart from the content before it.
            HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp), color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
            Text(stringResource(R.string.palette), modifier = Modifier.padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 6.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            // SpaceEvenly puts equal gaps before, between and after the three circles.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                // paletteCircle is an import alias for PaletteCircle. Each call gets its own name
                // and colour but the same selectedName and onSelect.
                paletteCircle("indigo", 0xFF5B588D, selectedName, onSelect)
                paletteCircle("forest", 0xFF5F5D68, selectedName, onSelect)
                paletteCircle("espresso", 0xFF6D4C41, selectedName, onSelect)
            }
            // Leaves 6 dp between the circles and whatever follows this column.
            Spacer(Modifier.height(6.dp))
        }
    }
}
