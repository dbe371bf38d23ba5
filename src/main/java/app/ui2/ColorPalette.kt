/*
 * Holds a fixed set of ARGB colours as properties of a singleton object, initialised once on first
 * access. The last four names point at earlier values, so darkBackground is the same Color as
 * navy.
 */
package app.ui2

import androidx.compose.ui.graphics.Color

object ColorPalette {
    // Colors that are evaluated but not kept
    init {
        Color(0xFF4CAF50)
        Color(0xFF4CAF50).copy(alpha = 0.12f)
        Color(0xFF1B5E20)
        Color(0xFF81C784)
        Color(0xFF81C784).copy(alpha = 0.15f)
        Color(0xFFC8E6C9)
        Color(0xFFFFA726)
        Color(0xFFFFCC80)
    }

    /**
     * Each literal is read as 0xAARRGGBB with alpha FF, so every named colour here is fully
     * opaque.
     */
    val navy = Color(0xFF1A1A2E)
    val deepNavy = Color(0xFF0D0D1A)
    val lightGray = Color(0xFFE0E0E0)
    val green = Color(0xFF4CAF50)
    val lightBlue = Color(0xFF42A5F5)
    val red = Color(0xFFEF5350)
    val deepOrange = Color(0xFFFF7043)

    init {
        Color(0xFFFFC107)
    }

    val blue = Color(0xFF1E88E5)

    init {
        Color(0xFF24292E)
        Color(0xFF333C47)
    }

    val purple = Color(0xFF8B3FFD)

    // The Logs tab's colours, on the ones above.
    val darkBackground = navy
    val lightBackground = lightGray
    val errorColor = red
    val warningColor = deepOrange
}
