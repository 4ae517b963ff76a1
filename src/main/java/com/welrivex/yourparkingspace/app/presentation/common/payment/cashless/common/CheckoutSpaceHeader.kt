/*
 * Draws the checkout header card for a parking space: a white, padded box holding an optional
 * site-number badge and an optional star rating on one row, with the space title below them. Each
 * optional part appears only when its data is present. A site id of 0 counts as no badge, and
 * reviews that are null or have a zero count count as no rating. Private helpers render the badge
 * and the rating, and a preview function passes in sample values.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.SpaceTitle
import com.welrivex.yourparkingspace.domain.models.Reviews
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun CheckoutSpaceHeader(
    siteId: Long,
    title: String,
    reviews: Reviews?,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 0.dp,
) {
    // Background is applied before padding, so the white fill also covers the 20dp inset. The
    // shape gets only topStart and topEnd, so just the top corners round, and the default 0dp
    // keeps them square.
    Box(
        modifier = modifier
            .background(
                Color.White,
                RoundedCornerShape(cornerRadius, cornerRadius)
            )
            .padding(20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // A siteId of 0L is treated as no site number, so the badge is left out.
                if (siteId != 0L) {
                    SiteId(siteId = siteId)
                }

                // The weighted spacer takes all the width left in the row, which pins the rating
                // to the right edge whether or not the badge is shown.
                if (reviews != null && reviews.count != 0) {
                    Spacer(modifier = Modifier.weight(1f))
                    SpaceRatingInfo(
                        reviewCount = reviews.count,
                        averageRating = reviews.average,
                    )
                }
            }

            // This check matches the badge check, so the 8dp gap appears only under a badge. With
            // siteId 0, the title sits right below the row, even when the row shows a rating.
            if (siteId != 0L) {
                Spacer(modifier = Modifier.height(8.dp))
            }

            SpaceTitle(title)
        }
    }
}

@Composable
fun CheckoutSpaceHeaderPreView() {
    CheckoutSpaceHeader(
        siteId = 15250L,
        title = "Parking at Whitgift Centre",
        reviews = Reviews(count = 1234, average = 4.9),
        cornerRadius = 12.dp,
    )
}

@Composable
private fun SiteId(
    siteId: Long,
    modifier: Modifier = Modifier,
) {
    // Border comes before padding, so the 8dp horizontal space lies inside the 4dp green frame.
    // The number prints as is, so 15250 shows as "15250".
    Text(
        text = "$siteId",
        modifier = modifier
            .border(4.dp, colorResource(R.color.green2DC98A))
            .padding(horizontal = 8.dp),
        color = colorResource(R.color.primary101921),
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
    )
}

@Composable
private fun SpaceRatingInfo(
    reviewCount: Int,
    averageRating: Double,
    modifier: Modifier = Modifier,
) {
    // Builds text such as "4.9 (1234)", with only the average in bold. The Double uses its default
    // string form, so an average of 4.0 prints as "4.0".
    val annotatedString = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("$averageRating")
        }
        append(" ($reviewCount)")
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, accessibility services treat the star as decorative.
        Image(painter = painterResource(R.drawable.ic_star_16), contentDescription = null)
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = annotatedString,
            color = colorResource(R.color.neutral003E52),
            fontFamily = soleilFamily,
        )
    }
}
