package util

import android.content.ComponentName
import android.content.Context
import android.service.quicksettings.TileService
import com.amurcanov.tgwsproxy.ProxyTileService

object Helpers {
    /** Asks the system to bind the tile again, so that it shows the current proxy state. */
    fun refreshTile(context: Context) {
        TileService.requestListeningState(context, ComponentName(context, ProxyTileService::class.java))
    }
}
