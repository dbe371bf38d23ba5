package kotlin.jvm.internal;

import kotlin.collections.IntIterator;

/**
 * Iterator over an int array, under the name ArrayIterable calls (kotlin's array iterator).
 */
public final class c_2 extends IntIterator {

    private final IntIterator iterator;

    public c_2(int[] array) {
        this.iterator = ArrayIteratorsKt.iterator(array);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public int nextInt() {
        return iterator.nextInt();
    }
}
