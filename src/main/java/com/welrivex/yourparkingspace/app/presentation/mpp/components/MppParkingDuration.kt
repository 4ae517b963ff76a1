/*
 * Renders the parking session block: a label, a duration picker, and a row of start and end date
 * boxes joined by an arrow. The two public composables build the same column and differ in where
 * the start time and the validity come from. Both hand their strings to the private SessionDates,
 * which lays out two SessionDate boxes around a TimeSelectorArrow. A single validity flag flows
 * from the caller into the picker, the arrow and the end box, and picks their error or valid
 * styling.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.parkNow.ParkNowDurationPicker
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.shortTerm.SessionError
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.shortTerm.TimeSelectorArrow
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.shortTerm.TimeSelectorDateAndTime
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading

/**
 * The start time is always the now_label string resource, not a parameter. hasError is inverted
 * into isValid, so hasError = true gives the picker its error state and the end box and arrow
 * their invalid styling. The caller's modifier comes first and skeletonLoading(loading) is chained
 * after it on the whole column.
 */
@Composable
fun MppParkingDuration(
    loading: Boolean,
    duration: String,
    startDate: String,
    endDate: String,
    endTime: String,
    hasError: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .skeletonLoading(loading),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CashlessLabel(stringResource(R.string.parking_session_label))

        Spacer(modifier = Modifier.height(8.dp))

        ParkNowDurationPicker(
            duration = duration,
            hasError = hasError,
            onClick = onClick
        )

        Spacer(modifier = Modifier.height(12.dp))

        SessionDates(
            startDate = startDate,
            startTime = stringResource(R.string.now_label),
            endDate = endDate,
            endTime = endTime,
            isValid = !hasError
        )
    }
}

/**
 * Validity comes from whether error is null, and there is no loading parameter. For example, a
 * non-null error sets the picker's hasError, gives the end box and arrow their invalid styling and
 * shows the message below. A null error gives the valid styling and no message.
 */
@Composable
fun MppExtendParkingDuration(
    duration: String,
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    error: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        CashlessLabel(stringResource(R.string.parking_session_label))

        Spacer(modifier = Modifier.height(8.dp))

        ParkNowDurationPicker(
            duration = duration,
            hasError = error != null,
            onClick = onClick
        )

        Spacer(modifier = Modifier.height(12.dp))

        SessionDates(
            startDate = startDate,
            startTime = startTime,
            endDate = endDate,
            endTime = endTime,
            isValid = error == null
        )

        // The message row appears only for a non-null error, with 12dp of vertical padding, so a
        // valid session adds no height below the dates.
        if (error != null) {
            SessionError(
                modifier = Modifier.padding(vertical = 12.dp),
                text = error
            )
        }
    }
}

/**
 * Both boxes take weight 1f, so they split whatever width the arrow and its 8dp side padding
 * leave. The start box always gets isValid = null, so its border stays the neutral colour; only
 * the arrow and the end box show validity.
 */
@Composable
private fun SessionDates(
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    isValid: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SessionDate(
            date = startDate,
            time = startTime,
            modifier = Modifier.weight(1f),
            isValid = null
        )

        TimeSelectorArrow(
            modifier = Modifier.padding(horizontal = 8.dp),
            isValid = isValid
        )

        SessionDate(
            date = endDate,
            time = endTime,
            modifier = Modifier.weight(1f),
            isValid = isValid
        )
    }
}

@Composable
private fun SessionDate(
    date: String,
    time: String,
    isValid: Boolean?,
    modifier: Modifier = Modifier
) {

    // The when covers true, false and null, which is every value of Boolean?, so it needs no else
    // branch. Each state maps to its own colour resource.
    val borderColor = when (isValid) {
        true -> colorResource(id = R.color.primary2DC98A)
        false -> colorResource(id = R.color.redE6233C)
        null -> colorResource(id = R.color.neutralADBFCA)
    }

    // The background is drawn first, then the border, then the padding. This puts the 12dp and 8dp
    // padding inside the outline, and the fill and the border share the same 4dp rounded shape.
    Row(
        modifier = modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(4.dp))
            .border(1.dp, borderColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TimeSelectorDateAndTime(
            date = date,
            time = time,
        )

        //Fill out the remaining space
        Spacer(
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * The preview uses fixed sample strings with hasError = false and loading = false, so it shows the
 * valid, fully loaded state.
 */
@Preview
@Composable
private fun MppParkingDurationPreview() {
    MppParkingDuration(
        loading = false,
        duration = "2 hours",
        startDate = "14th Apr 2021",
        endDate = "14th Apr 2021",
        endTime = "8:00 am",
        hasError = false,
        onClick = {}
    )
}
