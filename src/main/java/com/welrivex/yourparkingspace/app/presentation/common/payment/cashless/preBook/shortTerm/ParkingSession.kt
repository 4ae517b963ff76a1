/*
 * Renders one parking session entry for a cashless pre-booking. It shows a heading, then a
 * bordered card with start and end time selectors joined by an arrow, and under a divider either a
 * duration and price summary or an error message. ParkingSession is the entry point: it picks the
 * heading by whether onDelete is given, and turns error into one validity flag that TimeSelectors
 * hands to both selectors and the arrow to switch between green and red styling. Taps on a
 * selector come back through onTimeSelectorClick, with true for start and false for end.
 * SessionDetails measures the duration column during layout and keeps that height in remembered
 * state to size the vertical divider, so the divider gets its height only after a first layout
 * pass.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.shortTerm

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.CashlessLabel
import com.welrivex.yourparkingspace.common.extensions.pxToDp
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Heading for a session that can be removed. The weighted spacer pushes the delete button to the
 * far end of the row, and the clickable modifier makes both its label and icon one tap target.
 */
@Composable
private fun AdditionalParkingSessionLabel(
    modifier: Modifier = Modifier,
    onDelete: () -> Unit
) {
    Row(modifier = modifier) {
        CashlessLabel(text = stringResource(id = R.string.additional_parking_session_label))
        Spacer(modifier = Modifier.weight(1f))
        DeleteButton(
            modifier = Modifier.clickable {
                onDelete.invoke()
            }
        )
    }
}

/**
 * Has no click handling of its own; the caller supplies it through modifier, as
 * AdditionalParkingSessionLabel does.
 */
@Composable
private fun DeleteButton(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.remove_button_label),
            modifier = Modifier.padding(end = 8.dp),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            textDecoration = TextDecoration.Underline
        )
        // The icon has a null contentDescription, so only the underlined label text describes the
        // action.
        Image(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = null
        )
    }
}

/**
 * Heading used when ParkingSession gets no onDelete callback.
 */
@Composable
private fun FirstParkingSessionLabel(modifier: Modifier = Modifier) {
    CashlessLabel(
        text = stringResource(id = R.string.parking_session_label),
        modifier = modifier
    )
}

@Composable
fun ParkingSession(
    modifier: Modifier = Modifier,
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    duration: String,
    price: String?,
    error: String?,
    onDelete: (() -> Unit)? = null,
    onTimeSelectorClick: (isStartDate: Boolean) -> Unit
) {
    val borderColor = colorResource(id = R.color.neutralADBFCA)
    Column(modifier = modifier) {
        // A null onDelete marks the first session, which gets the plain heading and no remove
        // control; any non-null callback gives the additional heading with a delete button.
        if (onDelete == null) {
            FirstParkingSessionLabel()
        } else {
            AdditionalParkingSessionLabel(onDelete = onDelete)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(2.dp)
                )
        ) {
            // Any non-null error sets isValid to false for both selectors and the arrow. Only the
            // top corners are rounded so the white background fits inside the 2.dp border and
            // meets the divider with a square edge.
            TimeSelectors(
                startDate = startDate,
                startTime = startTime,
                endDate = endDate,
                endTime = endTime,
                isValid = (error == null),
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            topStart = 2.dp,
                            topEnd = 2.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .padding(8.dp),
                onStartClick = {
                    onTimeSelectorClick(true)
                },
                onEndClick = {
                    onTimeSelectorClick(false)
                }
            )
            Divider(color = borderColor)
            // Centred in the card; when error is non-null this area shows the error text instead
            // of the duration and price row.
            SessionDetails(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                duration = duration,
                price = price,
                error = error
            )
        }
    }
}

/**
 * Shows the title above the value. A null value shows a 36 by 12 dp skeleton box in place of text.
 * Duration is passed as a non-null String, so only price can show the placeholder.
 */
@Composable
private fun SessionDetail(modifier: Modifier = Modifier, title: String, value: String?) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = title,
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
        if (value == null) {
            Box(
                modifier = Modifier
                    .width(36.dp)
                    .height(12.dp)
                    .skeletonLoading(true)
            )
        } else {
            Text(
                text = value,
                color = colorResource(id = R.color.primary101921),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        }
    }
}

