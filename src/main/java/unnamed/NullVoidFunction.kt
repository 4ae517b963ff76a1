package unnamed

// function — returns null for any input
object NullVoidFunction : (Any?) -> Nothing? {
    /**
     * Ignores p1 and always returns null.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
