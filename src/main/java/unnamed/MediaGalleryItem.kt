/*
 * Returns a lambda that, applied to a LazyListScope, adds one item with the space's photo and
 * street-view gallery, then a divider. Click events pass straight through to the caller's
 * callbacks.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Factory for the media gallery and street view item Section, consisting of a [SpacePhotosAndStreetViewSection],
 * followed by a [BookingSectionDividerEntry].
 */
fun mediaGalleryItem(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    media: List<SpaceDetails.Media>,
    onStreetViewClick: () -> Unit,
    onPhotoClick: (photoPosition: Int) -> Unit,
): LazyListScope.() -> Unit {
    return {
        item {
            // background comes before padding in the chain, so the theme colour also fills the
            // padded margin around the gallery.
            val modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColours.background)
                .padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding,
                )

            // onPhotoClick receives the position of the tapped photo. How that position maps to
            // the media list is decided inside the section.
            SpacePhotosAndStreetViewSection(
                media = media,
                modifier = modifier,
                onStreetViewClick = onStreetViewClick,
                onPhotoClick = onPhotoClick,
            )

            // Keeping the divider in the same item ties it to the gallery's scroll position.
            BookingSectionDividerEntry()
        }
    }
}
