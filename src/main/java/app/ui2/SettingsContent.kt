/*
 * Builds the body of a settings menu with three groups: theme mode, dynamic colors with a fallback
 * palette, and app language. Theme mode, dynamic colors and palette values come from the caller
 * and are reported back through callbacks. The language is read from and written to shared
 * preferences here. Picking a theme mode or a language also sets the shared menuState to false,
 * which closes the menu. The dynamic-color switch and the palette leave the menu open.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.amurcanov.tgwsproxy.R

@Composable
fun SettingsContent(
    maxWidth: Dp, themeMode: String, onThemeSelected: (String) -> Unit,
    menuState: MutableState<Boolean>, dynamicColors: Boolean,
    onDynamicColorsToggled: (Boolean) -> Unit,
    customTheme: String, onCustomThemeSelected: (String) -> Unit
) {

    // The 12dp padding on each side adds 24dp, so the whole block fits exactly in maxWidth; for
    // example, maxWidth 300dp gives a 276dp content width.
    Column(
        modifier = Modifier.padding(12.dp).width(maxWidth - 24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.theme),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(start = 4.dp, bottom = 4.dp)
        )
        // Each option compares themeMode with a fixed key to mark itself selected, and on click
        // sends that same key to onThemeSelected.
        ThemeOption(R.drawable.ic_auto, stringResource(id = R.string.theme_system), themeMode == "system") { onThemeSelected("system"); menuState.value = false }
        ThemeOption(R.drawable.ic_light_mode, stringResource(id = R.string.theme_light), themeMode == "light") { onThemeSelected("light"); menuState.value = false }
        ThemeOption(R.drawable.ic_dark_mode, stringResource(id = R.string.theme_dark), themeMode == "dark") { onThemeSelected("dark"); menuState.value = false }

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 4.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
        )

        // Dynamic colors are only available from Android 12 (API 31)
        val isSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        // A stored true still shows as unchecked below API 31, because isSupported is false there.
        val isChecked = dynamicColors && isSupported

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.dynamic_colors),
                color = if (isSupported) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodySmall
            )
            // The switch is disabled on unsupported versions and passes the new value straight to
            // the caller without closing the menu.
            Switch(
                checked = isChecked,
                onCheckedChange = { onDynamicColorsToggled(it) },
                enabled = isSupported,
                modifier = Modifier.scale(0.8f)
            )
        }

        // The palette appears only while dynamic colors are off, so below API 31 it is always
        // shown. PaletteSection's result is invoked with the AnimatedVisibility scope.
        AnimatedVisibility(visible = !isChecked) { PaletteSection(customTheme, onCustomThemeSelected)(this) }

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 4.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
        )

        // If no language is stored in "lang_prefs", it defaults to "ru"; the elvis operator also
        // covers a null return from getString.
        val sharedPreferences = LocalContext.current.getSharedPreferences("lang_prefs", Context.MODE_PRIVATE)
        val currentLang = sharedPreferences.getString("app_language", "ru") ?: "ru"

        // The context may not be an Activity, and then the cast gives null, so the recreate calls
        // below are skipped.
        val activity = LocalContext.current as? Activity

        Text(
            text = "Language / Язык",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(start = 4.dp, bottom = 6.dp)
        )

        ThemeOption(null, "Русский", currentLang == "ru") {
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // recreated activity already reads the new language.
            sharedPreferences.edit().putString("app_language", "ru").apply()
            activity?.recreate()
            menuState.value = false
        }
        ThemeOption(null, "English", currentLang == "en") {
            sharedPreferences.edit().putString("app_language", "en").apply()
            activity?.recreate()
            menuState.value = false
        }
    }

}
