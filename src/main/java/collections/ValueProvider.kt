package collections

import com.amurcanov.tgwsproxy.ProxyTileService

import kotlinx.coroutines.launch

import app.ui.TileStateSync

/** Either returns [value] as is or, for a tile service, starts its refresh task. */
public class ValueProvider(public val value: Any?, public val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> value
        else -> {
            val tile = value as ProxyTileService
            // Launches the refresh on the tile's scope and returns at once; the result is Unit,
            // not the task's outcome.
            tile.scope.launch { TileStateSync(tile, 0).run() }
            Unit
        }
    }

}
