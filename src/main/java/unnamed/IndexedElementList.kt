/*
 * Subclasses supply count() and elementAt(); size is fixed to count(), and removeAt keeps the base
 * behaviour.
 */
package unnamed

import java.util.AbstractList

abstract class IndexedElementList<E> : AbstractList<E>() {

    abstract fun elementAt(index: Int): E
    abstract fun count(): Int

    final override val size: Int
        get() = count()

    final override fun removeAt(index: Int): E = super.removeAt(index)
}
