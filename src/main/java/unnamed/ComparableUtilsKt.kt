/*
 * Exposes comparison and min/max helpers as JVM static methods. Each one passes its arguments
 * unchanged to ComparatorUtils or MinMaxUtils, so Java callers reach them without going through
 * the companion.
 */
package unnamed

/**
 * Static entry points that forward to [ComparatorUtils] and [MinMaxUtils].
 */
class ComparableUtilsKt : ComparableUtilsBase() {
    companion object {
        @JvmStatic
        fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = ComparatorUtils.compareValues(a, b)

        @JvmStatic
        fun <T : Comparable<T>> naturalOrder(): Comparator<T> = ComparatorUtils.naturalOrder()

        @JvmStatic
        fun <T : Comparable<T>> reverseOrder(): Comparator<T> = ComparatorUtils.reverseOrder()

        /**
         * The extra values are spread back into the delegate, so a call with only a passes an
         * empty array.
         */
        @JvmStatic
        fun maxOf(a: Float, vararg other: Float): Float = MinMaxUtils.maxOf(a, *other)

        @JvmStatic
        fun maxOf(a: Int, vararg other: Int): Int = MinMaxUtils.maxOf(a, *other)

        @JvmStatic
        fun <T : Comparable<T>> maxOf(a: T, b: T): T = MinMaxUtils.maxOf(a, b)

        @JvmStatic
        fun minOf(a: Float, vararg other: Float): Float = MinMaxUtils.minOf(a, *other)

        @JvmStatic
        fun <T : Comparable<T>> minOf(a: T, b: T): T = MinMaxUtils.minOf(a, b)
    }
}
