package unnamed

/**
 * An applier that delegates to another applier and offsets the indices of the index-based
 * operations by [offset] while no [down] is pending. [clear] is not supported.
 */
internal class OffsetApplier<N>(
    private val applier: ComposeNodeMarker<N>,
    private val offset: Int
) : ComposeNodeMarker<N> {
    /**
     * Number of down calls not yet matched by up; offset applies only while it is 0.
     */
    private var depth = 0

    override val current: N
        get() = applier.current

    override fun clear() = composeRuntimeError("Clear is not valid on OffsetApplier")

    override fun move(from: Int, to: Int, count: Int) =
        applier.move(from + if (depth == 0) offset else 0, to + if (depth == 0) offset else 0, count)

    override fun remove(index: Int, count: Int) =
        applier.remove(index + if (depth == 0) offset else 0, count)

    override fun up() {
        // Throws before delegating, so depth never goes negative.
        if (depth <= 0) composeRuntimeError("OffsetApplier up called with no corresponding down")
        depth--
        applier.up()
    }

    override fun insertBottomUp(index: Int, instance: N) =
        applier.insertBottomUp(index + if (depth == 0) offset else 0, instance)

    override fun insertTopDown(index: Int, instance: N) =
        applier.insertTopDown(index + if (depth == 0) offset else 0, instance)

    override fun down(node: N) {
        depth++
        applier.down(node)
    }
}
