/*
 * Shows a parking space's photos as a full-screen horizontal pager on a black background inside
 * the app scaffold, opening at a given page. Each page wraps a zoomable GestureImageView through
 * AndroidView and loads that photo's URL into it with Coil's shared image loader. A dot indicator
 * is laid over the bottom of the pager only when there are at least two photos. A preview renders
 * the screen with two copies of one photo.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.photos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.Coil
import coil.request.ImageRequest
import com.alexvasilkov.gestures.views.GestureImageView
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold

@Composable
fun PhotosScreen(
    photos: List<SpaceDetails.Media>,
    startPosition: Int,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
) {
    // startPosition sets only the first page shown; the remembered state keeps the current page
    // across recompositions.
    val pagerState = rememberPagerState(initialPage = startPosition)

    YpsScaffold(
        title = stringResource(R.string.space_photos_toolbar_title),
        modifier = modifier,
        onBackClick = onBackClick,
    ) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)) {

            HorizontalPager(
                count = photos.size,
                state = pagerState,
            ) { page ->
                SpaceImage(imageUrl = photos[page].url)
            }

            // With one photo, or none, there is nothing to page between, so the indicator is left
            // out.
            if (photos.size > 1) {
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
private fun SpaceImage(imageUrl: String?) {
    AndroidView(
        factory = { context ->
            GestureImageView(context)
                .also { view ->
                    val imageLoader = Coil.imageLoader(view.context)
                    // The request is built inside factory, which runs when the view is created, so
                    // each view instance asks for its image once.
                    val request = ImageRequest.Builder(view.context)
                        .data(imageUrl)
                        .target(view)
                        .build()

                    // Enqueue loads the image asynchronously and draws the result into the view
                    // set as target.
                    imageLoader.enqueue(request)
                }
        },
        modifier = Modifier.fillMaxSize()
    )
}

@Preview
@Composable
private fun PreviewPhotosScreen() {
    val media = SpaceDetails.Media(
        url = null,
        type = SpaceDetails.MediaType.SPACE_IMAGE,
    )
    // Two items make the preview show the page indicator.
    PhotosScreen(
        photos = listOf(media, media),
        startPosition = 0,
        modifier = Modifier.fillMaxSize(),
        onBackClick = {},
    )
}
