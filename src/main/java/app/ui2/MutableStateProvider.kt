/*
 * Creates a new MutableState seeded from a read-only State's current value, picking the state type
 * by kind: 5 gives an int state, 6, 7, 8 and 10 a Boolean one, any other a String one.
 */
package app.ui2

import androidx.compose.runtime.State

private class MutableStateProvider(
    private val source: State<Any>,
    private val kind: Int,
) : () -> androidx.compose.runtime.MutableState<Any?> {
    override fun invoke(): androidx.compose.runtime.MutableState<Any?> {
        return when (kind) {
            // Any number is truncated toward zero, so 2.7 seeds 2; a non-number value under kind 5
            // throws ClassCastException.
            5 -> androidx.compose.runtime.mutableIntStateOf((source.value as Number).toInt()) as androidx.compose.runtime.MutableState<Any?>
            6, 7, 8, 10 -> androidx.compose.runtime.mutableStateOf(source.value as Boolean) as androidx.compose.runtime.MutableState<Any?>
            else -> androidx.compose.runtime.mutableStateOf(source.value as String) as androidx.compose.runtime.MutableState<Any?>
        }
    }
}
