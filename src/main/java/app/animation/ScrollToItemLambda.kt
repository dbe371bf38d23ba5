@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.animation

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateScrollScope
import androidx.compose.foundation.lazy.layout.animateScrollToItem
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation

// As LazyListState does: farther items are jumped to, the last ones animated.
private const val NumberOfItemsToTeleport = 100

/**
 * The animated scroll to an item, run inside the list's own scroll (LazyListState's
 * animateScrollToItem body): foundation's animation, driven through the scroll already held.
 */
fun ScrollToItemLambda(index: Int, density: Density, scope: LazyLayoutAnimateScrollScope, completion: Continuation<*>?): suspend ScrollScope.() -> Unit = {
    val held = this
    val inPlace = object : LazyLayoutAnimateScrollScope by scope {
        override suspend fun scroll(block: suspend ScrollScope.() -> Unit) = held.block()
    }
    inPlace.animateScrollToItem(index, 0, NumberOfItemsToTeleport, density)
}
