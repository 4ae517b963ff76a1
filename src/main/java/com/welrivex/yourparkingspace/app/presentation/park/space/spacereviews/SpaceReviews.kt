/*
 * Renders the review list for one parking space with page-by-page loading. The public SpaceReviews
 * reads the view model's state and passes the list, the hasMorePages flag and a next-page callback
 * to the private overload, which holds only layout. That overload builds one lazy column: a title,
 * an optional rating summary, one row per review, a bottom spacer and, while more pages remain, a
 * spinner. Scrolling near the end calls the callback, which asks the view model for the page after
 * currentPage; the new state then flows back through collectAsState and redraws the list.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.util.bottomReachedFlow
import com.welrivex.yourparkingspace.domain.models.Reviews
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold

@Composable
fun SpaceReviews(
    spaceId: Long,
    spaceTitle: String,
    reviews: Reviews?,
    viewModel: SpaceReviewsViewModel
) {
    // Because state is a delegated property, each read, including those inside the fetchNextPage
    // lambda, returns the State's current value rather than a copy taken at composition.
    val state by viewModel.state.collectAsState()
    val reviewsList = state.spaceReviews
    val moreCanLoad = state.hasMorePages

    SpaceReviews(
        spaceTitle = spaceTitle,
        reviewData = reviews,
        spaceReviews = reviewsList,
        hasMorePages = moreCanLoad,
        fetchNextPage = {
            if (state.hasMorePages) {
                // The page number is derived from state, e.g. currentPage 2 requests page 3; the
                // hasMorePages check stops requests once the last page has arrived.
                viewModel.fetchSpaceReviews(spaceId, state.currentPage + 1)
            }
        }
    )
}

@Composable
private fun SpaceReviews(
    spaceTitle: String,
    reviewData: Reviews?,
    spaceReviews: List<SpaceReview>,
    hasMorePages: Boolean,
    fetchNextPage: () -> Unit
) {
    val listState = rememberLazyListState()
    val bottomReached by listState.bottomReachedFlow(buffer = 5).collectAsState(initial = false)

    // Request the next page once the list has been scrolled near its end
    LaunchedEffect(key1 = bottomReached) {
        if (bottomReached) {
            fetchNextPage()
        }
    }

    LazyColumn(
        modifier = Modifier.padding(horizontal = 20.dp),
        state = listState
    ) {
        item {
            SpaceTitle(
                spaceTitle,
                modifier = Modifier.padding(top = 24.dp)
            )
        }

        // The rating row is added only when summary data exists; with null, the first review
        // follows the title directly.
        reviewData?.let {
            item {
                ReviewRating(
                    reviewData.average,
                    reviewData.count,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        }

        items(spaceReviews) { spaceReview ->
            SpaceReviewItem(item = spaceReview, modifier = Modifier.padding(top = 16.dp))
        }
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
        // The spinner is the last item, so it shows at the bottom while further pages can still be
        // fetched.
        if(hasMorePages) {
            item {
                LoadingIndicator()
            }
        }
    }
}

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier
) {
    // The box fills the width, and the indicator's own Center alignment overrides TopStart, so it
    // sits centered horizontally.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .height(32.dp)
                .align(Alignment.Center),
            color = colorResource(id = R.color.primary2DC98A)
        )
    }
}

@Composable
fun ReviewRating(
    average: Double,
    count: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This drawable comes from the app module's R class, not the one used for colors and
        // strings.
        Image(
            painter = painterResource(id = com.welrivex.yourparkingspace.app.R.drawable.ic_star),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The format string takes average first and count second, e.g. 4.5 and 100 in the preview.
        Text(
            text = stringResource(R.string.ratings_text, average, count),
            color = colorResource(id = R.color.neutral003E52),
            fontSize = 14.sp,
            fontFamily = soleilFamily
        )
    }
}

@Composable
fun SpaceTitle(
    spaceTitle: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = spaceTitle,
        modifier = modifier,
        color = colorResource(id = R.color.primary101921),
        fontSize = 20.sp,
        style = montBold
    )
}

@Preview
@Composable
private fun SpaceReviewsPreview() {
    // Builds five sample reviews with ids and ratings 1 to 5.
    val fakeSpaceReviews = (1..5).map {
        SpaceReview(
            id = it.toLong(),
            comment = "Comment $it",
            reviewerName = "Reviewer $it",
            rating = it,
            date = "1st March 2023",
        )
    }

    // Calls the private overload directly, so no view model is needed; hasMorePages true makes the
    // spinner appear, and the no-op callback ignores scrolling.
    SpaceReviews(
        spaceTitle = "Parking on Carlton House Terrace, SW1Y",
        reviewData = Reviews(
            count = 100,
            average = 4.5
        ),
        spaceReviews = fakeSpaceReviews,
        hasMorePages = true,
        fetchNextPage = {}
    )
}
