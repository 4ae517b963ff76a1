/*
 * Shows a parking space's photos as a swipeable pager inside a classic Android view, or a
 * placeholder drawable when there are none. Callers pass media to filterAndSetImages, which drops
 * street-view entries and stores the rest in Compose state, so Content recomposes with the new
 * pages. Tapping a page reports its index to the callback given to setOnClickMethods. That
 * callback is read at tap time, so it can be set before or after the images. A dot indicator
 * appears only when more than one image remains.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage

@OptIn(ExperimentalPagerApi::class)
class SpaceImages(context: Context, attributeSet: AttributeSet?) : AbstractComposeView(context, attributeSet) {

    /**
     * Held in mutableStateOf, so assigning a new list makes Content, which reads it, recompose.
     */
    private var images by mutableStateOf(listOf<SpaceDetails.Media>())

    /**
     * Stays null until setOnClickMethods runs, and taps before then do nothing because of the safe
     * call below.
     */
    private var onImageClick: ((Int) -> Unit)? = null

    @Composable
    override fun Content() {
        // The indicator shares this state, so the dots follow the user's swipes.
        val pagerState = rememberPagerState()

        BoxWithConstraints {
            val frameSize = with(LocalDensity.current) { maxWidth.toPx() to maxHeight.toPx() }

            if (images.isEmpty()) {
                val topOffsetPadding = 12.dp
                val imageHeight = 232.dp
                // Keep the placeholder below the status bar and the toolbar
                val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() +
                    dimensionResource(id = R.dimen.toolbar_height) - topOffsetPadding
                // Worked example: the box is 232 + 12 = 244dp tall. With a 24dp status bar and a
                // 56dp toolbar, the top padding is 68dp, which leaves 176dp for the drawable.
                val modifier = Modifier
                    .height(imageHeight + topOffsetPadding)
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.carpark_list_stub))
                    .padding(start = 16.dp, top = topPadding, end = 16.dp)

                // ContentScale.Inside never scales the drawable up, so it keeps its own size
                // unless the padded area is smaller.
                Image(
                    painter = painterResource(id = R.drawable.ic_no_parking_carpark),
                    contentDescription = null,
                    modifier = modifier,
                    contentScale = ContentScale.Inside
                )
            } else {
                HorizontalPager(
                    count = images.size,
                    state = pagerState
                ) { page ->
                    val media = images[page]

                    // The page index refers to the filtered list, not to the list the caller
                    // passed in.
                    SpaceImage(
                        url = media.url,
                        onClick = {
                            onImageClick?.invoke(page)
                        }
                    )
                }

                // A single image gets no dots.
                if (images.size > 1) {
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 32.dp),
                        activeColor = Color.White
                    )
                }
            }
        }
    }

    @Composable
    private fun SpaceImage(
        url: String?,
        modifier: Modifier = Modifier,
        onClick: () -> Unit
    ) {
        // Crop fills the pager's height and cuts off any overflow, and clickable makes the whole
        // image forward taps.
        YpsAsyncImage(
            url,
            modifier
                .fillMaxHeight()
                .clickable(onClick = onClick),
            ContentScale.Crop
        )
    }

    fun filterAndSetImages(images: List<SpaceDetails.Media>) {
        // For example, [photo, street view, photo] becomes two pages with indices 0 and 1. If
        // every item is street view, the placeholder is shown.
        val filteredOutStreetView = images.filter { it.type != SpaceDetails.MediaType.STREET_VIEW }
        this.images = filteredOutStreetView
    }

    /**
     * Replaces any callback set earlier.
     */
    fun setOnClickMethods(onImageClick: (Int) -> Unit) {
        this.onImageClick = onImageClick
    }
}
