package com.amurcanov.tgwsproxy

import android.service.quicksettings.TileService
import app.ui.TileStateSync
import collections.ValueProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The quick-settings tile: a click starts or stops the proxy, and while shown it mirrors the state. */
class ProxyTileService : TileService() {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var listeningJob: Job? = null

    override fun onClick() {
        ValueProvider(this, 1)()
    }

    override fun onStartListening() {
        listeningJob = scope.launch { TileStateSync(this@ProxyTileService, 1).run() }
    }

    override fun onStopListening() {
        listeningJob?.cancel()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** Sets the tile to Tile.STATE_ACTIVE (running) or Tile.STATE_INACTIVE. */
    fun updateTileState(state: Int) {
        val tile = qsTile ?: return
        tile.state = state
        tile.updateTile()
    }
}
