package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import functions.ComposeFunction2

/**
 * Draws content centred in a 40 dp box; kind chooses only the modifier call used for the box.
 */
class TileContentLambda(
    val content: ComposeFunction2,   val kind: Int): ComposeFunction2 {
    private val body: @Composable () -> Unit = {
        when (kind) {
            0 -> Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) { content.invoke(currentComposer, 0) }
            // Only kind 1 passes 40 dp twice, as width and height; kinds 0, 2 and any other value share
            // the one-size call.
            1 -> Box(Modifier.size(40.dp, 40.dp), contentAlignment = Alignment.Center) { content.invoke(currentComposer, 0) }
            2 -> Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) { content.invoke(currentComposer, 0) }
            else -> Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) { content.invoke(currentComposer, 0) }
        }
    }

    // The compiled composable body takes the composer and the change flags as plain arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (body as Any as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
        return Unit
    }

}
