/*
 * Renders one editable parking session card: a label, a bordered box with start and end time
 * selectors joined by an arrow, and a footer showing duration and price or an error message.
 * ParkingSession is the entry point and passes everything down as plain strings. It derives a
 * single validity flag from whether error is null, so the selectors and arrow turn red together.
 * Both selector taps go through one callback, with a boolean saying which end was tapped. The
 * footer measures its duration cell after layout to size the divider, and a null price shows a
 * skeleton placeholder instead of text.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.shortTerm

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.common.extensions.pxToDp
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
private fun SessionDetails(
    modifier: Modifier = Modifier,
    duration: String,
    price: String?,
    error: String?
) {
    // Starts at 0, so the divider has zero height on the first frame; the onGloballyPositioned
    // callback below writes the measured value after layout, which recomposes the row with the
    // real height.
    var dividerHeight by remember { mutableStateOf(0) }

    // A non-null error replaces the whole duration and price row, so neither value nor divider is
    // shown while an error is present.
    if (error != null) {
        SessionError(
            modifier = modifier.padding(12.dp),
            text = error
        )
    } else {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both cells take weight 1, so they split the row width evenly on either side of the 1
            // dp divider.
            SessionDetail(
                modifier = Modifier
                    .weight(1F)
                    .padding(vertical = 12.dp)
                    .onGloballyPositioned {
                        // This modifier sits after the vertical padding, so it sees the cell's
                        // content height without the 12 dp above and below. Adding 25 brings the
                        // divider to roughly the padded cell's height; for example, 16 dp of
                        // content gives a 41 dp divider. The pxToDp result is used directly as a
                        // dp count.
                        dividerHeight = it.size.height.pxToDp() + 25
                    },
                title = stringResource(R.string.duration_label),
                value = duration
            )

            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(dividerHeight.dp)
                    .background(colorResource(R.color.neutralADBFCA))
            )

            SessionDetail(
                modifier = Modifier
                    .weight(1F)
                    .padding(vertical = 12.dp),
                title = stringResource(R.string.price_label),
                value = price
            )
        }
    }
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
    onTimeSelectorClick: (isStartTime: Boolean) -> Unit
) {
    val borderColor = colorResource(R.color.neutralADBFCA)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null onDelete marks the first session, which gets a plain label. Any non-null callback
        // shows the additional-session label with a remove action wired to that callback.
        if (onDelete == null) {
            FirstParkingSessionLabel()
        } else {
            AdditionalParkingSessionLabel(
                onDelete = onDelete
            )
        }

        Spacer(Modifier.height(8.dp))

        // The outer border has 2 dp corners, matching the top-corner rounding of the white
        // selector background, so the fill does not spill past the border.
        Column(
            modifier = Modifier
                .border(1.dp, borderColor, RoundedCornerShape(2.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isValid is true only when error is null, so any error text also switches both
            // selectors and the arrow to their red styling.
            TimeSelectors(
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp))
                    .padding(8.dp),
                startDate = startDate,
                startTime = startTime,
                endDate = endDate,
                endTime = endTime,
                isValid = error == null,
                onStartClick = {
                    onTimeSelectorClick(true)
                },
                onEndClick = {
                    onTimeSelectorClick(false)
                }
            )

            Divider(
                color = borderColor
            )

            // Centering matters mainly for the error case, where the single text does not fill the
            // width the way the two weighted cells do.
            SessionDetails(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                duration = duration,
                price = price,
                error = error
            )
        }
    }
}

@Composable
fun TimeSelectorArrow(
    modifier: Modifier = Modifier,
    isValid: Boolean
) {
    // Uses the same green and red colour resources as the selector borders, so the arrow matches
    // the boxes on either side.
    val colorId = if (isValid) R.color.primary2DC98A else R.color.redE6233C

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(24.dp, 16.dp),
            colorFilter = ColorFilter.tint(
                colorResource(colorId)
            )
        )
    }
}

@Composable
private fun SessionDetail(
    modifier: Modifier = Modifier,
    title: String,
    value: String?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = colorResource(R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )

        // A null value means the figure is not yet known, for example a price still being fetched,
        // and shows a fixed 36 by 12 dp skeleton block in its place.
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
                color = colorResource(R.color.primary101921),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun TimeSelectorDateAndTime(
    modifier: Modifier = Modifier,
    date: String,
    time: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = time,
            color = colorResource(R.color.primary101921),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily
        )

        Spacer(Modifier.height(4.dp))

        Text(
            text = date,
            color = colorResource(R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }
}

@Composable
private fun AdditionalParkingSessionLabel(
    modifier: Modifier = Modifier,
    onDelete: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Reuses CashlessLabel with different text, so the first and additional session labels
        // look the same apart from their wording.
        CashlessLabel(
            text = stringResource(R.string.additional_parking_session_label)
        )

        // The weighted spacer takes all leftover width, pushing the delete button to the far right
        // of the row.
        Spacer(Modifier.weight(1F))

        DeleteButton(
            modifier = Modifier.clickable(onClick = onDelete)
        )
    }
}

@Composable
private fun DeleteButton(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.remove_button_label),
            modifier = Modifier.padding(end = 8.dp),
            color = colorResource(R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            textDecoration = TextDecoration.Underline
        )

        Image(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = null
        )
    }
}

@Composable
private fun TimeSelector(
    modifier: Modifier = Modifier,
    date: String,
    time: String,
    isValid: Boolean,
    onClick: () -> Unit
) {
    // All three resource choices below key off the same flag, so the background, border and
    // chevron always switch between valid and invalid styling together.
    val backgroundColorId = if (isValid) R.color.neutralF0FBF7 else R.color.redFAE3E3
    val borderColorId = if (isValid) R.color.primary2DC98A else R.color.redE6233C
    val iconId = if (isValid) R.drawable.ic_chevron_down else R.drawable.ic_chevron_down_red

    // Because clickable comes before the background, border and inner padding, the whole rounded
    // box, including its padding, responds to taps. The outer padding passed in from TimeSelectors
    // stays outside the touch area.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(
                colorResource(backgroundColorId),
                RoundedCornerShape(4.dp)
            )
            .border(
                1.dp,
                colorResource(borderColorId),
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TimeSelectorDateAndTime(
            date = date,
            time = time
        )

        // The spacer pushes the chevron to the trailing edge however short the date and time text
        // is.
        Spacer(Modifier.weight(1F))

        Image(
            painter = painterResource(iconId),
            contentDescription = null
        )
    }
}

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
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The start selector has no end padding and the end selector has no start padding. The
        // arrow's 8 dp horizontal padding therefore supplies the only gap between the two boxes.
        TimeSelector(
            modifier = Modifier
                .weight(1F)
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            date = startDate,
            time = startTime,
            isValid = isValid,
            onClick = onStartClick
        )

        // Takes only its intrinsic size, so the two weighted selectors share the remaining width
        // equally.
        TimeSelectorArrow(
            modifier = Modifier.padding(horizontal = 8.dp),
            isValid = isValid
        )

        TimeSelector(
            modifier = Modifier
                .weight(1F)
                .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
            date = endDate,
            time = endTime,
            isValid = isValid,
            onClick = onEndClick
        )
    }
}

@Composable
private fun FirstParkingSessionLabel(
    modifier: Modifier = Modifier
) {
    // The modifier goes to CashlessLabel, so callers can pad or position the first-session label
    // like the additional one.
    CashlessLabel(
        text = stringResource(R.string.parking_session_label),
        modifier = modifier
    )
}

@Composable
fun SessionError(
    modifier: Modifier = Modifier,
    text: String
) {
    // Used inside SessionDetails with 12 dp padding, and public so other screens can show the same
    // red, centred error text.
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.redE6233C),
        fontSize = 12.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
@Preview
private fun SessionDetailsPreview() {
    // With no onDelete the preview shows the first-session label. A non-null price and null error
    // render the filled duration and price row in valid colours.
    ParkingSession(
        startDate = "Today",
        startTime = "09:30",
        endDate = "Tomorrow",
        endTime = "11:00",
        duration = "1 day 2 hours 30 minutes",
        price = "£20.00",
        error = null,
        onTimeSelectorClick = {}
    )
}

@Composable
@Preview
private fun SessionDetailsSmallScreenPreview() {
    // Same sample values and defaults as the preview above, so it renders the first-session card
    // in the valid state.
    ParkingSession(
        startDate = "Today",
        startTime = "09:30",
        endDate = "Tomorrow",
        endTime = "11:00",
        duration = "1 day 2 hours 30 minutes",
        price = "£20.00",
        error = null,
        onTimeSelectorClick = {}
    )
}
