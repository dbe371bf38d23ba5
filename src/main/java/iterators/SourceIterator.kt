package iterators

import collections.TransformSequence

/**
 * The iterator of a TransformSequence of kind 0, taken as kotlin's generateSequence (its
 * GeneratorSequence iterator): source gives the first element, transform each next one from the
 * one before, until null.
 */
class SourceIterator(private val owner: TransformSequence) : Iterator<Any?> {
    private var nextItem: Any? = null
    private var nextState = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

    private fun calcNext() {
        nextItem = if (nextState == -2) (owner.source as () -> Any?)() else (owner.transform as (Any?) -> Any?)(nextItem)
        nextState = if (nextItem == null) 0 else 1
    }

    override fun next(): Any? {
        if (nextState < 0) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) calcNext()
        return nextState == 1
    }
}
