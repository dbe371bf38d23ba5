package collections

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

import iterators.SourceIterator
import text.RangeMatcher
import text.RangesIterator

/** Sequence whose iteration strategy is selected by [kind]; [source] and [transform] are interpreted per kind. */
public class TransformSequence(public val kind: Int, public val source: Any?, public val transform: Any?) : ElementSequence<Any?> {

    /**
     * Kind 3 iterates the ranges of input found by matcher.
     */
    public constructor(input: CharSequence, matcher: RangeMatcher) : this(3, input, matcher)

    /**
     * Kind 2 yields each element of source passed through transform, one at a time as iteration
     * advances.
     */
    public constructor(source: ElementSequence<Any?>, transform: (Any?) -> Any?) : this(2, source, transform)

    override fun iterator(): Iterator<Any?> {
        when (kind) {
            // Kind 0 hands this sequence to SourceIterator; any kind other than 0 to 2 falls back
            // to ranges iteration.
            0 -> return SourceIterator(this)
            1 -> {
                // Copies the source into a list and sorts it with the comparator held in transform.
                val source = source as ElementSequence<Any?>
                // Kind 1 reads the whole source before returning the first element, so an endless
                // source never yields.
                val list = ArrayList<Any?>()
                for (item in source) {
                    list.add(item)
                }
                Collections.sort(
                    list,
                    transform as Comparator<Any?>
                )
                return list.iterator()
            }
            2 -> return MappingIterator(this)
            else -> return RangesIterator(this)
        }
    }

}
