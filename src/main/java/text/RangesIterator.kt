package text

import collections.TransformSequence

/** Finds the next delimiter from an index: its start and length, or null when there is none. */
typealias RangeMatcher = CharSequence.(Int) -> Pair<Int, Int>?

/**
 * The ranges between delimiters of a TransformSequence of kind 3 (input in source, matcher in
 * transform): kotlin's DelimitedRangesSequence iterator (internal there), from index 0, no limit.
 */
class RangesIterator(owner: TransformSequence) : Iterator<IntRange> {
    private val input = owner.source as CharSequence
    @Suppress("UNCHECKED_CAST")
    private val getNextMatch = owner.transform as RangeMatcher
    private var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
    private var currentStartIndex = 0
    private var nextSearchIndex = 0
    private var nextItem: IntRange? = null

    private fun calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
        } else {
            val match = if (nextSearchIndex > input.length) null else input.getNextMatch(nextSearchIndex)
            if (match == null) {
                nextItem = currentStartIndex..input.lastIndex
                nextSearchIndex = -1
            } else {
                val (index, length) = match
                nextItem = currentStartIndex until index
                currentStartIndex = index + length
                nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
            }
            nextState = 1
        }
    }

    override fun next(): IntRange {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem as IntRange
        nextItem = null
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }
}
