package unnamed

/**
 * A character buffer with a movable gap, so that edits at the gap need no full copy.
 */
class GapBuffer(
    initBuffer: CharArray,
    var gapStart: Int,
    var gapEnd: Int
) {

    var buffer: CharArray = initBuffer

    var capacity = buffer.size

    fun gapLength(): Int = gapEnd - gapStart

    /**
     * Indices at or after gapStart skip the gap: capacity 10 with gap 3..6 makes charAt(4) read
     * buffer[7].
     */
    fun charAt(pos: Int): Char =
        if (pos < gapStart) buffer[pos] else buffer[(pos - gapStart + gapEnd)]

    /**
     * The amount of occupied space.
     * */
    fun length(): Int =
         capacity - gapLength()

    /**
     * Ensure that the gap can hold at least [requestSize] chars, doubling the buffer as needed.
     * */
    fun ensureCapacity(requestSize: Int) {
        if (requestSize <= gapLength())
            return

        val size = (requestSize - gapLength())

        var newCapacity = this.capacity

        while ((newCapacity - this.capacity) < size) newCapacity *= 2

        val newBuffer = CharArray(newCapacity).also {
            ArrayUtils2.f(buffer, it, 0, 0, gapStart)
        }

        val suffixSize = this.capacity - this.gapEnd

        // The suffix is moved to the end of the new buffer; gapStart stays where it was.
        val newGapStart = newCapacity - suffixSize

        ArrayUtils2.f(
            buffer, newBuffer,
            newGapStart, gapEnd, gapEnd + suffixSize
        )

        buffer = newBuffer
        this.capacity = newCapacity

        gapEnd = newGapStart
    }

    /**
     * Replace the characters between [start] and [end] with [replacement].
     * */
    fun replaceRange(start: Int, end: Int, replacement: String) {
        // A zero or negative growth returns early.
        ensureCapacity(replacement.length - (end - start))
        moveGap(start, end)
        replacement.cInto(buffer, gapStart)
        gapStart += replacement.length
    }

    /**
     * Move the gap to the specific range.
     * */
    fun moveGap(start: Int, end: Int) {
        // When the range lies wholly before the gap, the characters between end and gapStart move
        // behind the gap.
        if (start < gapStart && end <= gapStart) {

            val gapMoveSize = gapStart - end

            ArrayUtils2.f(
                buffer, buffer,
                gapEnd - gapMoveSize,
                end, gapStart
            )

            gapStart = start
            gapEnd -= gapMoveSize

            return
        } else if (start < gapStart && end >= gapStart) {
            gapEnd = end + gapLength()
            gapStart = start
            return
        } else {
            // Logical indices become physical ones by adding the gap length. For example, gap 2..5
            // and range 4..6 copies buffer[5..7) to 2, giving gap 4..9.
            val gapMoveSize = start + gapLength()
            val newGapEnd = end + gapLength()

            ArrayUtils2.f(buffer, buffer, gapStart, gapEnd, gapMoveSize)

            gapStart += gapMoveSize - gapEnd
            gapEnd = newGapEnd
        }
    }

    fun appendTo(sb: StringBuilder) {
        sb.append(buffer, 0, gapStart)
        sb.append(buffer, gapEnd, capacity - gapEnd)
    }

    override fun toString(): String = buildString {
        appendTo(this)
    }

}
