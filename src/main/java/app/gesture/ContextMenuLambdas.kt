@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gesture

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ui.contextmenu.ContextMenuColors
import ui.contextmenu.ContextMenuScope

/** A menu item's label: a composable returning the text (`@Composable () -> String` compiled). */
interface ItemLabel : (Composer, Int) -> String

/**
 * The restart block ContextMenuScope.Content registers (kind 5, the only one called): draws the
 * scope's items again with the same colours.
 */
class RecomposeScopeLambda(private val changed: Int, private val kind: Int, private val scope: Any?, private val colors: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        (scope as ContextMenuScope).Content(colors as ContextMenuColors, composer, updateChangedFlags(changed or 1))
    }
}
