package unnamed

// Indices are relative to the middle of the backing array.
@JvmInline
value class CenteredIntArray(val data: IntArray) {
    fun midIndex(): Int = data.size / 2

    /**
     * Size 5 allows indices -2..2; size 4 allows -2..1.
     */
    operator fun get(index: Int): Int = data[index + midIndex()]

    operator fun set(index: Int, value: Int) {
        data[index + midIndex()] = value
    }
}
