/*
 * Draws bordered reminder cards for a vehicle's tax and MOT expiry dates in Compose. Both public
 * entry points hand a reminder type and an optional date to the shared private VehicleReminder and
 * set enabled to whether that date exists. VehicleReminder greys out the card when there is no
 * date. It also sorts the date into an urgency band measured from the current time, which shows as
 * an ExpiryLabel badge. It then shows either the formatted due date or the type's no-data text.
 * The preview renders both types at three distances from now.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Composable
fun VehicleTaxReminder(
  modifier: Modifier = Modifier,
  expiryDate: Date?,
) {
  VehicleReminder(
    modifier = modifier,
    type = DriveFragment.VehicleReminderType.Tax,
    expiryDate = expiryDate,
    enabled = expiryDate != null,
  )
}

@Composable
fun MotReminder(
  modifier: Modifier = Modifier,
  expiryDate: Date?,
) {
  VehicleReminder(
    modifier = modifier,
    type = DriveFragment.VehicleReminderType.MOT,
    expiryDate = expiryDate,
    enabled = expiryDate != null,
  )
}

@Composable
private fun ExpiryLabel(
  expiry: DriveFragment.VehicleReminderExpiry,
  modifier: Modifier = Modifier,
) {
  Text(
    modifier = modifier
      .background(
        colorResource(expiry.backgroundColorResId),
      )
      .padding(
        horizontal = 4.dp,
        vertical = 0.dp,
      ),
    text = stringResource(expiry.textResId),
    color = Color.White,
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = soleilFamily,
  )
}

@Composable
private fun VehicleReminder(
  modifier: Modifier = Modifier,
  type: DriveFragment.VehicleReminderType,
  expiryDate: Date?,
  enabled: Boolean,
) {
  // The pattern gives a full weekday name, day, short month and four-digit year. Names come from
  // the default locale because none is passed.
  val dateFormatter = SimpleDateFormat("EEEE d MMM yyyy")
  // A missing date makes enabled false, so the border, icon tint and label all switch from the
  // primary palette to neutral greys.
  val borderColor = if (enabled) colorResource(R.color.primary2DC98A) else colorResource(R.color.neutralCDD9E1)
  val iconBackgroundTint = if (enabled) colorResource(R.color.primary2DC98A) else colorResource(R.color.neutralADBFCA)
  val labelColor = if (enabled) colorResource(R.color.primary1DA970) else colorResource(R.color.neutral8AA4B3)
  // A null date yields no band. A date more than three months ahead also yields null, so no badge
  // is shown.
  val expiry: DriveFragment.VehicleReminderExpiry? = expiryDate
    ?.let { expiryDate ->
      val now = Date()
      val calendar = Calendar.getInstance()
      // Calendar.getTime returns a new Date, so inOneMonth keeps its value after the shared
      // calendar moves on below.
      val inOneMonth = calendar
        .run {
          add(Calendar.MONTH, 1)
          time
        }
      // Starting on 10 Jan, inOneMonth is 10 Feb and this becomes 10 Apr, three months from now.
      val inThreeMonths = calendar
        .run {
          add(Calendar.MONTH, 2) // on top of the month already added
          time
        }

      when {
        expiryDate.before(now) -> DriveFragment.VehicleReminderExpiry.Expired
        expiryDate.before(inOneMonth) -> DriveFragment.VehicleReminderExpiry.OneMonth
        expiryDate.before(inThreeMonths) -> DriveFragment.VehicleReminderExpiry.ThreeMonths
        else -> null
      }
    }
  Row(
    modifier = modifier
      .border(1.dp, borderColor, shape = RoundedCornerShape(3.dp))
      .padding(
        start = 14.dp,
        top = 8.dp,
        end = 20.dp,
        bottom = 8.dp,
      ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
      modifier = Modifier
        .size(35.dp)
        .background(iconBackgroundTint)
        .padding(4.dp),
      painter = painterResource(type.iconResId),
      contentDescription = null,
    )
    // Weight makes the text column take all width left after the icon, so the spacers below can
    // push content to the right edge.
    Column(
      modifier = Modifier
        .padding(start = 18.dp)
        .weight(1f),
    ) {
      Row(
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          modifier = Modifier.padding(bottom = 4.dp),
          text = stringResource(type.labelResId).uppercase(Locale.ROOT),
          color = labelColor,
          fontSize = 13.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = montFamily,
        )
        // This spacer keeps the badge right-aligned while the label stays at the start.
        Spacer(modifier = Modifier.weight(1f))
        if (expiry != null) {
          ExpiryLabel(
            expiry = expiry,
          )
        }
      }
      // With no date, the due row is replaced by the type's own no-data message.
      if (expiryDate != null) {
        Row(
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(
            modifier = Modifier.padding(end = 8.dp),
            text = stringResource(com.welrivex.yourparkingspace.app.R.string.drive_due),
            color = colorResource(R.color.neutral003E52),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
          )
          Spacer(modifier = Modifier.weight(1f))
          Text(
            text = dateFormatter.format(expiryDate),
            color = colorResource(R.color.neutral003E52),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
          )
        }
      } else {
        Text(
          modifier = Modifier.padding(end = 8.dp),
          text = stringResource(type.noDataResId),
          color = colorResource(R.color.neutral003E52),
          fontSize = 14.sp,
          fontFamily = soleilFamily,
        )
      }
    }
  }
}

@Composable
@Preview(showBackground = true)
private fun PreviewReminders() {
  // This is 86,400,000 milliseconds.
  val dayInMs = 24 * 60 * 60 * 1000L
  // One day ahead falls inside the one-month band.
  val soon = Date(System.currentTimeMillis() + dayInMs)
  // 160 days ahead is beyond three months, so it shows the date with no badge.
  val near = Date(System.currentTimeMillis() + (20 * 8 * dayInMs))
  Column(
    verticalArrangement = Arrangement.spacedBy(5.dp),
  ) {
    // VehicleReminder takes its own now slightly later than this Date, so this usually lands in
    // Expired.
    VehicleTaxReminder(
      expiryDate = Date(),
    )
    VehicleTaxReminder(
      expiryDate = soon,
    )
    VehicleTaxReminder(
      expiryDate = near,
    )
    MotReminder(
      expiryDate = Date(),
    )
    MotReminder(
      expiryDate = soon,
    )
    MotReminder(
      expiryDate = near,
    )
  }
}
