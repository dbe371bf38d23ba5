package ui

import androidx.compose.runtime.mutableIntStateOf

/**
 * The scroll values SizeModifierNode sets, as foundation's ScrollState keeps them (its setters are
 * internal there).
 */
class SizeState(initial: Int) {
    val valueState = mutableIntStateOf(initial)
    val maxValueState = mutableIntStateOf(Int.MAX_VALUE)
    val viewportSizeState = mutableIntStateOf(0)
}
