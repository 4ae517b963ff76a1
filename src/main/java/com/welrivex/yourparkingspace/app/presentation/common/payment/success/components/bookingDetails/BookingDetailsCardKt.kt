/*
 * Wraps any composable content in a full-width column framed by a thin, slightly rounded border in
 * a colour resource, with a design-time preview.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success.components.bookingDetails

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
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first, so fillMaxWidth and border are applied after whatever it
    // already sets.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                border = BorderStroke(width = 1.dp, color = colorResource(R.color.primary2DC98A)),
                shape = RoundedCornerShape(4.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Children stack from the top and are centred horizontally.
        content()
    }
}

/**
 * Renders the card around a single line of text in the preview only.
 */
@Preview
@Composable
private fun BookingDetailsCardPreview() {
    BookingDetailsCard(content = { Text("Test") })
}
