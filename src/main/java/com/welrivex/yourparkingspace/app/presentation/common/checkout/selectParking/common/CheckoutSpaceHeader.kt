/*
 * Renders the checkout header card for a parking space: a white box whose top corners can be
 * rounded, holding a row with the site number on the left and the star rating pushed to the right,
 * then the space title underneath. CheckoutSpaceHeader decides from its arguments which parts
 * appear and hands the drawing to the two private composables and SpaceTitle. The preview at the
 * end shows every part filled in.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SpaceTitle
import com.welrivex.yourparkingspace.domain.models.Reviews
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * A siteId of 0 means no site number: both the badge and the 8 dp gap below the row are skipped.
 * The rating shows only when reviews is non-null and its count is not zero, so passing null or a
 * count of 0 hides it.
 */
@Composable
fun CheckoutSpaceHeader(
    siteId: Long = 0L,
    title: String,
    reviews: Reviews? = null,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 0.dp
) {
    // The two-argument RoundedCornerShape rounds only the top-start and top-end corners, leaving
    // the bottom square. The background comes before the padding, so the white fill also covers
    // the 20 dp inset.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .background(Color.White, RoundedCornerShape(cornerRadius, cornerRadius))
            .padding(20.dp)
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (siteId != 0L) {
                    SiteId(siteId)
                }
                // Show ratings only if reviews exist.
                if (reviews != null && reviews.count != 0) {
                    // The weighted spacer takes all leftover width, so the rating sits at the
                    // row's end whether or not a site number comes before it.
                    Spacer(modifier = Modifier.weight(1F))
                    SpaceRatingInfo(reviews.count, reviews.average)
                }
            }
            // This gap depends only on siteId, so when only a rating shows, the title sits
            // directly under it.
            if (siteId != 0L) {
                Spacer(Modifier.height(8.dp))
            }
            SpaceTitle(title)
        }
    }
}

@Composable
private fun SiteId(siteId: Long, modifier: Modifier = Modifier) {
    // The border is applied before the padding, so the 4 dp green frame encloses the 8 dp
    // horizontal inset around the number.
    Text(
        text = siteId.toString(),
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
    count: Int,
    average: Double,
    modifier: Modifier = Modifier,
) {
    // The average is printed with Double.toString and is not rounded. For example, 4.9 with count
    // 1234 gives a bold "4.9" followed by " (1234)".
    val string = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(average.toString())
        }
        append(" ($count)")
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The star has a null content description, so accessibility services read only the text
        // beside it.
        Image(
            painterResource(R.drawable.ic_star_16),
            contentDescription = null,
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = string,
            color = colorResource(R.color.neutral003E52),
            fontFamily = soleilFamily,
        )
    }
}

@Preview
@Composable
fun CheckoutSpaceHeaderPreView() {
    // Uses a non-zero siteId and a non-zero review count so that every optional section is drawn.
    CheckoutSpaceHeader(siteId = 15250L,
        title = "Parking at Whitgift Centre",
        reviews = Reviews(1234, 4.9),
        cornerRadius = 12.dp)
}
