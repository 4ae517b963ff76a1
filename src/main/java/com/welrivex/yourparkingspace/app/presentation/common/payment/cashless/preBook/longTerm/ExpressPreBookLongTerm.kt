/*
 * Shows a centred line of text for long-term booking while signed out, with one phrase set in
 * bold, and tapping it calls onLoginClick. Two string resources are combined: the full sentence,
 * and the phrase inside it that gets the bold style.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.longTerm

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun ExpressPreBookLongTerm(modifier: Modifier = Modifier, onLoginClick: () -> Unit) {
    val boldText = stringResource(id = R.string.cashless_tab_long_term_logged_out_text_bold)
    val fullText = stringResource(id = R.string.cashless_tab_long_term_logged_out_text)

    // Renders the bold part in place within the full sentence
    val annotatedString = buildAnnotatedString {
        // The text is split on the first match of boldText. For example, full "Log in to book"
        // with bold "Log in" gives "" + bold "Log in" + " to book". If boldText does not occur,
        // substringBefore and substringAfter each return all of fullText, so the phrase must
        // appear word for word in the sentence in every locale.
        append(fullText.substringBefore(boldText))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(boldText)
        }
        append(fullText.substringAfter(boldText))
    }

    // clickable comes after padding, so only the padded content reacts to taps, not the 20.dp side
    // margins.
    Text(
        text = annotatedString,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clickable(onClick = onLoginClick),
        color = colorResource(R.color.primary101921),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center,
    )
}
