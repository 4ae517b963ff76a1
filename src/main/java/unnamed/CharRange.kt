/*
 * A step-1 character range whose equality, hash and emptiness rely only on m() and o(). Any two
 * empty ranges are equal to each other.
 */
package unnamed

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {

    override fun equals(other: Any?): Boolean {
        return other is CharRange &&
                (isEmpty() && other.isEmpty() ||
                        m() == other.m() && o() == other.o())
    }

    override fun hashCode(): Int {
        // Every empty range hashes to -1, which matches equals treating all empty ranges as equal.
        return if (isEmpty()) -1 else 31 * m().code + o().code
    }

    override fun isEmpty(): Boolean {
        return m() > o()
    }

    override fun toString(): String {
        return "${m()}..${o()}"
    }

    override fun contains(value: Char): Boolean = m() <= value && value <= o()


    companion object {
        val EMPTY = CharRange(1.toChar(), 0.toChar())
    }
}
