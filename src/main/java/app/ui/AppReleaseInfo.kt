/*
 * Immutable value describing one release: its tag, page address and originating channel.
 */
package app.ui

data class AppReleaseInfo(
    val versionTag: String,
    val releaseUrl: String,
    val source: ReleaseChannel
)
