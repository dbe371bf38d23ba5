@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.list

import androidx.compose.foundation.lazy.LazyListAnimateScrollScope
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateScrollScope
import androidx.compose.runtime.State

// A lazy list's state as PointerSuspendLambda kind 9 (the log list's auto-scroll) uses it.
typealias ListScrollState = LazyListState
// The layout info a measured list reports, which carries its density.
typealias ListLayoutInfo = LazyListMeasureResult

/** The list's animated-scroll scope, with the state it scrolls as target. */
class ListScrollScope(val target: LazyListState) : LazyLayoutAnimateScrollScope by LazyListAnimateScrollScope(target)

val LazyListState.scrollScope: ListScrollScope get() = ListScrollScope(this)

/** The list's last layout, read as a state. */
val LazyListState.layoutInfoState: State<LazyListLayoutInfo>
    get() = object : State<LazyListLayoutInfo> {
        override val value: LazyListLayoutInfo get() = layoutInfo
    }

/** Jumps to the item without animation. */
suspend fun LazyListState.Companion.scrollToIndex(state: LazyListState, index: Int) = state.scrollToItem(index)
