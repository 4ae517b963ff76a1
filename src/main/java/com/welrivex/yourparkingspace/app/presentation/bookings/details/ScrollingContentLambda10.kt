/*
 * Draws the space photos and street view section as one lazy list item with a divider after it, so
 * both scroll as a unit. Photo taps hand an Int to onPhotoClick, and street view taps go to
 * onStreetViewClick.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.SpacePhotosAndStreetViewSection
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

/** Photos and street view item of the booking details list, followed by a divider. */
internal class ScrollingContentLambda10(
  private val screenHorizontalPadding: Dp,
  private val sectionVerticalPadding: Dp,
  private val thumbnails: List<SpaceDetails.Media>,
  private val onStreetViewClick: () -> Unit,
  private val onPhotoClick: (Int) -> Unit,
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    // Order matters: background comes before padding, so the white fill covers the full width
    // including the padded margins. Swapping the two would leave the padding area unpainted.
    val modifier: Modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = screenHorizontalPadding, vertical = sectionVerticalPadding)
    SpacePhotosAndStreetViewSection(thumbnails = thumbnails, modifier = modifier, onStreetViewClick = onStreetViewClick, onPhotoClick = onPhotoClick)
    // The divider sits in the same item, so it is composed and recycled together with the section
    // above it.
    BookingSectionDivider()
  }
}
