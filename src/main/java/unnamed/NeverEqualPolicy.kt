package unnamed

/**
 * An [EquivalencePolicy] implementation that always returns false when comparing values. Effectively makes
 * objects always not equal.
 */
object NeverEqualPolicy : EquivalencePolicy<Any?> {
    /**
     * Even a value compared with itself is reported as changed.
     */
    override fun equivalent(a: Any?, b: Any?): Boolean = false

    override fun toString() = "NeverEqualPolicy"
}
