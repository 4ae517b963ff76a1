/*
 * Composables for the booking confirmation success screen: a full-width column wraps
 * caller-supplied content in a thin rounded border, with a preview that fills it with placeholder
 * text.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success.components.bookingDetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R

@Composable
fun BookingDetailsCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {

    // Border and width are chained after the caller's modifier, so callers can add padding or size
    // but always get the full-width bordered frame.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, colorResource(R.color.primary2DC98A)), RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The card adds no spacing or children of its own; layout inside comes only from the
        // content lambda.
        content()
    }
}

/**
 * The preview shows only the border and centring around a single text line.
 */
@Preview
@Composable
private fun BookingDetailsCardPreview() {
    BookingDetailsCard {
        Text(text = "Test")
    }
}
