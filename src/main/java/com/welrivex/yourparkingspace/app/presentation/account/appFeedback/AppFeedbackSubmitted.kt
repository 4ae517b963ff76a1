/*
 * Builds the confirmation screen shown once app feedback has been submitted, as a centred column
 * of Compose text and an optional button. AppFeedbackSubmitted stacks a bold title, one or two
 * blurbs, an underlined contact link and possibly a full-width action button, each spaced by top
 * padding. The caller decides two things: whether the first blurb appears, and whether the button
 * appears. SubmittedBlurb and AppFeedbackButton are public, so other screens can reuse them, while
 * the title and link are private.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * The order is fixed: title, then the optional contact blurb, then the second blurb and link,
 * which always show, then the optional button.
 */
@Composable
fun AppFeedbackSubmitted(
    showContactBlurb: Boolean,
    onLinkClick: () -> Unit,
    toFindParkingAction: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SubmittedTitle(
            modifier = Modifier.padding(top = 60.dp)
        )

        // With showContactBlurb false, the second blurb moves up and takes its place under the
        // title.
        if (showContactBlurb) {
            SubmittedBlurb(
                stringResource(R.string.app_feedback_submitted_blurb_one),
                modifier = Modifier.padding(top = 20.dp),
            )
        }
        SubmittedBlurb(
            stringResource(R.string.app_feedback_submitted_blurb_two),
            modifier = Modifier.padding(top = 20.dp)
        )
        SubmittedLink(
            text = stringResource(R.string.app_feedback_submitted_contact_us),
            onClick = onLinkClick,
            modifier = Modifier.padding(top = 20.dp)
        )
        // A null action leaves out the button completely rather than disabling it; a non-null
        // lambda becomes its onClick.
        toFindParkingAction?.let {
            AppFeedbackButton(
                label = stringResource(R.string.app_feedback_submitted_button_label),
                onClick = it,
                modifier = Modifier.padding(top = 28.dp)
            )
        }
    }
}

@Composable
private fun SubmittedTitle(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.app_feedback_submitted_title),
        modifier = modifier,
        color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily
    )
}

/**
 * textAlign defaults to Center to match this column, but callers can override it when they place
 * text somewhere else.
 */
@Composable
fun SubmittedBlurb(text: String, textAlign: TextAlign = TextAlign.Center,
                   modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        textAlign = textAlign
    )
}

@Composable
private fun SubmittedLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier=Modifier
) {
    // Clickable is chained after the caller's modifier, so padding passed in, like the 20dp top
    // gap, lies outside the tappable area.
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        color = colorResource(com.welrivex.yourparkingspace.R.color.primary2DC98A),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        textDecoration = TextDecoration.Underline
    )
}

@Composable
fun AppFeedbackButton(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its padding sits outside the green background. A
    // disabled button draws at 60% opacity, and clickable(enabled = false) ignores taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else 0.6f)
            .background(
                color = colorResource(com.welrivex.yourparkingspace.R.color.primary2DC98A),
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) centres the label despite the box's TopStart alignment, and the 8dp
        // vertical padding sets the button's height around the text.
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 8.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = soleilFamily
        )
    }
}

@Preview
@Composable
private fun PreviewAppFeedbackSubmittedWithButton() {
    // Both previews show the contact blurb and differ only in whether the find-parking action is
    // present.
    Column(horizontalAlignment = Alignment.Start) {
        AppFeedbackSubmitted(
            showContactBlurb = true,
            onLinkClick = {},
            toFindParkingAction = {}
        )
    }
}

@Preview
@Composable
private fun PreviewAppFeedbackSubmittedWithoutButton() {
    Column(horizontalAlignment = Alignment.Start) {
        AppFeedbackSubmitted(
            showContactBlurb = true,
            onLinkClick = {},
            toFindParkingAction = null
        )
    }
}
