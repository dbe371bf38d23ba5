/*
 * Turns a stream of Preferences snapshots into one setting value per snapshot. Each emitted value
 * is cast to Preferences, and the key chosen by kind is read from it. The stored value, or a fixed
 * default when the key is absent, is then passed on to the downstream collector.
 */
package app.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kinds 0 to 3 each pick one key, and any other kind, negatives included, falls through to
 * extraText. Emitting anything but a Preferences throws ClassCastException.
 */
internal open class PreferencesMapper(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[PreferenceKeys.themeColor] ?: "indigo")
            }
            1 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[PreferenceKeys.dynamicColors] ?: true)
            }
            2 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[PreferenceKeys.themeMode] ?: "")
            }
            3 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[PreferenceKeys.dc2Key] ?: "149.154.167.220")
            }
            else -> {
                val prefs = value as Preferences
                downstream.emit(prefs[PreferenceKeys.extraText] ?: "")
            }
        }
    }
}
