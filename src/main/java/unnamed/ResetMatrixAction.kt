package unnamed

/**
 * Transform set on reset; it leaves the matrix unchanged.
 */
object ResetMatrixAction : (TransformMatrix) -> Unit {
    /**
     * Does nothing, so the matrix keeps whatever values it already holds.
     */
    override fun invoke(p1: TransformMatrix) {}
}
