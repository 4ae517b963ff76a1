/*
 * Wraps a sequence so its iterator lazily skips the first count items; chained drops fold into a
 * single wrapper over the same source.
 */
package unnamed

internal class DropSequence<T>(
    private val sequence: ViewSequence<T>,
    private val count: Int
) : ViewSequence<T>, DropTakeSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): ViewSequence<T> = when {
        // A negative sum means count + n overflowed Int, e.g. Int.MAX_VALUE + 1, so it nests
        // instead of folding.
        count + n < 0 -> DropSequence(this, n)
        else -> DropSequence(sequence, count + n)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val source = sequence.iterator()

        var left = count

        // left reaches zero after the first call, so later calls skip nothing; a shorter source
        // just ends early.
        private fun drop() {
            while (left > 0 && source.hasNext()) {
                source.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            drop()
            return source.hasNext()
        }

        override fun next(): T {
            drop()
            return source.next()
        }

    }
}
