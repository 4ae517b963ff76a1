/*
 * Renders a full-width, tinted strip with one centred line of text saying the details look
 * incorrect and offering to edit them. Tapping anywhere on the strip invokes the caller's onClick,
 * and the text itself has no click handling of its own.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun EditDetailsBanner(onClick: () -> Unit) {
    // The clickable modifier sits on the Row, so the hit area is the whole strip width and not
    // only the underlined words.
    Row(
        modifier = Modifier
            .background(colorResource(R.color.neutralE8EFF3))
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = buildAnnotatedString {
                // Both strings sit inside the bold span and the nested underline span adds to it,
                // so the second string is bold and underlined while the first is only bold.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(id = R.string.add_new_vehicle_details_incorrect))
                    // The separator space is appended outside the underline span, so the underline
                    // starts at the second string.
                    append(" ")
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(stringResource(id = R.string.add_new_vehicle_edit_here))
                    }
                }
            },
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            color = colorResource(R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center,
        )
    }
}
