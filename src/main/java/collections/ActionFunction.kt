/*
 * Adapts a stored target into a one-argument function chosen by kind. Kind 0 calls a no-argument
 * factory, and kind 1 passes a Boolean to a callback. Kind 2 adds keyed log-entry items to a lazy
 * list scope. Kind 3 renders a collection element as text, and any other kind renders a map entry
 * as text.
 */
package collections

import androidx.compose.foundation.lazy.LazyListScope

import app.ui.LogEntry
import app.ui2.LazyItemsContent

/** Single-argument callback whose behaviour is selected by [kind]. */
public class ActionFunction(public val target: Any?, public val kind: Int) : (Any?) -> Any? {

    /**
     * This constructor sets kind to 0, so invoking ignores its argument and returns the factory's
     * result.
     */
    public constructor(factory: () -> Any?) : this(factory, 0)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val factory = target as () -> Any?
            factory.invoke()
        }
        1 -> {
            val callback = target as (Any?) -> Any?
            val keepAwake = p1 as Boolean
            callback.invoke(keepAwake)
            Unit
        }
        2 -> {
            // Appends one interval holding all steps to the scope's interval list.
            val steps = target as List<LogEntry>
            val scope = p1 as LazyListScope
            val keyMapper = ResultMapper(6)
            val itemContent = LazyItemsContent(steps)
            scope.items(steps.size, key = { keyMapper(steps[it]) as Any }) { itemContent(this, it) }
            Unit
        }
        3 -> {
            val collection = target as AbstractCollection<*>
            // Printing a placeholder for a self-reference stops the collection's text form from
            // recursing into itself.
            if (p1 === collection) "(this Collection)" else p1.toString()
        }
        else -> {
            val map = target as AbstractMap<*, *>
            val entry = p1 as Map.Entry<*, *>
            "${if (entry.key === map) "(this Map)" else entry.key.toString()}=${if (entry.value === map) "(this Map)" else entry.value.toString()}"
        }
    }

}
