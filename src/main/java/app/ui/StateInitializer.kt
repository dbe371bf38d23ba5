/*
 * Supplies initial UI state by mode: Int 0, the string "packages", Float -1, or a Boolean state,
 * and any unlisted mode gives false. Modes 1 and 8 return Unit, and mode 8 also clears
 * LogRepository.
 */
package app.ui

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import app.data.LogRepository

class StateInitializer(val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> mutableIntStateOf(0)
            1 -> Unit
            2 -> mutableStateOf("packages")
            3 -> mutableFloatStateOf(-1.0f)
            4 -> mutableStateOf(true)
            5 -> mutableStateOf(false)
            6 -> mutableStateOf(true)
            7 -> mutableStateOf(true)
            8 -> {
                LogRepository.clear()
                Unit
            }
            else -> mutableStateOf(false)
        }
    }
}
