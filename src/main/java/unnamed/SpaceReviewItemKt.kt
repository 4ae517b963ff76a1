/*
 * Draws one space review as a bordered card in Jetpack Compose. SpaceReviewItem places a header
 * row of icon, name, date and rating above the comment. Each piece is drawn by its own private
 * composable that takes one SpaceReview field and reads its colours from resources, and no state
 * is held.
 */
package unnamed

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.domain.models.SpaceReview

/**
 * The caller's modifier comes first, so its size or placement applies outside the background,
 * border and 20dp inner padding.
 */
@Composable
fun SpaceReviewItem(item: SpaceReview, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.card_background))
            .border(1.dp, colorResource(id = R.color.card_border))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ReviewerIcon(item.iconText)
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                ReviewerName(item.reviewerName)
                // Date and rating share one line inside the name column, so both start at the
                // name's left edge.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ReviewDate(item.date)
                    // The weighted spacer takes all leftover width, pushing the rating to the
                    // right end while the date stays at the left.
                    Spacer(modifier = Modifier.weight(1f))
                    ReviewRating(item.rating)
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        ReviewComment(item.comment)
    }
}

/**
 * A fixed 32dp square filled with the primary text colour, with black centred text on top.
 */
@Composable
private fun ReviewerIcon(text: String) {
    Box(
        modifier = Modifier.size(32.dp).background(colorResource(id = R.color.primary_text)),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = Color.Black, style = appTextStyle, fontSize = 14.sp)
    }
}

@Composable
private fun ReviewerName(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.primary_text),
        fontSize = 14.sp,
        style = appTextStyle
    )
}

/**
 * Kept to one line with an ellipsis, so a long date is cut off rather than wrapping.
 */
@Composable
private fun ReviewDate(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.secondary_text),
        fontSize = 14.sp,
        fontFamily = appFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun ReviewRating(rating: Int) {
    // Stars and empty slots share this size, so the row is always five 16dp slots, 80dp wide,
    // whatever the rating.
    val size = 16.dp
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Five slots: a star for each point of the rating, empty space for the rest
        (0 until 5).forEach {
            // Example: rating 3 gives stars at slots 0, 1 and 2 and spacers at 3 and 4; a rating
            // of 5 or more fills all five, and 0 or below leaves all empty.
            when {
                it < rating -> RatingStar(starSize = size)
                else -> Spacer(modifier = Modifier.size(size = size))
            }
        }
    }
}

/**
 * The star drawable is sized by the caller and tinted with the rating colour.
 */
@Composable
private fun RatingStar(starSize: Dp) {
    Image(
        painter = painterResource(id = R.drawable.star),
        contentDescription = null,
        modifier = Modifier.size(starSize),
        colorFilter = ColorFilter.tint(colorResource(id = R.color.rating_star))
    )
}

/**
 * The comment has no line limit, so a long comment makes the card taller.
 */
@Composable
private fun ReviewComment(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.primary_text),
        fontSize = 14.sp,
        fontFamily = appFontFamily
    )
}
