/*
 * Shares one empty Spec array and casts any value to Specs, giving null when the cast fails.
 */
package unnamed

private val EMPTY_SPECS = arrayOf<Spec>()

internal fun getEmptySpecs() = EMPTY_SPECS

internal fun Any.toSpecs(): Specs? =
    specs()

internal fun Any.specs(): Specs? =
    this as? Specs
