/*
 * Collects booleans in a growing buffer whose starting data counts as the filled prefix; toArray
 * copies only that prefix.
 */
package unnamed

import kotlin.math.max

internal class BooleanArrayBuilder(
    bufferWithData: BooleanArray,
) : ArrayBuilder<BooleanArray>() {
    private var buffer: BooleanArray = bufferWithData
    override var size: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        // Growth takes the larger of the need and double the length, so needing 10 with 8 slots
        // gives 16.
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(max(requiredCapacity, 2 * buffer.size))
    }

    fun add(c: Boolean) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun toArray(): BooleanArray = buffer.copyOf(size)
}
