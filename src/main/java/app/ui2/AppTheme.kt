package app.ui2

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import design.AppColors

// The palettes PaletteSection offers, by the name the settings store; "indigo" is the stored default.
private val paletteSeeds = mapOf("indigo" to 0xFF5B588D, "forest" to 0xFF5F5D68, "espresso" to 0xFF6D4C41)

/**
 * The app's theme from the saved appearance settings: [themeMode] "light" or "dark", anything else
 * follows the system; the wallpaper's dynamic colours where the SDK has them (API 31) and they are
 * on, otherwise the [customTheme] palette. The system bars follow the theme.
 */
@Composable
fun AppTheme(themeMode: String, dynamicColors: Boolean, customTheme: String, content: @Composable () -> Unit) {
    val dark = when (themeMode) {
        "light" -> false
        "dark" -> true
        else -> isSystemInDarkTheme()
    }
    val context = LocalContext.current
    val colorScheme = when {
        dynamicColors && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        else -> paletteScheme(Color(paletteSeeds[customTheme] ?: paletteSeeds.getValue("indigo")), dark)
    }
    val view = LocalView.current
    if (!view.isInEditMode) {
        SideEffect {
            SystemBarsUpdater(view, dark, AppColors(colorScheme.surface.toArgb(), colorScheme.surfaceVariant.toArgb())).invoke()
        }
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}

// A scheme around one seed colour: the seed itself is the light theme's primary and the dark theme's
// primary container; backgrounds are the seed mixed almost to white or to black.
private fun paletteScheme(seed: Color, dark: Boolean): ColorScheme =
    if (dark) {
        darkColorScheme(
            primary = lerp(seed, Color.White, 0.55f),
            onPrimary = lerp(seed, Color.Black, 0.6f),
            primaryContainer = seed,
            onPrimaryContainer = lerp(seed, Color.White, 0.88f),
            secondary = lerp(seed, Color.White, 0.4f),
            secondaryContainer = lerp(seed, Color.Black, 0.45f),
            tertiary = lerp(seed, Color.White, 0.3f),
            background = lerp(seed, Color.Black, 0.86f),
            surface = lerp(seed, Color.Black, 0.82f),
            surfaceVariant = lerp(seed, Color.Black, 0.62f),
            surfaceContainer = lerp(seed, Color.Black, 0.74f),
            outlineVariant = lerp(seed, Color.Black, 0.4f),
        )
    } else {
        lightColorScheme(
            primary = seed,
            onPrimary = Color.White,
            primaryContainer = lerp(seed, Color.White, 0.78f),
            onPrimaryContainer = lerp(seed, Color.Black, 0.55f),
            secondary = lerp(seed, Color.Black, 0.15f),
            secondaryContainer = lerp(seed, Color.White, 0.85f),
            tertiary = lerp(seed, Color.White, 0.25f),
            background = lerp(seed, Color.White, 0.95f),
            surface = lerp(seed, Color.White, 0.97f),
            surfaceVariant = lerp(seed, Color.White, 0.86f),
            surfaceContainer = lerp(seed, Color.White, 0.92f),
            outlineVariant = lerp(seed, Color.White, 0.7f),
        )
    }
