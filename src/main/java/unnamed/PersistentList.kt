package unnamed

/**
 * An immutable list whose modifying operations return a new list instead of changing this one.
 *
 * @param E Type of elements in the list.
 */
interface PersistentList<E> : dQ0<E> {

    /**
     * Each call leaves this list unchanged, so keep the returned list.
     */
    fun add(element: E): PersistentList<E>
    fun add(index: Int, element: E): PersistentList<E>
    fun addAll(elements: Collection<E>): PersistentList<E>

    /**
     * Use it for several changes in a row, then call build once.
     */
    fun builder(): PersistentList.PersistentListBuilder<E>

    fun remove(element: E): PersistentList<E>
    fun removeAt(index: Int): PersistentList<E>
    fun removeAll(elements: Collection<E>): PersistentList<E>

    fun removeIf(predicate: (E) -> Boolean): PersistentList<E>

    fun set(index: Int, element: E): PersistentList<E>

    /**
     * A mutable form of the list; [build] turns it into a [PersistentList].
     */
    interface PersistentListBuilder<E> : MutableList<E> {
        fun build(): PersistentList<E>
    }
}
