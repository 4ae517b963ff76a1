package unnamed

/**
 * Builders come back typed as Set but are MutableSetBuilder underneath.
 */
internal object SetBuilders {

    /**
     * Returns a new set builder with the initial capacity to hold [capacity] elements.
     */
    @JvmStatic
    fun <E> createSetBuilderWithCapacity(capacity: Int): Set<E> =
        MutableSetBuilder<E>(capacity)

    /**
     * The result must be passed to build; casting or mutating it elsewhere is not supported here.
     */
    @JvmStatic
    public inline fun <E> createSetBuilder(): Set<E> = MutableSetBuilder()

    /**
     * Finishes a builder made by [createSetBuilder] and returns the built set.
     */
    @JvmStatic
    public inline fun <E> build(builder: Set<E>): Set<E> = (builder as MutableSetBuilder<E>).build()

    /**
     * Returns an immutable set containing only the specified object [element].
     */
    @JvmStatic
    fun <T> singleton(element: T): Set<T> = java.util.Collections.singleton(element)
}
