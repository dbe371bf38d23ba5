package collections

import text.RangesIterator

/** Iterable over an array of the element kind given by [kind], or over a ranges sequence for kind 0. */
public class ArrayIterable(public val array: Any?, public val kind: Int) : Iterable<Any?> {
    /**
     * Kind 4 expects a FloatArray and every kind above 4 a DoubleArray; any other array type fails
     * the cast.
     */
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> RangesIterator(array as TransformSequence)
        1 -> kotlin.jvm.internal.iterator(array as Array<Any?>)
        2 -> kotlin.jvm.internal.iterator(array as IntArray)
        3 -> kotlin.jvm.internal.iterator(array as LongArray)
        4 -> kotlin.jvm.internal.iterator(array as FloatArray)
        else -> kotlin.jvm.internal.iterator(array as DoubleArray)
    }
}
