/*
 * Suspends once on refreshExtras; ExtrasCheckoutLauncher creates and runs this step.
 */
package unnamed

// coroutine — refresh extras
class ExtrasCheckoutCoroutine(
    private val viewModel: ExtrasViewModel,
) {
    suspend fun step() {
        viewModel.refreshExtras()
    }
}
