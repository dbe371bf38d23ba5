package com.amurcanov.tgwsproxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.ProxyLauncher
import app.ui.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** After the device boots, starts the proxy with the saved settings when Autostart is on. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val result = goAsync()
        CoroutineScope(Dispatchers.Default).launch {
            try {
                if (SettingsStore(context).autoStart.first()) ProxyLauncher.start(context, false)
            } finally {
                result.finish()
            }
        }
    }
}
