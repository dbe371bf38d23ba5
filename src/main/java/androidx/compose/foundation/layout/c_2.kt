package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// The size modifiers under the names that the compiled-form bodies use.
object c_2 {
    @JvmField val c: Modifier = Modifier.fillMaxWidth()
    fun b(modifier: Modifier, fraction: Float) = modifier.fillMaxHeight(fraction)
    fun n(modifier: Modifier, width: Dp) = modifier.width(width)
    fun a(modifier: Modifier, width: Dp, height: Dp) = modifier.size(width, height)
    fun d(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    fun f(modifier: Modifier, height: Float) = modifier.height(Dp(height))
    fun k(modifier: Modifier, size: Dp) = modifier.size(size)
    fun k(modifier: Modifier, size: Float) = modifier.size(Dp(size))
}

// padding(horizontal, vertical); a bit set in mask leaves that side at 0 (1 horizontal, 2 vertical).
object b_2 {
    fun h(modifier: Modifier, horizontal: Dp, vertical: Dp) = modifier.padding(horizontal, vertical)
    fun i(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int) =
        modifier.padding(if (mask and 1 != 0) Dp(0f) else horizontal, if (mask and 2 != 0) Dp(0f) else vertical)
    fun i(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) = i(modifier, Dp(horizontal), Dp(vertical), mask)
}
