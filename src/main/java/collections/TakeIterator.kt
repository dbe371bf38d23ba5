package collections

/** Iterates over at most [TakeSequence.count] elements of the sequence's source. */
public class TakeIterator(sequence: TakeSequence) : Iterator<Any?> {
    private val iterator: Iterator<Any?> = sequence.source.iterator()
    private var left: Int = sequence.count

    override fun hasNext(): Boolean = left != 0 && iterator.hasNext()

    override fun next(): Any? {
        if (left == 0) {
            throw NoSuchElementException()
        }
        left--
        return iterator.next()
    }
}
