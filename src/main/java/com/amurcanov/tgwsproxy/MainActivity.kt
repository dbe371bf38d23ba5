package com.amurcanov.tgwsproxy

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ui.MainContentLambda
import app.ui.SettingsStore
import app.ui2.AppTheme
import java.util.Locale

/**
 * The app's one screen: the main content and the appearance toolbar in the saved theme and language.
 */
class MainActivity : ComponentActivity() {
    // The language chosen in the toolbar ("lang_prefs"/"app_language", Russian until one is chosen)
    // is applied to the resources before any content is made.
    override fun attachBaseContext(newBase: Context) {
        val language = newBase.getSharedPreferences("lang_prefs", MODE_PRIVATE).getString("app_language", "ru") ?: "ru"
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(Locale(language))
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val context = LocalContext.current
            // One store for the activity's whole composition.
            val store = remember { SettingsStore(context.applicationContext) }
            val scope = rememberCoroutineScope()
            // The toolbar's three settings: theme mode, dynamic colours and the colour palette.
            val themeMode = store.themeMode.collectAsState(initial = "")
            val dynamicColors = store.dynamicColors.collectAsState(initial = true)
            val palette = store.themeColor.collectAsState(initial = "indigo")
            AppTheme(themeMode.value, dynamicColors.value, palette.value) {
                // The root content in its compiled form: composer and changed flags.
                remember(store, scope) { MainContentLambda(store, scope, themeMode, dynamicColors, palette, 0) }(currentComposer, 0)
            }
        }
    }
}
