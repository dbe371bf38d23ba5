/*
 * Links the Quick Settings tile to the proxy service. Mode 0 handles one tap: it stops a running
 * proxy or starts a stopped one, then returns. Any other mode keeps collecting isRunning into a
 * TileStateCollector.
 */
package app.ui

import android.content.Intent
import android.service.quicksettings.Tile

import com.amurcanov.tgwsproxy.ProxyService
import com.amurcanov.tgwsproxy.ProxyTileService

import kotlinx.coroutines.flow.collectLatest

import util.Helpers

class TileStateSync(
    val tile: ProxyTileService,
    val mode: Int
) {
    suspend fun run() {
        // Mode 0 toggles the proxy from the tile; any other mode mirrors the running state
        if (mode == 0) {
            if (ProxyService.isRunning.value) {
                // The tile is marked inactive before the stop intent goes out.
                tile.updateTileState(Tile.STATE_INACTIVE)
                val intent = Intent(tile, ProxyService::class.java)
                intent.setAction(ProxyService.ACTION_STOP)
                tile.startService(intent)
                Helpers.refreshTile(tile)
            } else {
                // The tile turns active only when ProxyLauncher.start returns true.
                tile.updateTileState(if (ProxyLauncher.start(tile, true)) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE)
            }
            return
        }
        // collectLatest cancels a handler still running when a newer value arrives, so only the
        // latest state is applied.
        ProxyService.isRunning.collectLatest(TileStateCollector(tile, null) as suspend (Boolean) -> Unit)
    }
}
