/*
 * Composables for the white header card at the top of a checkout screen. CheckoutSpaceHeader
 * stacks three things: a row holding an optional site id badge and an optional star rating, then
 * the title, then, only when expiry params are given, a countdown timer. The timer receives the
 * warning and expiry callbacks unchanged. SiteId and SpaceRatingInfo each take their own modifier,
 * so they can be placed outside the header as well.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.domain.models.Reviews

@Composable
fun CheckoutSpaceHeader(
    id: Long = 0L,
    title: String,
    reviews: Reviews? = null,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 0.dp,
    params: UberQuoteExpiryParams? = null,
    onWarning: (() -> Unit)? = null,
    onExpired: (() -> Unit)? = null,
) {
    // The background shape uses cornerRadius for both arguments, and the background is applied
    // before the padding, so the white fill also covers the 20dp padded area.
    Box(
        modifier = modifier
            .background(
                Color.White,
                ShapeFactory.e(cornerRadius, cornerRadius),
            ).padding(20.dp)
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // An id of 0L, the default, means no badge is shown.
                if (id != 0L) {
                    SiteId(id)
                }

                // Ratings show only when reviews exist and count is nonzero. The weight(1f) spacer
                // pushes them to the row's far end, even when no badge is present.
                if (reviews != null && reviews.count != 0) {
                    Spacer(modifier = Modifier.weight(1f))
                    SpaceRatingInfo(reviews.count, reviews.average)
                }
            }

            // This uses the same id check as the badge, so the 8dp gap appears only under a badge,
            // not under a ratings-only row.
            if (id != 0L) Spacer(modifier = Modifier.height(8.dp))

            spaceTitle(title)

            if (params != null) {
                Spacer(modifier = Modifier.height(8.dp))
                // The timer is right-aligned in the column and inset 16dp from the end. onWarning
                // and onExpired may be null.
                ypsCountDownTimer(
                    Modifier.padding(end = 16.dp).align(Alignment.End),
                    params.fareExpiryTime,
                    params.timerShowWarningThreshold,
                    params.timerShowExpiringThreshold,
                    w22.k,
                    onWarning = onWarning,
                    onExpired = onExpired,
                )
            }
        }
    }
}

/**
 * The border is applied before the padding, so the 4dp green frame surrounds the padded text. The
 * bottom padding of 4dp is smaller than the 8dp on the other sides.
 */
@Composable
fun SiteId(id: Long, modifier: Modifier = Modifier) {
    Text(
        id.toString(),
        modifier = modifier
            .border(4.dp, colorResource(R.color.green2DC98A))
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp),
        color = colorResource(R.color.primary101921),
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.siteIdFontFamily(),
    )
}

@Composable
fun SpaceRatingInfo(count: Int, average: Double, modifier: Modifier = Modifier) {
    // The average is bold and the count follows in parentheses. For example, average 4.5 with
    // count 12 gives "4.5 (12)". Double.toString keeps a trailing ".0" for whole values, so 4.0
    // shows as "4.0".
    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
            )
        ) {
            append(average.toString())
        }
        append(
            " ($count)"
        )
    }

    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The star is decorative, so it has no content description.
        Image(
            painter = painterResource(R.drawable.ic_star_16),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = colorResource(R.color.neutral003E52),
            fontFamily = Fonts.ratingFontFamily(),
        )
    }
}
