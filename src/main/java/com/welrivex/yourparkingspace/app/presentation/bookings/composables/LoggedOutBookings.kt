/*
 * Draws the bookings screen for a user who is not logged in. It stacks three parts in a
 * full-screen column: a header, a bordered box of five ticked bullet lines, and a green login
 * button. The only input is the login callback, which goes straight to the button. All text is
 * read from string resources during composition, so the header's highlighting depends on how those
 * strings relate to each other.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.composables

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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R as CoreR
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.styleSubstring

@Composable
fun LoggedOutBookings(
    onLoginClick: () -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 24.dp, vertical = 24.dp),
    verticalArrangement = Arrangement.SpaceEvenly,
    horizontalAlignment = Alignment.Start
) {
    Header()
    Details(modifier = Modifier.fillMaxWidth())
    LoginButton(onClick = onLoginClick)
}

@Composable
private fun Header(
    modifier: Modifier = Modifier,
) {
    // The plain text must occur inside the header for the split to work, and only its first
    // occurrence is used. For example, with the header "Park your car fast" and the plain text
    // "your car", the output is "Park " highlighted, then "your car", then " fast" highlighted.
    val headerText: AnnotatedString = stringResource(id = R.string.logged_out_bookings_header).let { header ->
        val plainText = stringResource(id = R.string.logged_out_bookings_header_plain_text)
        val highlightStyle = SpanStyle(color = colorResource(id = CoreR.color.green2DC98A))
        // Everything around the plain-text part is highlighted
        buildAnnotatedString {
            withStyle(highlightStyle) {
                append(header.substringBefore(plainText))
            }
            append(plainText)
            withStyle(highlightStyle) {
                append(header.substringAfter(plainText))
            }
        }
    }

    // styleSubstring is given the subtitle's bold-text resource and FontWeight.Bold, and its
    // result is drawn as one annotated text.
    val subtitleText: AnnotatedString = stringResource(id = R.string.logged_out_bookings_subtitle).let {
        it.styleSubstring(
            stringResource(id = R.string.logged_out_bookings_subtitle_bold_text),
            FontWeight.Bold,
        )
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            headerText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
        )

        Text(
            subtitleText,
            color = colorResource(id = CoreR.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }
}

@Composable
private fun LoginButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // No modifier is passed in from LoggedOutBookings. The button takes its width from the inner
    // Text's fillMaxWidth. Because background comes before clickable in the chain, the whole green
    // area responds to taps.
    Box(
        modifier = modifier
            .background(colorResource(id = CoreR.color.green2DC98A))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            text = stringResource(id = R.string.logged_out_bookings_button_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun Details(
    modifier: Modifier = Modifier
) {
    // The order of this list is the display order. Adding or removing an id changes the number of
    // rows with no other edits needed.
    val bullets =
        listOf(
            R.string.logged_out_bookings_bullet_one,
            R.string.logged_out_bookings_bullet_two,
            R.string.logged_out_bookings_bullet_three,
            R.string.logged_out_bookings_bullet_four,
            R.string.logged_out_bookings_bullet_five,
        ).map { stringResource(id = it) }

    Column(
        modifier = modifier
            .background(colorResource(id = CoreR.color.neutralF0FBF7))
            .border(width = 1.dp, color = colorResource(id = CoreR.color.green2DC98A)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Together with the spacer after each row, this gives 12dp at the top, between rows and at
        // the bottom. Five bullets therefore use six spacers.
        Spacer(modifier = Modifier.height(12.dp))

        bullets.forEach {
            DetailBulletPoint(
                text = it,
                modifier = Modifier.padding(horizontal = 12.dp)
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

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
        // This align overrides the Row's Top alignment for the icon alone. The tick stays
        // vertically centred against the text even when the text wraps over several lines. A null
        // contentDescription leaves the icon out of accessibility announcements.
        Image(
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .size(14.dp),
            painter = painterResource(id = CoreR.drawable.ic_tick),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = text,
            color = colorResource(id = CoreR.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }
}
