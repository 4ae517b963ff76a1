/*
 * Shows a centred, tappable message built from two string resources, where the bold resource is
 * rendered in bold inside the regular one. Tapping anywhere on the text calls onLoginClick, so the
 * whole message works as the login prompt.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.longTerm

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun ExpressPreBookLongTerm(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit,
) {
    val boldText = stringResource(R.string.cashless_tab_long_term_logged_out_text_bold)
    val baseText = stringResource(R.string.cashless_tab_long_term_logged_out_text)

    // Renders the bold part of the message in bold, the rest in the regular weight
    val annotated = buildAnnotatedString {
        // The split depends on boldText appearing inside baseText. substringBefore and
        // substringAfter both cut at its first occurrence, so only that occurrence is drawn in
        // bold.
        append(baseText.substringBefore(boldText))

        val styleIndex = pushStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            )
        )
        // Popping in finally keeps the style stack balanced, so the bold style never spills into
        // the trailing text appended below.
        try {
            append(boldText)
        } finally {
            pop(styleIndex)
        }

        append(baseText.substringAfter(boldText))
    }

    // Padding is placed before clickable, so the 20dp side margins sit outside the tappable area.
    Text(
        text = annotated,
        color = colorResource(R.color.primary101921),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clickable(
                onClick = onLoginClick
            ),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center,
    )
}
