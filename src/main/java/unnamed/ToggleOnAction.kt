/*
 * Calls setter with toggled true and index 1, or with index 0 when index is 1. For example, 0
 * gives (1, true) and 1 gives (0, true).
 */
package unnamed

class ToggleOnAction(
    private val index: Int,
    private val setter: (Int, Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val resolvedIndex = if (index == 1) 0 else 1
        setter(resolvedIndex, true)
    }
}
