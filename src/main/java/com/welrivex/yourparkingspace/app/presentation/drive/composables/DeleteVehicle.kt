/*
 * Draws a centred, tappable "delete vehicle" label in bold, underlined red text and hands taps to
 * the caller's onClick; a preview renders it with a no-op handler.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.composables

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.ui.compose.soleilFamily

import com.welrivex.yourparkingspace.app.R as AppR
import com.welrivex.yourparkingspace.R

@Composable
fun DeleteVehicle(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Text(
        modifier = modifier.clickable(onClick = onClick),
        text = buildAnnotatedString {
            // Bold and underline live in a span inside the annotated string, while colour, font
            // and size apply to the whole Text.
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                // The label comes from the app module's strings (AppR), whereas the colour comes
                // from the base R.
                append(stringResource(id = AppR.string.vehicle_details_delete_label))
            }
        },
        color = colorResource(id = R.color.redE6233C),
        fontFamily = soleilFamily,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
private fun PreviewDeleteVehicle() {
    DeleteVehicle(
        onClick = {}
    )
}
