/*
 * Draws a full-screen promotional offer for renting out a car, with two exits reported to the
 * caller through the callbacks passed to HiyaCar. A Box stacks a cropped background picture, a
 * close icon in the top corner and a column of content. The column's three blocks are spread over
 * the height: heading and body text at the top, a promo picture, and a pair of buttons at the
 * bottom. The close icon and the "no thanks" button both call onNoThanksClicked, so both lead to
 * the same dismissal.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.montFamily

/**
 * Keeps no state and makes no decisions itself: each tap is passed straight to the matching
 * callback.
 */
@Composable
fun HiyaCar(
    onGetStartedClicked: () -> Unit,
    onNoThanksClicked: () -> Unit
) {
    // Children of a Box are drawn in order, so the background image sits under the close icon, and
    // the content column is drawn last, on top of both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = com.welrivex.yourparkingspace.R.color.hiya_purple))
    ) {
        // Crop fills the whole screen and cuts off whatever overflows, and BottomEnd keeps the
        // bottom-right corner of the picture in view.
        Image(
            painter = painterResource(id = R.drawable.welcome_bg),
            contentDescription = "Hiya car bg",
            modifier = Modifier
                .fillMaxSize(),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.Crop
        )
        // The icon is drawn before the content column, so if the column's children cover the top
        // corner they sit above it in the stack.
        Image(
            painter = painterResource(id = com.welrivex.yourparkingspace.R.drawable.ic_cancel),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .clickable(onClick = onNoThanksClicked)
        )
        // SpaceBetween pins the text block to the top and the button block to the bottom, and the
        // promo image takes the space left between them.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Three string resources are joined into one heading, and only the middle one is
                // bold. The spaces on each side of it sit inside the bold span.
                val headingText = buildAnnotatedString {
                    append(stringResource(id = R.string.hiya_car_earn_up_to))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(" ")
                        append(stringResource(id = R.string.partner_promo_title_bold))
                        append(" ")
                    }
                    append(stringResource(id = R.string.renting_out_your_car))
                }
                // The explicit fontSize of 32sp is used with the style's 40sp line height, so
                // wrapped heading lines get 8sp of extra leading.
                Text(
                    text = headingText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 32.dp,
                            top = 28.dp,
                            end = 32.dp
                        ),
                    style = TextStyle(
                        color = Color.White,
                        fontFamily = montFamily,
                        lineHeight = 40.sp
                    ),
                    fontSize = 32.sp
                )
                // Body copy uses the same 32dp side padding as the heading, so the two blocks stay
                // left-aligned with each other.
                Text(
                    text = stringResource(id = R.string.partner_promo_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 32.dp,
                            top = 16.dp,
                            end = 32.dp
                        ),
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Normal,
                        fontFamily = montFamily,
                        lineHeight = 20.sp
                    ),
                    fontSize = 14.sp
                )
            }
            // fillMaxWidth with 32dp horizontal padding makes the image 64dp narrower than the
            // screen, and Crop fills that box without letterboxing.
            Image(
                painter = painterResource(id = R.drawable.promo_hiya_car),
                contentDescription = "Promo Hiya Car",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 32.dp,
                        vertical = 16.dp
                    ),
                contentScale = ContentScale.Crop
            )
            // The 32dp bottom padding keeps the buttons clear of the screen's lower edge.
            Column(
                modifier = Modifier
                    .padding(bottom = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The height is set before the padding, so the padding is taken out of the 60dp.
                // With a 16dp top padding, the visible button is 44dp tall and 64dp narrower than
                // the screen.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(
                            start = 32.dp,
                            top = 16.dp,
                            end = 32.dp
                        ),
                    shape = RoundedCornerShape(2.dp),
                    onClick = onGetStartedClicked,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = com.welrivex.yourparkingspace.R.color.hiya_blue)),
                    content = {
                        Text(
                            text = stringResource(id = R.string.get_started),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            fontSize = 14.sp
                        )
                    }
                )
                // Same rule as above: 65dp minus 16dp top and 8dp bottom padding leaves a 41dp
                // visible button. The white 1dp border on a transparent background gives an
                // outlined look that sets it apart from the filled button above.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(65.dp)
                        .padding(
                            start = 32.dp,
                            top = 16.dp,
                            end = 32.dp,
                            bottom = 8.dp
                        ),
                    shape = RoundedCornerShape(2.dp),
                    border = BorderStroke(width = 1.dp, color = Color.White),
                    onClick = onNoThanksClicked,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = com.welrivex.yourparkingspace.R.color.transparent)),
                    content = {
                        Text(
                            text = stringResource(id = R.string.no_thanks),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            fontSize = 14.sp
                        )
                    }
                )
            }
        }
    }
}

/**
 * Renders the screen with empty callbacks, so taps in the preview do nothing.
 */
@Preview
@Composable
private fun HiyaCarPreview() {
    HiyaCar(
        onGetStartedClicked = { },
        onNoThanksClicked = { }
    )
}
