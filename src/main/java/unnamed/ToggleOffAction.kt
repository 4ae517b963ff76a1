/*
 * Calls setter with toggled false and index 2, or with index 0 when index is already 2. For
 * example, 1 gives (2, false) and 2 gives (0, false).
 */
package unnamed

class ToggleOffAction(
    private val index: Int,
    private val setter: (Int, Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val resolvedIndex = if (index != 2) 2 else 0
        setter(resolvedIndex, false)
    }
}
