package util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens web addresses in whatever app the system picks for them.
 */
object IntentLauncher {
    // NEW_TASK, since the context may be the application rather than an activity.
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
