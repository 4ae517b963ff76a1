/*
 * Renders a label-and-value row for parking session details, with an optional tappable info icon
 * after the label. The String overload wraps a non-null value in bold and delegates to the
 * AnnotatedString overload, which does all the layout. A null value in either overload stays null,
 * so the value slot renders as a skeleton placeholder.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * The value is shown as given, so any styling comes from the caller's spans, while the label is
 * always plain 13sp text.
 */
@Composable
fun SessionDetailRow(
    label: String,
    value: AnnotatedString?,
    modifier: Modifier = Modifier,
    onInfoClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = colorResource(id = R.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )

        // The icon and its two 6dp spacers appear only when a click handler is passed, so rows
        // without one have the label run straight into the flexible gap.
        if (onInfoClick != null) {
            Spacer(modifier = Modifier.width(6.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onInfoClick)
            )
            Spacer(modifier = Modifier.width(6.dp))
        }

        // This weighted spacer takes all free width, which pushes the value to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        // A missing value shows as a skeleton placeholder
        Text(
            text = value ?: AnnotatedString(""),
            modifier = Modifier
                .defaultMinSize(36.dp)
                .skeletonLoading(value == null),
            color = colorResource(id = R.color.primary101921),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }
}

@Composable
fun SessionDetailRow(
    label: String,
    value: String?,
    modifier: Modifier = Modifier,
    onInfoClick: (() -> Unit)? = null
) {
    // A null string stays null rather than becoming empty text, which keeps the skeleton state;
    // for example, "3:00 pm" becomes one bold span covering all seven characters.
    SessionDetailRow(
        label = label,
        value = value?.let { buildAnnotatedString { withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(it) } } },
        modifier = modifier,
        onInfoClick = onInfoClick
    )
}

@Preview
@Composable
fun SessionDetailRowPreview() {
    // The preview shows a loaded row without the info icon.
    SessionDetailRow(
        label = "Arrived",
        value = "3:00 pm, Today"
    )
}
