/*
 * Declares storage operations for recent searches; the default methods build on the abstract ones
 * to cap the stored rows and drop expired entries.
 */
package unnamed

import com.welrivex.yourparkingspace.data.database.models.RecentSearch
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface RecentSearchDao {

    suspend fun insert(search: RecentSearch)

    suspend fun delete(search: RecentSearch)

    suspend fun deleteById(id: Int)

    suspend fun update(newSearchItem: RecentSearch) {
        insert(newSearchItem)
        // Trims only once the count exceeds ten, so an eleventh insert triggers
        // deleteBeyondLimit(10).
        if (count() <= 10) return
        deleteBeyondLimit(10)
    }

    fun count(): Int

    fun observeAll(): Flow<List<RecentSearch>> // Observe all recent searches as a Flow

    suspend fun getAll(): List<RecentSearch>

    suspend fun clearAll()

    suspend fun deleteBeyondLimit(maxRowsLimit: Int = 10) // Default limit is 10

    /**
     * Loads every row, then deletes one by one each whose searchedAt lies strictly before
     * expiryDate.
     */
    suspend fun deleteOlderThan(expiryDate: Date) {
        val expiredItems = getAll()
            .filter {
                return@filter it.searchedAt.before(expiryDate)
            }

        for (item in expiredItems) {
            delete(item)
        }
    }
}
