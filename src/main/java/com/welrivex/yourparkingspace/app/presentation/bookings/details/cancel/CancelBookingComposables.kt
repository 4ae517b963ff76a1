/*
 * Holds two private composable lambdas that draw the text of a booking-cancellation confirmation:
 * a title and a message beneath it. Both take their text from string resources and share one
 * primary color and centered alignment, and neither takes parameters.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * The title is bold, 16sp in montFamily, and fills the width with 20dp side padding, so it centers
 * within the padded width.
 */
private val lambda1: @Composable () -> Unit = {
	Text(
		text = stringResource(com.welrivex.yourparkingspace.app.R.string.cancellation_confirmed_title),
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 20.dp),
		color = colorResource(R.color.primary101921),
		fontSize = 16.sp,
		fontWeight = FontWeight.Bold,
		fontFamily = montFamily,
		textAlign = TextAlign.Center
	)
}

/**
 * The message has no modifier, so it sizes to its text; it uses 14sp soleilFamily.
 */
private val lambda2: @Composable () -> Unit = {
	Text(
		text = stringResource(com.welrivex.yourparkingspace.app.R.string.cancellation_confirmed_message),
		color = colorResource(R.color.primary101921),
		fontSize = 14.sp,
		fontFamily = soleilFamily,
		textAlign = TextAlign.Center
	)
}
