@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.text.TextRange

/**
 * Creates a TextRange from [start] to [end].
 */
fun TextRange(start: Int, end: Int): TextRange = TextRange(packRange(start, end))

/**
 * Creates a TextRange of zero-width located at the given character offset, with both
 * start and end set to [index].
 */
fun TextRange(index: Int): TextRange = TextRange(index, index)

/**
 * Ensures that the given TextRange is within the [minimumValue] and [maximumValue] range,
 * if not bound the start and end values to [minimumValue] and [maximumValue] range.
 *
 * @param minimumValue minimum required offset value in the range
 * @param maximumValue maximum required offset value in the range
 */
fun TextRange.coerceIn(minimumValue: Int, maximumValue: Int): TextRange {
    val start = start.coerceIn(minimumValue, maximumValue)
    val end = end.coerceIn(minimumValue, maximumValue)
    // Returns the same instance when nothing was clamped. Example: (2, 10).coerceIn(0, 5) gives
    // (2, 5).
    return if (start == this.start && end == this.end) this else TextRange(start, end)
}

// Packs start into the high 32 bits and end into the low 32 bits.
private fun packRange(start: Int, end: Int): Long {
    // Both offsets must be non-negative, or require throws IllegalArgumentException.
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
    // Example: start 3, end 7 packs to 0x0000000300000007.
    return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
