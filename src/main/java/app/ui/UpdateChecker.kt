/*
 * Runs one update check, timed by a stored interval. It waits until the interval since the last
 * check has passed, fetches the latest release on the IO dispatcher, and records the check time,
 * the remote tag and any error in preferences. If the remote tag is newer and not postponed, it
 * saves that version and publishes the release into updateState.
 */
package app.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.edit
import com.amurcanov.tgwsproxy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class UpdateChecker(
    private val localVersion: String,
    private val updateRepository: SettingsStore,
    private val context: Context,
    private val intervalHours: State<Int>,
    private val lastCheckedAt: State<Long>,
    private val postponedVersion: State<String?>,
    private val postponedUntil: State<Long>,
    private val updateState: MutableState<AppReleaseInfo?>
) {
    suspend fun run(checkScope: CoroutineScope) {
        val hours = intervalHours.value
        // An interval of -1 disables checking. Zero or any other non-positive value falls back to
        // 12 hours. For example, 6 hours gives 21,600,000 ms.
        if (hours == -1) return
        val intervalMs = if (hours > 0) hours * 3_600_000L else 12 * 3_600_000L
        val lastChecked = lastCheckedAt.value
        // Checking waits one interval after the last check.
        if (lastChecked > 0L) {
            val resumeAfter = lastChecked + intervalMs
            val now = System.currentTimeMillis()
            if (resumeAfter > now) {
                delay(resumeAfter - now)
            }
        }
        // The delay may have been long, so the scope is checked again before the network call.
        if (!checkScope.isActive) return
        // The time is taken before the fetch, so the stored check time and the postponement
        // comparison both use the start of the check.
        val checkedAt = System.currentTimeMillis()
        val remoteInfo = withContext(Dispatchers.IO) {
            fetchLatestRelease()
        }
        val remote = remoteInfo?.versionTag ?: ""
        val errorMessage = if (remoteInfo == null) context.getString(R.string.update_check_failed_short) else ""
        // The result is saved even on failure, with an empty tag and the short error text, so the
        // next run waits a full interval.
        ProxyStore.getDataStore(updateRepository.context).edit { preferences ->
            SaveUpdateCheckAction(checkedAt, remote, errorMessage).run(preferences)
        }
        if (remoteInfo == null) {
            Log.w("TgWsProxy", "[WARN] Update check: no release info, local=$localVersion")
            return
        }
        val remoteTag = remoteInfo.versionTag
        val hasUpdate = isNewerVersion(localVersion, remoteTag)
        // A postponement only suppresses the exact tag it was made for, and only until its expiry.
        // A newer tag is offered at once.
        val isPostponed = postponedVersion.value == remoteTag && checkedAt < postponedUntil.value
        Log.i("TgWsProxy", "Update check: local=$localVersion remote=$remoteTag newer=$hasUpdate postponed=$isPostponed")
        if (hasUpdate && !isPostponed) {
            ProxyStore.getDataStore(updateRepository.context).edit { preferences ->
                SaveUpdateVersionAction(remoteTag, checkedAt).run(preferences)
            }
            updateState.value = remoteInfo
        }
    }
}
