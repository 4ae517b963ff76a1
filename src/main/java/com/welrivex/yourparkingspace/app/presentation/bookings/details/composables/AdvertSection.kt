/*
 * Shows a tappable advert image loaded from a URL, plus a preview.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage

/**
 * Clickable is chained after the caller's modifier, so the whole sized image area triggers
 * onAdvertClick. ContentScale.Fit keeps the image's aspect ratio.
 */
@Composable
fun AdvertSection(advertUrl: String, onAdvertClick: () -> Unit, modifier: Modifier = Modifier) {
	YpsAsyncImage(
		imageUrl = advertUrl,
		modifier = modifier.clickable(onClick = onAdvertClick),
		contentScale = ContentScale.Fit
	)
}

/**
 * The preview uses a no-op click handler.
 */
@Preview
@Composable
fun AdvertSectionPreview() {
	AdvertSection("", {})
}
