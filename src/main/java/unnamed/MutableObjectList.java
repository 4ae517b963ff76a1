/*
 * Array-backed list of objects whose size is tracked separately, so capacity can exceed size.
 * Every write first calls ensureMutable and then bumps modCount. Reads, removals and sets check
 * indices against size rather than array length. Appends and inserts grow a full array to
 * size*3/2+1, and mutableCopyWithCapacity returns a new mutable list over a copied array.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableObjectList extends MutabilityAwareList implements RandomAccess {
    /**
     * A shared empty instance flagged as not mutable, with a zero-length array. empty() returns
     * this same object every time.
     */
    public static final MutableObjectList EMPTY = new MutableObjectList(new Object[0], 0, false);
    public Object[] array;
    public int size;

    public MutableObjectList(Object[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.array = elements;
        this.size = size;
    }

    public static MutableObjectList empty() {
        return EMPTY;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        if (i >= 0 && i <= this.size) {
            int currentSize = this.size;
            Object[] elements = this.array;
            if (currentSize < elements.length) {
                System.arraycopy(elements, i, elements, i + 1, currentSize - i);
            } else {
                // The array grows to size*3/2+1, for example from 10 to 16 or from 0 to 1. The
                // elements before and after i are copied in two steps, which leaves slot i free.
                Object[] grown = new Object[((currentSize * 3) / 2) + 1];
                System.arraycopy(elements, 0, grown, 0, i);
                System.arraycopy(this.array, i, grown, i + 1, this.size - i);
                this.array = grown;
            }
            this.array[i] = obj;
            this.size++;
            modCount++;
            return;
        }
        throw new IndexOutOfBoundsException(indexMessage(i));
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    private String indexMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int i) {
        // The requested capacity must hold every current element. For example, size 5 with i = 8
        // gives an 8-slot copy, while i = 4 throws IllegalArgumentException.
        if (i >= this.size) {
            return new MutableObjectList(Arrays.copyOf(this.array, i), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] elements = this.array;
        Object obj = elements[i];
        if (i < this.size - 1) {
            // Shifts the tail left over the removed slot. Removing the last element needs no copy.
            System.arraycopy(elements, i + 1, elements, i, (this.size - i) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] elements = this.array;
        Object previous = elements[i];
        elements[i] = obj;
        modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    private void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(indexMessage(i));
        }
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] elements = this.array;
        if (i == elements.length) {
            // Uses the same growth rule as insert, for example from 4 to 7. The store then goes
            // through the possibly replaced array.
            this.array = Arrays.copyOf(elements, ((i * 3) / 2) + 1);
        }
        Object[] target = this.array;
        int index = this.size;
        this.size = index + 1;
        target[index] = obj;
        modCount++;
        return true;
    }
}
