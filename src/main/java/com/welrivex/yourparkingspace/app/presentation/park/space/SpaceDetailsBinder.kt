/*
 * Fills the space detail views from one SpaceDetails. Small media feeds both image strips. A tap
 * on a photo opens the photo viewer with the large space images, and a tap on street view opens a
 * map at the space's location. The features list and its divider are shown or hidden according to
 * which content exists.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.view.View
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails.MediaSize
import com.welrivex.yourparkingspace.domain.models.SpaceDetails.MediaType
import kotlin.jvm.functions.Function1
import unnamed.MapLauncher
import unnamed.SpaceDetailBinding

// Binds the photos, street view and features of the loaded space.
internal class SpaceDetailsBinder(
    private val binding: SpaceDetailBinding,
    private val fragment: SpaceSheetFragment,
) : Function1<SpaceDetails, Unit> {
    override fun invoke(details: SpaceDetails) {
        bindDetails(details)
    }

    private fun bindDetails(details: SpaceDetails) {
        val smallImages = details.media(MediaSize.SMALL)
        with(binding) {
            imagesView.filterAndSetImages(smallImages)
            // Large media is fetched and filtered to space images when the tap happens, not at
            // bind time. The strip above shows the small media without street view.
            imagesView.setOnClickMethods { id ->
                SpaceSheetFragment.showPhotosOf(
                    fragment,
                    details.media(MediaSize.LARGE).filter { media -> media.type == MediaType.SPACE_IMAGE },
                    id,
                )
            }
            // The strip is hidden when there is no small media, but updateImages still receives
            // the list, even when it is empty.
            streetViewAndPhotos.visibility = if (smallImages.isEmpty()) View.GONE else View.VISIBLE
            streetViewAndPhotos.updateImages(smallImages)
            // A street view tap does nothing when the space has no location.
            streetViewAndPhotos.setClickListeners(streetViewClick = {
                details.location?.let { location ->
                    MapLauncher.open(
                        fragment.requireContext(),
                        location.latitude,
                        location.longitude,
                    )
                }
            }, imageClick = { photoIndex ->
                SpaceSheetFragment.showPhotosOf(
                    fragment,
                    details.media(MediaSize.LARGE).filter { media -> media.type == MediaType.SPACE_IMAGE },
                    photoIndex,
                )
            })
            spaceFeatures.visibility = if (details.features.isEmpty()) View.GONE else View.VISIBLE
            spaceFeatures.updateFeatures(details.features)
            // The divider shows only when both features and the photo strip are visible. For
            // example, features with no small media hide it. It reads the visibilities set just
            // above, so it must stay after those lines.
            featuresDivider.visibility =
                if (spaceFeatures.visibility == View.VISIBLE && streetViewAndPhotos.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }
}
