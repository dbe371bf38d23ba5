/*
 * Supplies the update dialog. AppUpdateDialogs hands the release and its two callbacks to
 * AppUpdateDialogs.showUpdateDialog along with the caller's composer. AppUpdateDialogContent holds
 * the card's composable body in a field and exposes it as a (Composer, Int) -> Unit, so it can be
 * passed wherever a composable lambda is expected. The card draws the title, the description, a
 * confirm button labelled actionLabel and a "later" text button. onConfirm and onDismiss are
 * handed to those buttons unchanged.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.AppReleaseInfo

/**
 * The update dialog for Kotlin callers: AppUpdateDialogs.showUpdateDialog with "update" and
 * "later" as its two buttons.
 */
@Composable
fun AppUpdateDialogs(update: AppReleaseInfo, onDownload: () -> Unit, onLater: () -> Unit) {
    // currentComposer is the composer of this call, so the dialog joins the caller's composition.
    AppUpdateDialogs.showUpdateDialog(update, onDownload, onLater, currentComposer, 0)
}

/**
 * The update dialog's card: title, description, the update button and "later". Only kind 0, the
 * card, is ever built.
 */
class AppUpdateDialogContent(
    private val description: String,
    private val title: String,
    private val updateInfo: AppReleaseInfo,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val actionLabel: String,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The card is drawn as a surface 92% of the available width with 28 dp corners.
     */
    private val body: @Composable () -> Unit = {
        val colors = MaterialTheme.colorScheme
        Surface(Modifier.fillMaxWidth(0.92f), RoundedCornerShape(28.dp), colors.surface, tonalElevation = 6.dp) {
            // The content has 24 dp of padding, with 16 dp between consecutive children.
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(title, color = colors.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                Text(description, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                // The confirm button fills the width at 52 dp high, and TabContentLambda draws its
                // label from actionLabel.
                Button(onConfirm, Modifier.fillMaxWidth().height(52.dp), shape = RoundedCornerShape(20.dp),
                    content = { TabContentLambda(actionLabel, 0).invoke(this, currentComposer, 0) })
                // The "later" text comes from a lambda shared through AppUpdateDialogComposables.
                TextButton(onDismiss, Modifier.fillMaxWidth(), content = { AppUpdateDialogComposables.laterButtonLambda.invoke(this, currentComposer, 0) })
            }
        }
    }

    /**
     * At runtime a composable lambda with no parameters takes the composer and changed flags, so
     * the cast through Any lets invoke pass them straight on.
     */
    override fun invoke(composer: Composer, changed: Int) = (body as Any as (Composer, Int) -> Unit)(composer, changed)
}
