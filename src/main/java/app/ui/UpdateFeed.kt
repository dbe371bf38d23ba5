package app.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

// The app's repository; a tag's page lies under it.
private const val REPOSITORY = "https://code.example/app-author/tg-ws-proxy-android"

/**
 * The address of the release feed, a JSON API with releases/latest and tags. The system property
 * tgwsproxy.release_feed points it elsewhere (tests and runs use a local stand-in).
 */
fun releaseFeed(): String = System.getProperty("tgwsproxy.release_feed") ?: "https://code.example/api/repos/app-author/tg-ws-proxy-android"

/**
 * The latest release or, when none is published, the newest tag; null when the feed cannot be
 * read.
 */
fun fetchLatestRelease(): AppReleaseInfo? {
    val feed = releaseFeed().trimEnd('/')
    return try {
        val release = readFeed("$feed/releases/latest")
        if (release != null) {
            val json = JSONObject(release)
            AppReleaseInfo(json.getString("tag_name"), json.getString("html_url"), ReleaseChannel.Release)
        } else {
            val tag = JSONArray(readFeed("$feed/tags") ?: return null).optJSONObject(0) ?: return null
            val name = tag.getString("name")
            AppReleaseInfo(name, "$REPOSITORY/releases/tag/$name", ReleaseChannel.Tag)
        }
    } catch (e: Exception) {
        Log.w("TgWsProxy", "[WARN] Update feed: $e")
        null
    }
}

// The body of a 200 answer; null for any other status.
private fun readFeed(url: String): String? {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.connectTimeout = 10_000
    connection.readTimeout = 10_000
    connection.setRequestProperty("Accept", "application/json")
    try {
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
        return connection.inputStream.bufferedReader().use { it.readText() }
    } finally {
        connection.disconnect()
    }
}

/**
 * True when remote names a higher version than local. Both are compared by their dotted numbers
 * after an optional "v", missing parts counting as 0: v1.10 is newer than v1.9, v1.2 equals 1.2.0.
 */
fun isNewerVersion(local: String, remote: String): Boolean {
    val old = versionNumbers(local)
    val new = versionNumbers(remote)
    for (i in 0 until maxOf(old.size, new.size)) {
        val a = old.getOrElse(i) { 0L }
        val b = new.getOrElse(i) { 0L }
        if (a != b) return b > a
    }
    return false
}

private fun versionNumbers(version: String): List<Long> =
    version.trim().removePrefix("v").removePrefix("V").takeWhile { it.isDigit() || it == '.' }.split('.').map { it.toLongOrNull() ?: 0L }

/**
 * MainContent's start-up check: UpdateChecker over the stored settings (the check interval in
 * hours, the last check time, and the postponed time and tag). The release to offer, or null.
 */
suspend fun SettingsStore.pendingUpdate(context: Context, versionTag: String, updateIntervalHours: Int, updateCheckedAt: Long, postponedUntil: Long, postponedVersion: String): AppReleaseInfo? {
    val update = mutableStateOf<AppReleaseInfo?>(null)
    coroutineScope {
        UpdateChecker(versionTag, this@pendingUpdate, context, mutableStateOf(updateIntervalHours), mutableStateOf(updateCheckedAt),
            mutableStateOf<String?>(postponedVersion), mutableStateOf(postponedUntil), update).run(this)
    }
    return update.value
}

/** The dialog's "update": stores the entry and opens the release page (UpdateDialogAction 1). */
suspend fun SettingsStore.acceptUpdate(context: Context, info: AppReleaseInfo) {
    coroutineScope { UpdateDialogAction(context, this, mutableStateOf(info), this@acceptUpdate, info, 1).invoke() }
}

/** The dialog's "later": the toast, and the tag postponed for 24 h (UpdateDialogAction 0). */
suspend fun SettingsStore.postponeUpdate(context: Context, info: AppReleaseInfo) {
    coroutineScope { UpdateDialogAction(context, this, mutableStateOf(info), this@postponeUpdate, info, 0).invoke() }
}
