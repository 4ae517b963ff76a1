/*
 * Shows a space's street view and photo list, but emits nothing at all when there are no
 * thumbnails.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.welrivex.yourparkingspace.app.presentation.park.space.StreetViewAndPhotosList
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

@Composable
fun SpacePhotosAndStreetViewSection(
    thumbnails: List<SpaceDetails.Media>,
    modifier: Modifier = Modifier,
    onStreetViewClick: () -> Unit,
    onPhotoClick: (Int) -> Unit,
) {
    // An empty list skips the whole list composable, so neither click callback can fire.
    if (thumbnails.isNotEmpty()) {
        StreetViewAndPhotosList(
            images = thumbnails,
            modifier = modifier,
            onStreetViewClick = onStreetViewClick,
            onImageClick = onPhotoClick
        )
    }
}
