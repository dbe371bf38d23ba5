package collections

/** Sequence backed by a builder block, an iterator, an array or an iterable, depending on [kind]. */
public class IterableSequence(public val source: Any?, public val kind: Int) : ElementSequence<Any?> {
    /**
     * Kind 1 returns the stored iterator itself, so every call to iterator() shares one position
     * and the sequence is consumed once.
     */
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> kotlin.sequences.iterator(source as suspend SequenceScope<Any?>.() -> Unit)
        1 -> source as Iterator<Any?>
        2 -> kotlin.jvm.internal.iterator(source as Array<Any?>)
        else -> (source as Iterable<Any?>).iterator()
    }
}
