/*
 * Fetches site id spaces that match the search text, in one attempt through the view model's
 * getSiteIdSpaces.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

/**
 * Fetch site id spaces based on the search text
 */
class SiteIdSpacesBySearchText(
    private val viewModel: SearchViewModel,
    private val searchText: String
) {
    suspend fun fetch(): Result<List<SpaceSearchResult>> {
        // The text goes in unparsed, unlike MppSpacesBySearchText, which converts it with toInt.
        return viewModel.getSiteIdSpaces.execute(searchText)
    }
}
