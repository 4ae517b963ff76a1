/*
 * Renders one parking space review as a bordered card. SpaceReviewItem is the only non-private
 * function. It lays out a header row and then the comment text below it. The header holds an
 * initials box, then a column with the name above a row of date and star rating. Each field of
 * SpaceReview goes to its own small private composable. Colours come from resources and fonts from
 * the shared soleil styles. Two previews render the card from argument lists that differ in a
 * single value.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@Composable
fun SpaceReviewItem(
    item: SpaceReview,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so any size or padding it sets applies
    // outside the background, the border and the 20dp inner padding added here.
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.neutralF8F9FB))
            .border(1.dp, colorResource(id = R.color.neutralADBFCA))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            ReviewerIcon(item.iconText)
            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ReviewerName(item.reviewerName)

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ReviewDate(item.date)
                    // The weighted spacer takes whatever width the row has left, which pushes the
                    // stars to the row's end. The date is held to one line and ellipsized when it
                    // is too long.
                    Spacer(modifier = Modifier.weight(1f))
                    ReviewRating(item.rating)
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))
        ReviewComment(item.comment)
    }
}

@Composable
private fun ReviewerIcon(
    initials: String
) {
    val color = colorResource(id = R.color.primary101921)

    // A fixed 32dp square with the initials centred in it. It is filled with the same dark colour
    // resource that the name and the comment use for their text.
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = initials,
            color = Color.White,
            fontSize = 14.sp,
            style = soleilBold
        )
    }
}

@Composable
private fun ReviewRating(
    rating: Int,
) {
    val starSize = 16.dp
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Five slots: filled stars up to the rating, empty space for the rest
        repeat(5) {
            // Example: a rating of 4 draws stars in slots 0 to 3 and a blank in slot 4. A rating
            // above 5 still draws only five stars, and zero or a negative value draws none. The
            // row always takes five 16dp slots (80dp), so its width never depends on the rating.
            if (it < rating) {
                RatingStar(starSize)
            } else {
                Spacer(Modifier.size(starSize))
            }
        }
    }
}

@Composable
private fun ReviewerName(name: String) = Text(
    text = name,
    color = colorResource(id = R.color.primary101921),
    fontSize = 14.sp,
    style = soleilBold
)

@Composable
private fun ReviewDate(
    date: String
) = Text(
    text = date,
    color = colorResource(id = R.color.primary1DA970),
    fontSize = 14.sp,
    fontFamily = soleilFamily,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1
)

@Composable
private fun ReviewComment(
    comment: String
) = Text(
    text = comment,
    color = colorResource(id = R.color.primary101921),
    fontSize = 14.sp,
    fontFamily = soleilFamily
)

/**
 * The tint is applied at draw time, so the drawable's own colour is replaced. contentDescription
 * is null, so screen readers skip each star.
 */
@Composable
private fun RatingStar(size: Dp) = Image(
    painter = painterResource(id = com.welrivex.yourparkingspace.app.R.drawable.ic_review_star),
    contentDescription = null,
    modifier = Modifier.size(size),
    colorFilter = ColorFilter.tint(colorResource(R.color.green2DC98A))
)

@Composable
@Preview
private fun FourStarPreview() = SpaceReviewItem(
    item = SpaceReview(0L, "Some text", "John S.", 4, "1st March 2023")
)

@Composable
@Preview
private fun FiveStarPreview() = SpaceReviewItem(
    item = SpaceReview(0L, "Some text", "John S.", 5, "1st March 2023")
)
