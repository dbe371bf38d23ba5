package app.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import com.amurcanov.tgwsproxy.ProxyService
import kotlinx.coroutines.flow.first

object ProxyLauncher {
    /**
     * Starts ProxyService with the saved settings. The data-centre addresses go as "dc:address"
     * entries, dc being the name of the address's field (1 to 5, 203, 1m to 5m, 203m), only while
     * custom addresses are on; otherwise the native proxy uses its own. The Cloudflare mode and
     * domain are the Proxy switch and address of the settings tab. False
     * when the saved port is not a number or the system refuses the start.
     */
    suspend fun start(context: Context, fromTile: Boolean): Boolean {
        val store = SettingsStore(context)
        val port = store.port.first().toIntOrNull() ?: return false
        val slots = listOf(
            store.dcIp1, store.dcIp2, store.dcIp3, store.dcIp4, store.dcIp5, store.dcIp6,
            store.dcIp7, store.dcIp8, store.dcIp9, store.dcIp10, store.dcIp11, store.dcIp12
        )
        val names = listOf("1", "2", "3", "4", "5", "203", "1m", "2m", "3m", "4m", "5m", "203m")
        val ips = if (!store.customDcEnabled.first()) "" else slots.mapIndexedNotNull { i, slot ->
            slot.first().trim().takeIf { it.isNotEmpty() }?.let { "${names[i]}:$it" }
        }.joinToString(",")
        val intent = Intent(context, ProxyService::class.java)
            .putExtra(ProxyService.EXTRA_BIND_IP, store.host.first())
            .putExtra(ProxyService.EXTRA_PORT, port)
            .putExtra(ProxyService.EXTRA_IPS, ips)
            .putExtra(ProxyService.EXTRA_POOL_SIZE, store.poolSize.first())
            .putExtra(ProxyService.EXTRA_CF_ENABLED, store.proxyEnabled.first())
            .putExtra(ProxyService.EXTRA_CF_DOMAIN, store.proxyAddress.first())
            .putExtra(ProxyService.EXTRA_SECRET_KEY, store.secret.first())
        Log.i("ProxyService", if (fromTile) "Starting proxy from tile" else "Starting proxy")
        return try {
            context.startForegroundService(intent) != null
        } catch (e: IllegalStateException) {
            // Android 12+ refuses a foreground start from the background.
            Log.e("ProxyService", "Start refused", e)
            false
        }
    }
}
