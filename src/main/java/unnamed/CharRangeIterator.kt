/*
 * Iterates char codes from first toward last by step, starting empty when the step points away
 * from last.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.CharIterator

internal class CharRangeIterator(
    first: Char,
    last: Char,
    private val step: Int,
) : CharIterator() {

    private val last = last.code

    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.code else this.last

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Reaching last ends iteration, so 'a' to 'c' with step 1 yields a, b and c, and one more
        // call then throws.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
