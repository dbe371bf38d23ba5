package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.amurcanov.tgwsproxy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles a button on the update dialog. It closes the dialog, then either postpones the release
 * with a toast or opens the release page. The storage work runs in a coroutine launched on the
 * given scope.
 */
internal class UpdateDialogAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val dialogState: MutableState<AppReleaseInfo?>,
    private val updateRepository: SettingsStore,
    private val release: AppReleaseInfo,
    private val actionKind: Int
) : () -> Unit {
    /**
     * This constructor takes the same arguments in a different order and passes them to the
     * primary one.
     */
    constructor(scope: CoroutineScope, dialogState: MutableState<AppReleaseInfo?>, updateRepository: SettingsStore, release: AppReleaseInfo, context: Context, actionKind: Int) : this(context, scope, dialogState, updateRepository, release, actionKind)

    override fun invoke() {
        // The dialog is cleared first, so it closes for every action kind before any coroutine
        // starts.
        dialogState.value = null
        // 0 and 2 postpone (modes 0 and 1) and show a toast. 1 and any other value open the release
        // page (modes 0 and 1).
        when (actionKind) {
            0 -> {
                // The toast is shown right away in the caller's context, while the postponement is
                // written later in the coroutine.
                Toast.makeText(context, context.getString(R.string.update_postponed_24h), Toast.LENGTH_SHORT).show()
                scope.launch { PostponeUpdate(updateRepository, release, 0).run() }
            }
            1 -> scope.launch { openReleasePage(0, updateRepository, release, context) }
            2 -> {
                Toast.makeText(context, context.getString(R.string.update_postponed_24h), Toast.LENGTH_SHORT).show()
                scope.launch { PostponeUpdate(updateRepository, release, 1).run() }
            }
            else -> scope.launch { openReleasePage(1, updateRepository, release, context) }
        }
    }
}
