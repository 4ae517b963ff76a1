/*
 * Shows a paged list of reviews for one parking space. The public SpaceReviews collects the view
 * model's state and hands its reviews, hasMore flag and a next-page callback to the private,
 * stateless SpaceReviews. The private overload builds a lazy column with a title header, an
 * optional rating row, one row per loaded review, a bottom spacer and a loading indicator while
 * more pages exist. A Boolean flow from loadMoreTrigger, built on the list's scroll state with the
 * argument 5, starts each next-page request.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.domain.models.Reviews
import com.welrivex.yourparkingspace.domain.models.SpaceReview

@Composable
fun SpaceReviews(
    spaceId: Long,
    spaceTitle: String,
    reviews: Reviews?,
    viewModel: SpaceReviewsViewModel,
) {
    val reviewsState by viewModel.state.collectAsState()

    SpaceReviews(
        spaceTitle = spaceTitle,
        reviews = reviews,
        reviewsList = reviewsState.reviews,
        hasMore = reviewsState.hasMore,
        onLoadMore = {
            if (reviewsState.hasMore) {
                // The state is read when the callback runs, not when it was built, so it asks for
                // the page after the latest loaded one; if state.page is 2, page 3 is requested.
                viewModel.fetchSpaceReviews(spaceId, reviewsState.page + 1)
            }
        },
    )
}

@Composable
private fun SpaceReviews(
    spaceTitle: String,
    reviews: Reviews?,
    reviewsList: List<SpaceReview>,
    hasMore: Boolean,
    onLoadMore: () -> Unit,
) {
    val listState = rememberLazyListState()

    // The value is false until the trigger flow first emits, so no load is requested on first
    // composition.
    val shouldLoadMore by loadMoreTrigger(listState, 5).collectAsState(false)

    // Keyed on the Boolean, the effect restarts only when the value changes. onLoadMore therefore
    // fires once per false-to-true switch, and a value that stays true does not request more
    // pages.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) {
            onLoadMore()
        }
    }

    LazyColumn(
        modifier = Modifier.padding(horizontal = 20.dp),
        state = listState,
    ) {
        item {
            SpaceTitleHeader(
                text = spaceTitle,
                modifier = Modifier.padding(top = 24.dp),
            )
        }

        // With null reviews the rating row is left out and the header sits directly above the
        // first review.
        if (reviews != null) {
            item {
                ReviewRating(
                    rating = reviews.average,
                    count = reviews.count,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }

        items(reviewsList) { review ->
            spaceReviewItem(
                item = review,
                modifier = Modifier.padding(top = 16.dp),
            )
        }

        item {
            Spacer(modifier = Modifier.height(24.dp))
        }

        // Once hasMore turns false, the spinner item leaves the list and the 24 dp spacer becomes
        // the last item.
        if (hasMore) {
            item {
                LoadingIndicator()
            }
        }
    }
}

@Composable
private fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp).align(Alignment.Center),
            color = colorResource(ColorResources.loadingIndicator),
        )
    }
}

@Composable
private fun ReviewRating(
    rating: Double,
    count: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(DrawableResources.reviewRatingIcon),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The rating and the count fill the string resource's format arguments in that order, for
        // example 4.5 and 12.
        Text(
            text = stringResource(StringResources.reviewRating, rating, count),
            color = colorResource(ColorResources.reviewRatingText),
            fontSize = 14.sp,
            fontFamily = appFontFamily,
        )
    }
}
