package collections

// The sequence types the collections classes name (kotlin.sequences).
typealias ElementSequence<T> = Sequence<T>

/** A sequence that takes its first n elements without nesting (kotlin's DropTakeSequence, internal). */
interface TakeableSequence {
    fun take(n: Int): Sequence<Any?>
}
