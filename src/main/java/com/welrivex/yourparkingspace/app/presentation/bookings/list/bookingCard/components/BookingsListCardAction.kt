/*
 * Draws a bold 13sp label in the primary colour that calls onClick when tapped.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard.components

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * A text action at the foot of a booking card, such as "VIEW MORE".
 */
@Composable
fun BookingsListCardAction(label: String, onClick: () -> Unit) {
    // The clickable modifier adds no padding, so the tap area is exactly the text's bounds. A
    // caller who needs a larger target has to wrap it.
    Text(
        text = label,
        modifier = Modifier.clickable(onClick = onClick),
        color = colorResource(id = R.color.primary2DC98A),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
    )
}
