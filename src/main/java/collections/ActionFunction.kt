package collections

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import app.gesture.ClampedTabShiftEffect
import app.gesture.ItemTypeLookup
import app.gesture.StringConcat
import app.ui2.LazyItemsContent
import callbacks.ComposeCallback
import callbacks.ComposeFactory
import containers.BaseCollection
import containers.BaseMap
import items.ItemContent
import lazylist.ItemListScope
import spans.IndexedInterval

/** Single-argument callback whose behaviour is selected by [kind]. */
public class ActionFunction(public val target: Any?, public val kind: Int) : ComposeCallback {

    public constructor(factory: ComposeFactory) : this(factory, 0)

    /**
     * Kinds 3 and 4 format elements for a string form of a collection or map.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val factory = target as ComposeFactory
            factory.invoke()
        }
        1 -> {
            val callback = target as ComposeCallback
            val keepAwake = p1 as Boolean
            // A non-Boolean argument fails this cast.
            callback.invoke(keepAwake)
            Unit
        }
        2 -> {
            // Appends one interval holding all steps to the scope's interval list.
            val steps = target as List<*>
            val scope = p1 as ItemListScope
            val keyMapper = ResultMapper(6)
            val size = steps.size
            val stableKey = ClampedTabShiftEffect(18, keyMapper, steps)
            val stableType = ItemTypeLookup(steps, 14)
            val itemContent: ComposableLambda = composableLambdaInstance(-632812321, true, LazyItemsContent(steps))
            val intervals = scope.intervals
            val interval = ItemContent(stableKey, stableType, itemContent)
            // An empty list adds no interval and leaves count unchanged.
            if (size >= 0) {
                if (size != 0) {
                    // The start index is read before count advances, e.g. count 5 with 3 steps
                    // gives an interval starting at 5 and count 8.
                    val indexed = IndexedInterval(intervals.count, size, interval)
                    intervals.count += size
                    (intervals.vector as MutableVector<Any?>).add(indexed)
                }
                Unit
            } else {
                kotlinx.coroutines.a_2.c(StringConcat.prefixed(size, "size should be >=0, but was "))
                null
            }
        }
        3 -> {
            val collection = target as BaseCollection<*>
            // A collection that contains itself prints a placeholder instead of recursing into its
            // own string form.
            if (p1 === collection) "(this Collection)" else p1.toString()
        }
        else -> {
            // Key and value are each checked against the map, so an entry that refers to the map
            // prints a placeholder, e.g. "(this Map)=1".
            val map = target as BaseMap<*, *>
            val entry = p1 as Map.Entry<*, *>
            "${if (entry.key === map) "(this Map)" else entry.key.toString()}=${if (entry.value === map) "(this Map)" else entry.value.toString()}"
        }
    }

}
