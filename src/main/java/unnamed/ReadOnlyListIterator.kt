/*
 * Base for list iterators that keep a cursor index and a size, from which the position queries are
 * answered. Subclasses read the elements and call the ensure methods to throw
 * NoSuchElementException past either end.
 */
package unnamed

import java.util.NoSuchElementException

public abstract class ReadOnlyListIterator<E>(
    private var index: Int,
    private var size: Int,
) : ListIterator<E> {

    public override fun hasNext(): Boolean = index < size

    public override fun hasPrevious(): Boolean = index > 0
    public override fun nextIndex(): Int = index
    /**
     * At index 0 this returns -1, as ListIterator requires at the start of the list.
     */
    public override fun previousIndex(): Int = index - 1

    public fun ensureHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    public fun ensureHasPrevious() {
        if (!hasPrevious()) throw NoSuchElementException()
    }

    public fun getIndex(): Int = index
    public fun getSize(): Int = size
    public fun setIndex(index: Int) {
        this.index = index
    }

    public fun setSize(size: Int) {
        this.size = size
    }
}
