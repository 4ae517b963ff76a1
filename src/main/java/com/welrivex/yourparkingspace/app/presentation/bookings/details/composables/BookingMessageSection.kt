/*
 * Renders the booking-details message card. It is a white column with rounded top corners and a
 * shadow, holding an optional centred status banner above an optional alert row. The alert row
 * shows an icon, a bold type label and the text. Each row paints its background from the colour
 * resource of its message's type. The alert row's top padding depends on whether a status banner
 * is present, and a spacer fills the card when neither message is given. The previews at the end
 * show each case.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.R as AppR
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.model.AlertMessageType

@Composable
fun BookingMessageSection(
  statusMessage: BookingAlertMessage? = null,
  alertMessage: BookingAlertMessage? = null
) {
  // One shape is passed to both shadow and background, so the shadow outline matches the painted
  // area; the bottom corners stay square.
  val shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)

  // With a non-zero elevation, shadow clips to its shape by default, so the coloured rows inside
  // are also cut to the rounded top corners.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .shadow(elevation = 2.dp, shape = shape)
      .then(
        Modifier
          .background(Color.White, shape)
      ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Inside run the message is the receiver, so text and type are its fields; type.color is a
    // resource id that colorResource resolves.
    statusMessage?.run {
      BookingMessage(
        message = text,
        modifier = Modifier
          .fillMaxWidth()
          .background(colorResource(type.color))
          .padding(12.dp)
      )
    }

    // Shown below the status row as a Row, including the icon.
    alertMessage?.run {
      // The top padding is 12dp when the alert stands alone, matching the status banner's padding,
      // and 4dp when it follows the banner, which already has 12dp bottom padding.
      AlertMessage(
        message = this,
        modifier = Modifier
          .fillMaxWidth()
          .background(colorResource(type.color))
          .padding(
            start = 12.dp,
            top = if (statusMessage == null) 12.dp else 4.dp,
            end = 12.dp,
            bottom = 12.dp
          ),
      )
    }

    // Without either message the column would have no content, so this 12dp spacer keeps the card
    // visible.
    if (statusMessage == null && alertMessage == null) {
      Spacer(
        modifier = Modifier
          .height(12.dp)
          .background(color = Color.White)
      )
    }
  }
}

@Composable
private fun AlertMessage(
  message: BookingAlertMessage,
  modifier: Modifier = Modifier
) {
  // The when is used as a value, so it must cover every AlertMessageType; a new type will not
  // compile until it gets a label here.
  val prefix = when (message.type) {
    AlertMessageType.SUCCESS -> stringResource(R.string.message_label_success)
    AlertMessageType.ALERT -> stringResource(R.string.message_label_alert)
    AlertMessageType.ERROR -> stringResource(R.string.message_label_error)
  }
  // The prefix is joined straight onto the message with no separator, so any gap between label and
  // text must already be in the label string.
  val text = buildAnnotatedString {
    withStyle(
      style = SpanStyle(
        fontWeight = FontWeight.Bold
      )
    ) {
      append(prefix)
    }

    append(message.text)
  }

  // The icon comes first, and the text is padded 8dp from it.
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon is tinted white, like the text, to stand out on the type-coloured background.
    YpsIcon(
      iconId = message.type.icon,
      tint = Color.White
    )

    Text(
      text = text,
      modifier = Modifier.padding(start = 8.dp),
      color = Color.White,
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold
    )
  }
}

@Composable
private fun BookingMessage(
  message: String,
  modifier: Modifier
) {
  // The status banner is centred text only, with no icon or prefix. Its modifier has no default,
  // so the caller must supply the width, background and padding.
  Text(
    text = message,
    modifier = modifier,
    color = Color.White,
    fontSize = 13.sp,
    textAlign = TextAlign.Center,
    style = montBold
  )
}


/**
 * The status-only previews take their text from string resources and show the 12dp padding on all
 * sides.
 */
@Preview
@Composable
private fun BookingMessageRowAirportBookingPreview() {
  BookingMessageSection(
    statusMessage = BookingAlertMessage(
      type = AlertMessageType.SUCCESS,
      text = stringResource(AppR.string.booking_detail_confirmed_airport_booking)
    )
  )
}

@Preview
@Composable
private fun BookingMessageRowCancelledBookingPreview() {
  BookingMessageSection(
    statusMessage = BookingAlertMessage(
      type = AlertMessageType.ERROR,
      text = stringResource(AppR.string.booking_detail_status_cancelled)
    )
  )
}

@Preview
@Composable
private fun BookingMessageRowExpiredBookingPreview() {
  BookingMessageSection(
    statusMessage = BookingAlertMessage(
      type = AlertMessageType.ERROR,
      text = stringResource(R.string.expired_label)
    )
  )
}

/**
 * With no arguments, this preview shows the spacer-only branch.
 */
@Preview
@Composable
private fun BookingMessageRowEmptyPreview() {
  BookingMessageSection()
}

/**
 * The alert-only previews, one for each type, show the 12dp top padding and each type's label,
 * icon and colour.
 */
@Preview
@Composable
private fun BookingMessageSuccessPreview() {
  BookingMessageSection(
    alertMessage = BookingAlertMessage(
      type = AlertMessageType.SUCCESS,
      text = "This is a Success Message"
    )
  )
}

@Preview
@Composable
private fun BookingMessageAlertPreview() {
  BookingMessageSection(
    alertMessage = BookingAlertMessage(
      type = AlertMessageType.ALERT,
      text = "This is a Alert Message"
    )
  )
}


@Preview
@Composable
private fun BookingMessageErrorPreview() {
  BookingMessageSection(
    alertMessage = BookingAlertMessage(
      type = AlertMessageType.ERROR,
      text = "This is a Error Message"
    )
  )
}

/**
 * The combined previews put an alert row under a success banner and show the 4dp top padding.
 */
@Preview
@Composable
private fun BookingMessageAirportAndSuccessPreview() {
  BookingMessageSection(
    statusMessage = BookingAlertMessage(
      type = AlertMessageType.SUCCESS,
      text = stringResource(AppR.string.booking_detail_confirmed_airport_booking)
    ),
    alertMessage = BookingAlertMessage(
      type = AlertMessageType.SUCCESS,
      text = "This is a Success Message",
    )
  )
}

@Preview
@Composable
private fun BookingMessageAirportAndAlertPreview() {
  BookingMessageSection(
    statusMessage = BookingAlertMessage(
      type = AlertMessageType.SUCCESS,
      text = stringResource(AppR.string.booking_detail_confirmed_airport_booking)
    ),
    alertMessage = BookingAlertMessage(
      type = AlertMessageType.ALERT,
      text = "This is a Alert Message",
    )
  )
}

@Preview
@Composable
private fun BookingMessageAirportAndErrorPreview() {
  BookingMessageSection(
    statusMessage = BookingAlertMessage(
      type = AlertMessageType.SUCCESS,
      text = stringResource(AppR.string.booking_detail_confirmed_airport_booking)
    ),
    alertMessage = BookingAlertMessage(
      type = AlertMessageType.ERROR,
      text = "This is a Error Message",
    )
  )
}
