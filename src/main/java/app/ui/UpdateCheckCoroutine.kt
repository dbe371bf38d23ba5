package app.ui

import android.content.Context
import util.IntentLauncher

suspend fun UpdateCheckCoroutine(kind: Int, service: SettingsStore, info: AppReleaseInfo, context: Context) {
    // The timestamp is saved under the version tag before the release page opens.
    service.saveEntry(info.versionTag, "update", System.currentTimeMillis())
    IntentLauncher.openUrl(context, info.releaseUrl)
}
