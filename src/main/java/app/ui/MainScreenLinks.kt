package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// The names MainScreenContent, TabSelectionReset and NavigationBarContent use for NavItem and
// ResetStateAction.
typealias Tab = NavItem

internal typealias TabSelectHandler = ResetStateAction

/** A navigation item's click: [onItemClick] with the item's [index]. */
@Suppress("UNCHECKED_CAST")
internal fun itemClickAction(onItemClick: (Int) -> Unit, index: Int) = IntEmitAction(onItemClick, index) as () -> Unit

/** The page for [tab]: TabContentLambda's body, drawn inside the AnimatedContent that switches pages. */
@Composable
internal fun AnimatedContentScope.TabContent(tab: Int, store: SettingsStore) {
    TabContentLambda(store).invoke(this, tab, currentComposer, 0)
}

/** The installed versionName of the app's package. */
fun appVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
