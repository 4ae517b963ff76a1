package unnamed

/**
 * [ArrayMapBase] backed by an array indexed by key; empty slots hold null.
 * The array grows by doubling when an index beyond its end is set.
 */
class ArrayMap<T : Any>(
    private var values: Array<Any?>,
    private var size: Int
) : ArrayMapBase<T>() {

    constructor() : this(arrayOfNulls(20), 0)

    /**
     * Doubles until idx fits; e.g. capacity 20 and idx 45 gives 40, then 80.
     */
    private fun ensureCapacity(idx: Int) {
        if (values.size <= idx) {
            var size = values.size * 2
            while (size <= idx) {
                size *= 2
            }
            values = values.copyOf(size)
        }
    }

    override fun size(): Int {
        return size
    }

    override fun set(index: Int, value: T) {
        ensureCapacity(index)
        // size counts occupied slots, so overwriting a stored value leaves it unchanged.
        if (values[index] == null) size++
        values[index] = value
    }

    /**
     * An index outside the array returns null instead of throwing.
     */
    override fun get(index: Int): T? = values.getOrNull(index) as T?

    override fun iterator(): Iterator<T> = object : LookaheadIterator<T>() {
        var index = -1

        // Skips null slots so only stored values are yielded, in index order.
        override fun computeNext() {
            index++
            while (index < values.size && values[index] == null) {
                index++
            }
            if (index >= values.size) {
                setDone()
            } else {
                setNext(values[index] as T)
            }
        }
    }

    companion object
}
