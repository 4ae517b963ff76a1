/*
 * Walks a set stored as a chain. It starts at a given element, and each element's node in the map
 * names the next one.
 */
package unnamed

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentSetIterator<out E>(
    private var lastIterated: Any?,
    private val nodeMap: Map<@UnsafeVariance E, PersistentNode>,
) : Iterator<E> {

    /**
     * Counts the elements returned so far; hasNext stops the walk once this count reaches the
     * map's size.
     */
    private var index: Int = 0

    override fun hasNext(): Boolean = index < nodeMap.size

    override fun next(): E {
        checkHasNext()

        return (lastIterated as E).also {
            index++
            lastIterated = (nodeMap[it] ?: throw ConcurrentModificationException(
                "Hash code of an element ($it) has changed after it was added to the persistent set."
            )).next
        }
    }

    private fun checkHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

}
