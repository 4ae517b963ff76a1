package unnamed

/**
 * Collection-backed base that iterates and sizes the collection directly.
 *
 * @param element Provider for the collection elements
 */
internal abstract class CollectionSerializer<E, C : Collection<E>, B>(
    element: SourceProvider<E>,
) : CollectionLikeBase<E, C, B>(element) {
    /**
     * Iteration and size come straight from the collection itself.
     */
    override fun C.iterateCollection(): Iterator<E> = this.iterator()
    override fun C.collectionSize(): Int = size
}
