/*
 * Suspends once on selectExtra; ExtrasSelectionLauncher runs it after clearing product state.
 */
package unnamed

// coroutine — select extra
class ExtrasSelectionCoroutine(
    private val viewModel: ExtrasViewModel,
) {
    suspend fun step() {
        viewModel.selectExtra()
    }
}
