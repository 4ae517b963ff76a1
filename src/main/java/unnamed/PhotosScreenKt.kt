/*
 * Shows a full-screen pager of photos on a black background under an app bar, opening at a given
 * page. One remembered pager state is shared by the pager and the page indicator, so both follow
 * the same current page. Each page hosts a classic ImageView through AndroidView and loads that
 * photo's url with Coil's image loader.
 */
package unnamed

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import coil.Coil
import coil.request.ImageRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

/**
 * A full screen photos viewer, displayed initially with a specific photo page, and allowing
 * the user to swipe through adjacent photos.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun PhotosScreen(
    photos: List<SpaceDetails.Media>,
    initialPage: Int,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
) {
    // Remembered across recompositions, so initialPage only takes effect when the state is first
    // created; later changes to initialPage do not move the pager.
    val pagerState = rememberPagerState(initialPage)

    PhotosAppBar(
        title = stringResource(Res.string.photos_title),
        modifier = modifier,
        onBackClick = onBackClick,
    ) { _ ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.Center,
        ) {
            HorizontalPager(
                count = photos.size,
                state = pagerState,
            ) { page -> SpaceImage(photos[page].url) }

            // The indicator dots are drawn only when there are at least two photos; a single photo
            // or an empty list shows none.
            if (photos.size > 1) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 32.dp),
                    activeColor = Color.White,
                )
            }
        }
    }
}

@Composable
private fun SpaceImage(
    url: String,
) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            ImageView(context).apply {
                // The request is enqueued once, when the factory creates the view; with no update
                // block given to AndroidView, a later change of url for the same page does not
                // reload the image.
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(url)
                        .target(this)
                        .build()
                )
            }
        },
    )
}