@Composable
private fun SessionDetails(modifier: Modifier = Modifier, duration: String, price: String?, error: String?) {

    // Holds the divider height in dp as an Int. It starts at 0, so the divider is invisible until
    // the duration column is first positioned. remember keeps the value across recompositions,
    // including while an error is shown.
    var dividerHeight by remember {
        mutableStateOf(0)
    }

    // The error branch replaces the whole row, so no measuring happens there; dividerHeight keeps
    // its last value for when the row comes back.
    if (error != null) {
        SessionError(
            modifier = modifier.padding(12.dp),
            text = error
        )
    } else {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onGloballyPositioned comes after padding in the chain, so coordinates.size is the
            // content height without the 12 dp top and bottom padding. Writing the state during
            // layout triggers one more recomposition with the new height. A pxToDp result of 30
            // gives a 55.dp divider, and setting the same value again does not recompose.
            SessionDetail(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(top = 12.dp, bottom = 12.dp)
                    .onGloballyPositioned { coordinates ->
                        // Divider spans the measured detail height plus its vertical padding
                        dividerHeight = coordinates.size.height.pxToDp() + 25
                    },
                title = stringResource(id = R.string.duration_label),
                value = duration
            )
            // A 1 dp vertical line between the two columns. The Row's vertical centring keeps it
            // centred when its height differs from the columns.
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(dividerHeight.dp)
                    .background(color = colorResource(id = R.color.neutralADBFCA))
            )
            // Uses the same padding as the duration column but is not measured, so the divider
            // follows the duration column's height only.
            SessionDetail(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(top = 12.dp, bottom = 12.dp),
                title = stringResource(id = R.string.price_label),
                value = price
            )
        }
    }
}

/**
 * Centred red text. SessionDetails adds 12 dp padding around it.
 */
@Composable
fun SessionError(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.redE6233C),
        fontSize = 12.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center
    )
}

/**
 * The caller's modifier, with its weight and outer padding, comes before clickable, so that outer
 * spacing does not respond to taps. The clickable area covers the background, the border and the
 * inner padding.
 */
@Composable
private fun TimeSelector(
    modifier: Modifier = Modifier,
    date: String,
    time: String,
    isValid: Boolean,
    onClick: () -> Unit
) {

    // All three styling choices follow isValid, so a selector never mixes red and green parts.
    val backgroundColor = if (isValid) R.color.neutralF0FBF7 else R.color.redFAE3E3
    val borderColor = if (isValid) R.color.primary2DC98A else R.color.redE6233C
    val chevronDownIcon = if (isValid) R.drawable.ic_chevron_down else R.drawable.ic_chevron_down_red

    Row(
        modifier = modifier
            .clickable {
                onClick()
            }
            .background(
                color = colorResource(id = backgroundColor),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(id = borderColor),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TimeSelectorDateAndTime(date = date, time = time)
        // The spacer takes the leftover width so the chevron sits at the far end, whatever length
        // the date and time text has.
        Spacer(modifier = Modifier.weight(weight = 1f))
        Image(painter = painterResource(id = chevronDownIcon), contentDescription = null)
    }
}

/**
 * The SrcIn blend mode replaces the drawable's own colours with the tint, green when valid and red
 * otherwise.
 */
@Composable
fun TimeSelectorArrow(modifier: Modifier = Modifier, isValid: Boolean) {

    val arrowColor = if (isValid) R.color.primary2DC98A else R.color.redE6233C

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(width = 24.dp, height = 16.dp),
            colorFilter = ColorFilter.tint(color = colorResource(id = arrowColor), blendMode = BlendMode.SrcIn)
        )
    }
}

@Composable
fun TimeSelectorDateAndTime(modifier: Modifier = Modifier, date: String, time: String) {
    // The time is shown first, larger and bold, with the date smaller and muted below it.
    Column(modifier = modifier) {
        Text(
            text = time,
            color = colorResource(id = R.color.primary101921),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = date,
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }
}

/**
 * Both selectors have weight 1f, so they split the width left after the arrow takes its natural
 * size plus 8 dp on each side. The first selector is padded only at its start and the second only
 * at its end, so the edges match the card padding.
 */
@Composable
private fun TimeSelectors(
    modifier: Modifier = Modifier,
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    isValid: Boolean,
    onStartClick: () -> Unit,
    onEndClick: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TimeSelector(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            date = startDate,
            time = startTime,
            onClick = onStartClick,
            isValid = isValid
        )
        TimeSelectorArrow(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            isValid = isValid
        )
        TimeSelector(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(end = 8.dp, top = 8.dp, bottom = 8.dp),
            date = endDate,
            time = endTime,
            onClick = onEndClick,
            isValid = isValid
        )
    }
}
