package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import material.composed

/** The screen's backdrop and main content as the compiled-form MainContentLambda calls them, with its composer. */
object CompiledMainComposables {
    fun ScreenBackground(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) { AppBackdrop(modifier) }

    fun MainContent(settings: SettingsStore, composer: Composer, changed: Int) = composed(composer) { app.ui.MainContent(settings) }
}
