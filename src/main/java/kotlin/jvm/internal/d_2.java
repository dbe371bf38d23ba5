package kotlin.jvm.internal;

import kotlin.collections.LongIterator;

/**
 * Iterator over a long array, under the name ArrayIterable calls (kotlin's array iterator).
 */
public final class d_2 extends LongIterator {

    private final LongIterator iterator;

    public d_2(long[] array) {
        this.iterator = ArrayIteratorsKt.iterator(array);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public long nextLong() {
        return iterator.nextLong();
    }
}
