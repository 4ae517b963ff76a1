/*
 * Suspends once on refreshExtras; ExtrasLoadLauncher creates and runs this step.
 */
package unnamed

// coroutine — refresh extras
class ExtrasLoadCoroutine(
    private val viewModel: ExtrasViewModel,
) {
    suspend fun step() {
        viewModel.refreshExtras()
    }
}
