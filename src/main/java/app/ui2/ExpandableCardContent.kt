/*
 * Draws a collapsible section. A clickable header row holds an icon tile, a title, the subtitle
 * passed to metaChip, and a down arrow, with the body below it sliding and fading in and out. The
 * caller owns all state: expanded, the arrow angle and the onClick that toggles them.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The ColumnScope receiver means this must be called inside a Column, where the header and the
 * animated body stack vertically.
 */
@Composable
fun ColumnScope.ExpandableCardContent(
    onClick: () -> Unit,
    expanded: Boolean,
    subtitle: String,
    icon: @Composable () -> Unit,
    title: String,
    arrowRotation: State<Float>,
    body: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Header row; a tap on it toggles the section.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The caller's icon is drawn inside a rounded primaryContainer tile at the start of the
        // row.
        Surface(
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            content = icon,
        )
        // weight(1f) lets the title take all the leftover width, so the chip and the arrow stay
        // pinned at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        metaChip(subtitle)
        // The arrow's angle is read from the caller's State on each recomposition. A value of 180
        // turns the down arrow to point up.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(24.dp).rotate(arrowRotation.value),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    // The enter and exit transitions each combine a vertical size change with a fade. The body
    // receives the AnimatedVisibilityScope, so it can add its own enter and exit effects.
    AnimatedVisibility(
        visible = expanded,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
        content = body,
    )
}
