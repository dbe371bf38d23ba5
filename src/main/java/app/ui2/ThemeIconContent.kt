/*
 * Draws the theme palette icon centered in a Box whose horizontal and vertical padding come from
 * the constructor, so callers set the space around a fixed-size icon.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amurcanov.tgwsproxy.R

internal class ThemeIconContent(
    private val horizontalPadding: androidx.compose.ui.unit.Dp,
    private val verticalPadding: androidx.compose.ui.unit.Dp,
) {
    @Composable
    operator fun invoke() {
        // The box measures the icon plus padding on both sides: with 12 dp horizontal and 8 dp
        // vertical it is 46 by 38 dp.
        Box(
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
            contentAlignment = Alignment.Center
        ) {
            // The tint is read from the current Material color scheme, so the icon follows theme
            // changes; the theme string serves as its accessibility label.
            Icon(
                painter = painterResource(R.drawable.ic_palette),
                contentDescription = stringResource(R.string.theme),
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    }
}
