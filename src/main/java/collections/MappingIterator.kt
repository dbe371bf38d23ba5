/*
 * Wraps the owner's source iterator and applies the owner's transform lazily, one element per next
 * call.
 */
package collections

public class MappingIterator(public val owner: TransformSequence) : Iterator<Any?> {
    public val iterator: Iterator<Any?> = (owner.source as ElementSequence<Any?>).iterator()
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): Any? = (owner.transform as (Any?) -> Any?).invoke(iterator.next())
}
