/*
 * Renders one lazy-list row by drawing the log entry at the given index with LogLine, using only
 * the index.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemsContent(
    private val items: List<app.ui.LogEntry>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list access throws.
        LogLine(items[index])
    }
}
