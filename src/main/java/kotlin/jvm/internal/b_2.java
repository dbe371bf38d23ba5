package kotlin.jvm.internal;

import collections.TakeSequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * The iterator the collections copies build under this name: over an object, float or double
 * array (kotlin's array iterators), or over a TakeSequence (at most count elements of its source).
 */
public final class b_2 implements Iterator<Object>, KMappedMarker {

    private final Iterator<?> iterator;

    private int left;

    public b_2(Object[] array) {
        this.iterator = ArrayIteratorKt.iterator(array);
        this.left = -1;
    }

    public b_2(float[] array) {
        this.iterator = ArrayIteratorsKt.iterator(array);
        this.left = -1;
    }

    public b_2(double[] array) {
        this.iterator = ArrayIteratorsKt.iterator(array);
        this.left = -1;
    }

    public b_2(TakeSequence sequence) {
        this.iterator = sequence.getSource().iterator();
        this.left = sequence.getCount();
    }

    // left is -1 for the array iterators, which have no count.
    @Override
    public boolean hasNext() {
        return left != 0 && iterator.hasNext();
    }

    @Override
    public Object next() {
        if (left == 0) {
            throw new NoSuchElementException();
        }
        if (left > 0) {
            left--;
        }
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
