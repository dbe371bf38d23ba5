/*
 * Builds pieces of the help dialog and of the expandable settings cards, and @file:JvmName gives
 * Java callers the class name DialogButton. helpSection takes the composer and changed flags
 * itself and runs its body through composed, so Java code can call it. ExpandableSectionCard
 * animates the arrow's angle and passes it, with the rest of its arguments, to
 * ExpandableCardContent inside an AppSectionCard.
 */
@file:JvmName("DialogButton")

package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import material.composed

/**
 * One section of the help dialog: a bold title over its text.
 */
fun helpSection(title: String, text: String, composer: Composer, changed: Int) = composed(composer) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * A section card whose header toggles its body; the arrow turns with expanded.
 */
@Composable
fun ExpandableSectionCard(
    title: String,
    subtitle: String,
    expanded: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Toggling expanded animates between 0 and 180 degrees, and ExpandableCardContent receives the
    // State itself, not its current value.
    val arrowRotation = animateFloatAsState(if (expanded) 180f else 0f, label = "arrow")
    AppSectionCard {
        ExpandableCardContent(onClick, expanded, subtitle, icon, title, arrowRotation, content)
    }
}
