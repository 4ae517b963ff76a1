/*
 * Yields Wrapped elements and calls the factory afresh on every iterator() call.
 */
package unnamed

class IteratorFactorySequence<T>(
    private val iteratorFactory: () -> Iterator<T>,
) : Iterable<Wrapped<T>> {
    override fun iterator(): Iterator<Wrapped<T>> = WrappedIterator(iteratorFactory())
}
