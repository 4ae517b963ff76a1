/*
 * Collects space details and refreshes the street view and photos section. For each emission it
 * decides whether the section is visible, loads the small images, and wires two click actions.
 * Street view opens at the space's coordinates, and photos opens the large space images at the
 * tapped index.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.core.view.isVisible

import com.welrivex.yourparkingspace.app.databinding.BookingDetailFragmentBinding
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsListType
import com.welrivex.yourparkingspace.common.extensions.openStreetView
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates space details when they change
 */
class BookingDetailSpaceCollector(
    private val binding: BookingDetailFragmentBinding,
    private val fragment: BookingDetailFragment
) : FlowCollector<SpaceDetails?> {
    
    override suspend fun emit(details: SpaceDetails?) {
        // Null details leave the section exactly as it was.
        details?.let {
            // Small images fill the strip and drive the visibility check; large media are looked
            // up only when photos are opened.
            val smallImages = it.media(SpaceDetails.MediaSize.SMALL)
            
            // Show photos only for non-past, non-MPP bookings that have images
            val shouldShowStreetViewAndPhotos = fragment.bookingType != BookingsListType.PAST &&
                smallImages.isNotEmpty() &&
                !fragment.booking.mppBooking
            
            binding.streetViewAndPhotosViewGroup.isVisible = shouldShowStreetViewAndPhotos
            
            binding.streetViewAndPhotos.apply {
                // Images and handlers are set even when the section is hidden.
                updateImages(smallImages)
                // Both lambdas capture the details from this emission, and openPhotos sends only
                // large media of type SPACE_IMAGE together with the tapped index.
                setOnClickMethods(
                    openStreetView = {
                        it.location?.let { location ->
                            val context = fragment.requireContext()
                            // Tapping does nothing when the space has no location.
                            context.openStreetView(location.latitude, location.longitude)
                        }
                    },
                    openPhotos = { photoIndex ->
                        val imagesToSend = it.media(SpaceDetails.MediaSize.LARGE)
                            .filter { media -> media.type == SpaceDetails.MediaType.SPACE_IMAGE }

                        fragment.openPhotos(imagesToSend, photoIndex)
                    }
                )
            }
        }
    }
}
