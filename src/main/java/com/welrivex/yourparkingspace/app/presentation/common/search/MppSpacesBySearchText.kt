/*
 * Looks up MPP search results for a numeric code typed as search text, in one attempt through the
 * view model's getMppSpaces.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.MppSearchResult

/**
 * Fetch MPP spaces based on the search text
 */
class MppSpacesBySearchText(
    private val viewModel: SearchViewModel,
    private val searchText: String
) {
    suspend fun fetch(): Result<List<MppSearchResult>> {
        // searchText must parse as a decimal Int, or toInt throws before any request is made.
        return viewModel.getMppSpaces.execute(searchText.toInt())
    }
}
