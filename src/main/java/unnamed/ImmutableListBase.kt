/*
 * Base for immutable lists that builds UP1's lookup and modifying operations from indexOf,
 * listIterator(index), F, s0 and the builder from e(). Each modifying call returns a UP1 result
 * instead of changing this list.
 */
package unnamed

abstract class ImmutableListBase<E> : o1<E>(), UP1<E> {
    override fun addAll(elements: Collection<E>): UP1<E> {
        val builder: UP1.a<E> = e()
        builder.addAll(elements)
        return builder.build()
    }

    override fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    /**
     * An empty argument counts as contained; otherwise the first element that is missing ends the
     * scan with false.
     */
    override fun containsAll(elements: Collection<E>): Boolean {
        if (elements.isEmpty()) {
            return true
        }
        for (element in elements) {
            if (!contains(element)) {
                return false
            }
        }
        return true
    }

    override fun iterator(): Iterator<E> {
        return listIterator()
    }

    override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    /**
     * Only the first match found by indexOf goes to F; an absent element returns this same
     * instance.
     */
    override fun remove(element: E): UP1<E> {
        val index = indexOf(element)
        if (index != -1) {
            return F(index)
        }
        return this
    }

    override fun removeAll(elements: Collection<E>): UP1<E> {
        return s0(ContainsPredicate(elements))
    }

    override fun subList(fromIndex: Int, toIndex: Int): dQ0<E> {
        return super<UP1>.subList(fromIndex, toIndex)
    }
}
