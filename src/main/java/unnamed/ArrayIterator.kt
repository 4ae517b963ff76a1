/*
 * Walks an array from index 0 upward, one element per next call, keeping the current index in
 * position.
 */
package unnamed

import java.util.NoSuchElementException

internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T>
{
    private var position: Int = 0
    override fun hasNext(): Boolean
    {
        return this.position < this.array.size
    }


    override fun next(): T
    {
        try {
            return this.array[this.position++]
        }
        catch (ex: ArrayIndexOutOfBoundsException)
        {
            // Undo the post-increment so that a failed next leaves position unchanged.
            this.position--
            throw NoSuchElementException(ex.message)
        }
    }

}
