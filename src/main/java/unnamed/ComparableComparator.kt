package unnamed

import java.util.Comparator

/** [Comparator] that orders [Comparable] instances by their natural order. */
object ComparableComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        // This returns the shared ReverseComparableComparator object rather than wrapping this
        // one.
        return ReverseComparableComparator as Comparator<Comparable<Any>>
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }
}
