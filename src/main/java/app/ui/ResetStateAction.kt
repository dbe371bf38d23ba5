/*
 * Exposes two Compose state updates through one function type so that it can be passed as a
 * lambda. The public constructor used fixes the mode and the type that target must have.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

// Mode 0 selects the given index, mode 1 resets the selection and the accumulated offset.
internal class ResetStateAction private constructor(
    private val mode: Int,
    private val selectedIndex: MutableIntState,
    private val target: Any,
    private val scrollOffset: MutableFloatState
) : (Any?) -> Any {
    /**
     * Select mode: for example, invoke(2) leaves selectedIndex at 2, target at -1 and scrollOffset
     * at 0.
     */
    constructor(selectedIndex: MutableIntState, target: MutableIntState, scrollOffset: MutableFloatState) :
        this(0, selectedIndex, target, scrollOffset)

    constructor(target: Ref.FloatRef, selectedIndex: MutableIntState, scrollOffset: MutableFloatState) :
        this(1, selectedIndex, target, scrollOffset)

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val targetState = target as MutableIntState
                val index = p1 as Int
                selectedIndex.intValue = index
                targetState.intValue = -1
                scrollOffset.floatValue = 0f
            }
            else -> {
                // Reset mode zeroes the float ref and scrollOffset and stores -1 for no selection.
                // The argument must still be an Offset, or the cast throws.
                val ref = target as Ref.FloatRef
                val offset = p1 as Offset
                ref.element = 0f
                selectedIndex.intValue = -1
                scrollOffset.floatValue = 0f
            }
        }
        return Unit
    }
}
