/*
 * Emits the held text to searchTextFlow, and null text emits nothing.
 */
package unnamed

class SearchTextUpdater(private val text: String?, private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        text?.let {
            viewModel.searchTextFlow.emit(it)
        }
    }
}
