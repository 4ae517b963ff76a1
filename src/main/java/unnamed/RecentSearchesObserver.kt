/*
 * Feeds each recent-searches list to a new collector, and collectLatest cancels any unfinished run
 * when a newer list arrives.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest

class RecentSearchesObserver(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        viewModel.recentSearchRepository.recentSearchesFlow.collectLatest { latestSearches ->
            RecentSearchesCollector(viewModel).invoke(latestSearches)
        }
    }
}
