/*
 * Renders the street-view and photos list only when thumbnails is non-empty; an empty list emits
 * nothing, so neither callback can fire from this section.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

@Composable
fun SpacePhotosAndStreetViewSection(
    thumbnails: List<SpaceDetails.Media>,
    modifier: Modifier = Modifier,
    onStreetViewClick: () -> Unit,
    onPhotoClick: (index: Int) -> Unit
) {
    if (thumbnails.isNotEmpty()) {
        streetViewAndPhotosList(
            thumbnails = thumbnails,
            modifier = modifier,
            onStreetViewClick = onStreetViewClick,
            onPhotoClick = onPhotoClick
        )
    }
}
