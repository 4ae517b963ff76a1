/*
 * Runs FetchNearbySiteIdSpacesLambda for the stored view model and position inside
 * fetchSuccessOrNull, and returns an empty list whenever that yields null.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.fetchSuccessOrNull
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

class NearbySiteSpacesFetcher(private val viewModel: SearchViewModel, private val latLng: LatLng) {
    suspend operator fun invoke(): List<SpaceSearchResult> {
        return fetchSuccessOrNull {
            FetchNearbySiteIdSpacesLambda(viewModel, latLng).invoke()
        } ?: emptyList()
    }
}
