/*
 * Shows the advert for advertUrl as one lazy list item with a divider beneath it, and forwards
 * advert taps to onAdvertClick.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.welrivex.yourparkingspace.app.presentation.bookings.details.composables.AdvertSection

/** Advert item of the booking details list, followed by a divider. */
internal class ScrollingContentLambda12(
  private val advertUrl: String,
  private val onAdvertClick: () -> Unit,
) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    // Unlike the other sections, there is no padding here, so the white advert area runs edge to
    // edge.
    AdvertSection(advertUrl = advertUrl, onAdvertClick = onAdvertClick, modifier = Modifier.fillMaxWidth().background(Color.White))
    BookingSectionDivider()
  }
}
