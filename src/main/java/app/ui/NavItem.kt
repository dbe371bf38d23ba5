/*
 * Immutable pairing of a navigation label with its vector icon.
 */
package app.ui

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(
    val label: String,
    val icon: ImageVector
) {
}
