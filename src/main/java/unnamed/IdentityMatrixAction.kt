package unnamed

/**
 * Initial transform; it leaves the matrix unchanged.
 */
object IdentityMatrixAction : (TransformMatrix) -> Unit {
    /**
     * Does nothing, so matrixValues passes unchanged to the root calculator.
     */
    override fun invoke(p1: TransformMatrix) {}
}
