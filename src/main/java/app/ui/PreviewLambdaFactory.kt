package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.HelpOutline
import androidx.compose.material.icons.automirrored.rounded.MenuBook
import androidx.compose.material.icons.rounded.BugReport
import androidx.compose.material.icons.rounded.Code
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The icon slots of the info tab's tiles and link rows, one per kind: 3 issue, 4 report, 5 help,
 * 6 update, 7 author, 8 app repository, 9 original project, 10 useful material; 15 is the settings
 * save button's icon, drawn in its row. The other kinds have no caller that draws them, so they
 * draw nothing.
 */
class PreviewLambdaFactory(val kind: Int) : (Composer, Int) -> Unit, (Any?, Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        val icon = when (kind) {
            3 -> Icons.Rounded.BugReport
            4 -> Icons.Rounded.Description
            5 -> Icons.AutoMirrored.Rounded.HelpOutline
            6 -> Icons.Rounded.SystemUpdate
            7 -> Icons.Rounded.Person
            8 -> Icons.Rounded.Code
            9 -> Icons.Rounded.Public
            10 -> Icons.AutoMirrored.Rounded.MenuBook
            15 -> Icons.Rounded.Save
            else -> null
        }
        if (icon != null) Icon(icon, null)
    }

    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed)

    // As a row's content; the scope is not needed.
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = invoke(composer, changed)
}
