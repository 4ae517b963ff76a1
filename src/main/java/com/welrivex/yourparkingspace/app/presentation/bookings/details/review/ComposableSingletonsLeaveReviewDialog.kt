/*
 * Holds a composable row-content lambda that renders the leave-review submit text in white at 14sp
 * from a string resource.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.review

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R

/**
 * Because this is an object, lambda1 is created once and shared by every place that references it.
 */
object ComposableSingletonsLeaveReviewDialog {
    // content of the submit review button
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.leave_booking_submit_review),
            color = Color.White,
            fontSize = 14.sp,
        )
    }
}
