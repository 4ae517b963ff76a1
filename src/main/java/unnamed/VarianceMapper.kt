package unnamed

/**
 * Converts a [VarianceKind] to the matching [ProjectionKind].
 */
fun VarianceKind.toProjectionKind(): ProjectionKind = when (this) {
    // The when has no else, so a new VarianceKind stops compilation here.
    VarianceKind.INVARIANT -> ProjectionKind.INV
    VarianceKind.IN_VARIANCE -> ProjectionKind.IN
    VarianceKind.OUT_VARIANCE -> ProjectionKind.OUT
}
