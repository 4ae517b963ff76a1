/*
 * Declares storage for recent searches. Suspend calls add one search, delete one by id, delete
 * all, or delete expired ones, while a Flow emits the current list.
 */
package com.welrivex.yourparkingspace.app.domain.repos

import com.welrivex.yourparkingspace.data.database.models.RecentSearch
import kotlinx.coroutines.flow.Flow

interface RecentSearchRepository {

    suspend fun addRecentSearch(search: RecentSearch)

    suspend fun deleteExpiredRecentSearches()

    suspend fun deleteAllRecentSearches()

    suspend fun deleteRecentSearch(id: Int)

    val recentSearchesFlow: Flow<List<RecentSearch>>
}
