/*
 * Repository over a recent-search DAO. Writes run on the IO dispatcher, the observed list is
 * re-sorted newest first on each emission, and entries older than a year can be purged.
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository
import com.welrivex.yourparkingspace.data.database.models.RecentSearch
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RecentSearchRepositoryImpl(
    private val recentSearchesDao: RecentSearchDao
) : RecentSearchRepository {

    // Orders searches newest first.
    private class SearchedAtComparator : Comparator<RecentSearch> {
        override fun compare(a: RecentSearch, b: RecentSearch): Int = compareValues(b.searchedAt, a.searchedAt)
    }

    /**
     * The search is saved through the DAO's update call.
     */
    override suspend fun addRecentSearch(search: RecentSearch) = withContext(Dispatchers.IO) {
        recentSearchesDao.update(search)
    }

    /**
     * Each access builds a new mapped flow, and sorting happens per emitted list, not in the DAO
     * query.
     */
    override val recentSearchesFlow: Flow<List<RecentSearch>>
        get() = recentSearchesDao.observeAll().map { it.sortedWith(SearchedAtComparator()) }

    override suspend fun deleteAllRecentSearches() = withContext(Dispatchers.IO) {
        recentSearchesDao.clearAll()
    }

    override suspend fun deleteExpiredRecentSearches() = withContext(Dispatchers.IO) {
        // The cutoff is the current time minus one calendar year, using the default time zone's
        // calendar.
        val yearAgo = Calendar.getInstance()
        yearAgo.add(Calendar.YEAR, -1)
        recentSearchesDao.deleteOlderThan(yearAgo.time)
    }

    override suspend fun deleteRecentSearch(id: Int) = withContext(Dispatchers.IO) {
        recentSearchesDao.deleteById(id)
    }
}
