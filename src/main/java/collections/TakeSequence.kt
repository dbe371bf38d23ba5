/*
 * Limits a source sequence to its first count elements. Taking n at or above count returns the
 * same instance, and a smaller n builds a narrower one.
 */
package collections


public class TakeSequence(public val source: ElementSequence<Any?>, public val count: Int) : ElementSequence<Any?>, TakeableSequence {

    init {
        if (count < 0) throw IllegalArgumentException("count must be non-negative, but was $count.")
    }

    override fun iterator(): Iterator<Any?> = TakeIterator(this)

    override fun take(n: Int): ElementSequence<Any?> = if (n >= count) this else TakeSequence(source, n)

}
