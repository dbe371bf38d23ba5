/*
 * Records the release's version tag under "update" with the current time in the store, then opens
 * its release page.
 */
package app.ui

import android.content.Context
import util.IntentLauncher

suspend fun openReleasePage(kind: Int, store: SettingsStore, info: AppReleaseInfo, context: Context) {
    store.saveEntry(info.versionTag, "update", System.currentTimeMillis())
    IntentLauncher.openUrl(context, info.releaseUrl)
}
