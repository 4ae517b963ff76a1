/*
 * Converts recent searches through the view model, skips any that convert to null, and emits the
 * kept items in input order.
 */
package unnamed

import com.welrivex.yourparkingspace.data.database.models.RecentSearch

class RecentSearchesCollector(private val viewModel: SearchViewModel) {

    suspend operator fun invoke(latestSearches: List<RecentSearch>) {
        val recentItems = mutableListOf<SearchItem.RecentItem>()

        latestSearches.forEach { recentSearch ->
            viewModel.toRecentItem(recentSearch)?.let { recentItem ->
                recentItems.add(recentItem)
            }
        }

        // An empty input still emits an empty list.
        viewModel.recentSearchItemsFlow.emit(recentItems)
    }
}
