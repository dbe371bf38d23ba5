/*
 * Turns a toolbar callback value into a background settings write: each call casts the argument,
 * picks a string or boolean writer by kind and launches it in the captured scope without waiting
 * for the result.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingsLauncher(
    val scope: CoroutineScope,
    val store: SettingsStore,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val themeMode = param as String
                val action = PrefStringWriter(store, themeMode, 0)
                scope.launch(block = action)
            }

            1 -> {
                val value = param as Boolean
                val action = PrefBoolWriter(store, value, 0)
                scope.launch(block = action)
            }

            2 -> {
                val mode = param as String
                val action = PrefStringWriter(store, mode, 1)
                scope.launch(block = action)
            }

            else -> {
                // Any kind above 2 writes a Boolean through PrefBoolWriter kind 1; an argument of
                // the wrong type throws ClassCastException before anything is launched.
                val enabled = param as Boolean
                val action = PrefBoolWriter(store, enabled, 1)
                scope.launch(block = action)
            }
        }
    }
}
