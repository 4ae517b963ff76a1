/*
 * Renders the screen shown in place of bookings when the user is logged out. It stacks a header
 * with partly highlighted text, a bordered panel of five ticked bullet points and a green login
 * button, spread evenly down a padded full-screen column. LoggedOutBookings is the only public
 * entry point: it composes the private Header, Details and LoginButton in that order and passes
 * onLoginClick straight through to the button. All text comes from string resources, so the header
 * and subtitle styling depends on each highlighted piece appearing inside its full string.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R.color.green2DC98A
import com.welrivex.yourparkingspace.R.color.neutralF0FBF7
import com.welrivex.yourparkingspace.R.color.primary101921
import com.welrivex.yourparkingspace.R.drawable.ic_tick
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_bullet_five
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_bullet_four
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_bullet_one
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_bullet_three
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_bullet_two
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_button_text
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_header
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_header_plain_text
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_subtitle
import com.welrivex.yourparkingspace.app.R.string.logged_out_bookings_subtitle_bold_text
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.styleSubstring
import kotlin.text.substringAfter
import kotlin.text.substringBefore

@Composable
private fun DetailBulletPoint(
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The row aligns children to the top, but the icon overrides that with CenterVertically,
        // so the tick is centred against the height of the text, even when the text wraps onto
        // several lines.
        Image(
            painter = painterResource(id = ic_tick),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(14.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = text,
            color = colorResource(primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }
}

@Composable
private fun Details(modifier: Modifier = Modifier) {
    // stringResource is a composable call, so the strings are resolved during composition; map
    // keeps the resource order, and that order is the order the bullets are drawn.
    val details = listOf(
        logged_out_bookings_bullet_one,
        logged_out_bookings_bullet_two,
        logged_out_bookings_bullet_three,
        logged_out_bookings_bullet_four,
        logged_out_bookings_bullet_five
    ).map { stringResource(id = it) }

    Column(
        modifier = modifier
            .background(colorResource(neutralF0FBF7))
            .border(1.dp, colorResource(green2DC98A)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One spacer goes before the loop and one after each bullet, so every bullet has 12dp
        // above and below it; five bullets give six spacers.
        Spacer(modifier = Modifier.height(12.dp))
        details.forEach {
            DetailBulletPoint(
                text = it,
                modifier = Modifier.padding(horizontal = 12.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
private fun Header(modifier: Modifier = Modifier) {

    val headerString = stringResource(logged_out_bookings_header)
    val borrowedString = stringResource(logged_out_bookings_header_plain_text)
    val greenSpanStyle = SpanStyle(color = colorResource(green2DC98A))
    // The header is built in three runs: the text before the plain substring in green, the plain
    // substring in the Text's default colour, then the rest in green. For example, a header "Book
    // your space" with plain text "your" gives "Book " green, "your" plain and " space" green.
    // Both splits use the first occurrence of the plain text.
    val headerText = buildAnnotatedString {
        withStyle(style = greenSpanStyle) {
            append(headerString.substringBefore(borrowedString))
        }
        append(borrowedString)
        withStyle(style = greenSpanStyle) {
            append(headerString.substringAfter(borrowedString))}
    }

    val subtitleString = stringResource(id = logged_out_bookings_subtitle)
    val boldString = stringResource(id = logged_out_bookings_subtitle_bold_text)
    // The bold substring is handed to styleSubstring with FontWeight.Bold, and its result is used
    // directly as the subtitle's annotated text.
    val subtitleText = subtitleString.styleSubstring(boldString, FontWeight.Bold)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No colour is set here, so only the unstyled middle run takes the default text colour,
        // while the span colour overrides it for the green runs.
        Text(
            text = headerText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily
        )
        Text(
            text = subtitleText,
            color = colorResource(primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }
}

@Composable
fun LoggedOutBookings(onLoginClick: () -> Unit) {
    // SpaceEvenly divides the spare height equally before, between and after the three children,
    // so the gaps grow or shrink with the screen height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        Header()
        // Full width makes the bordered, tinted panel span the whole padded width instead of
        // shrinking to its longest bullet.
        Details(Modifier.fillMaxWidth(1f))
        LoginButton(onClick = onLoginClick)
    }
}

@Composable
private fun LoginButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The background is applied before clickable, so the tappable area matches the green box. That
    // box is sized by the Text, which fills the available width and adds 8dp of vertical padding.
    Box(
        modifier = modifier
            .background(colorResource(green2DC98A))
            .clickable(
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(id = logged_out_bookings_button_text),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = 8.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            textAlign = TextAlign.Center
        )
    }
}
