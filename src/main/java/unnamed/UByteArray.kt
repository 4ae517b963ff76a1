package unnamed

/**
 * An array of unsigned bytes.
 *
 * This class represents an array of unsigned 8-bit integers.
 */
@JvmInline
public value class UByteArray
internal constructor(internal val storage: ByteArray) : Collection<UByte> {

    /** Creates a new array of the specified [size], with all elements initialized to zero. */
    public constructor(size: Int) : this(ByteArray(size))

    /**
     * Returns the element at the given [index] in the array.
     */
    public operator fun get(index: Int): UByte = storage[index].toUByte()

    /**
     * Sets the element at the given [index] in the array to the specified [value].
     */
    public operator fun set(index: Int, value: UByte) {
        // Stores the two's-complement bit pattern, so 255u is held as -1 and reads back as 255u.
        storage[index] = value.toByte()
    }

    /**
     * Returns the array size.
     */
    public override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<UByte> = UByteArrayIterator(storage)

    // Matches on the stored signed bit pattern, the same way set writes it.
    override operator fun contains(element: UByte): Boolean = element.toByte() in storage

    override fun containsAll(elements: Collection<UByte>): Boolean =
        (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }

    private class UByteArrayIterator(private val array: ByteArray) : Iterator<UByte> {
        var index = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): UByte {
            if (index >= array.size) {
                // The message carries the out-of-range index.
                throw NoSuchElementException("$index")
            }

            return array[index++].toUByte()
        }
    }
}
