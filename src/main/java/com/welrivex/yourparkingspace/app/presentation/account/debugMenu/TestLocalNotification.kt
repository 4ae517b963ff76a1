/*
 * Shows a debug panel where a tester types a booking id, can tick a commercial flag, and schedules
 * a local notification through a callback the caller supplies. Below the form it lists the active
 * booking expiry alarms. The typed text and the checkbox live in remembered state inside
 * TestLocalNotification. The alarm list and the trigger time come from the caller, so the panel
 * redraws whenever they change. BookingAlarmRow shows each alarm's id in the same form the
 * Button's matching accepts, so a tester can select an id in a row and enter it above. A preview
 * renders one non-MPP alarm.
 */
package com.welrivex.yourparkingspace.app.presentation.account.debugMenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.TextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.text.montBold

import java.util.Date

/**
 * The callback's first argument receives the resolved booking id. The second carries the checkbox
 * state, and the third whether a matching alarm is an MPP booking.
 */
@Composable
fun TestLocalNotification(
    activeBookingAlarms: List<BookingExpiryAlarm>,
    modifier: Modifier = Modifier,
    onClick: (
        triggerTimeInSeconds: String,
        isCommercialTest: Boolean,
        isMpp: Boolean
    ) -> Unit,
    localNotificationsTriggerTime: Long
) {

    // remember keeps the text and the checkbox across recompositions, but not once this composable
    // leaves the composition, since neither value is saved with rememberSaveable.
    var txt by remember { mutableStateOf("") }
    var commercialCheck by remember { mutableStateOf(false) }

    // Used only to clear focus after scheduling, which drops focus from the text field.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = stringResource(id = R.string.debug_menu_local_notifications_title),
            fontSize = 15.sp,
            style = montBold
        )

        // The Long is passed as a format argument to the string resource, so the resource decides
        // how it reads. The preview passes 20.
        Text(
            text = stringResource(
                id = R.string.debug_menu_local_notifications_trigger_time_label,
                localNotificationsTriggerTime
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        // singleLine keeps a pressed Enter from adding a newline to txt, which would stop the
        // exact comparison in the Button from ever matching.
        TextField(
            value = txt,
            onValueChange = { txt = it },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(text = stringResource(id = R.string.debug_menu_local_notifications_enter_booking_id))
            },
            placeholder = {},
            singleLine = true,
            maxLines = 1,
        )

        Row(
            Modifier.padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.debug_menu_local_notifications_scheduled_is_commercial_label))

            // The weighted spacer takes any free width left in the row between the label and the
            // checkbox.
            Spacer(Modifier.weight(1f))

            Checkbox(
                checked = commercialCheck,
                onCheckedChange = { commercialCheck = it },
            )
        }

        // The first alarm whose bookingId, or for MPP rows the siteId-prefixed form shown below,
        // equals the typed text decides the MPP flag and sends its bare bookingId. With no match
        // the text is sent as typed and the flag is false. The Button is enabled only for
        // non-empty text, so the callback never receives an empty string.
        Button(
            onClick = {
                val alarm = activeBookingAlarms.firstOrNull { it.bookingId == txt || (it.isMppBooking && "${it.siteId}_${it.bookingId}" == txt) }
                onClick(alarm?.bookingId ?: txt, commercialCheck, alarm?.isMppBooking ?: false)

                focusManager.clearFocus()
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = txt.isNotEmpty()
        ) {
            Text(text = stringResource(id = R.string.debug_menu_local_notifications_schedule_notification))
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(R.string.debug_menu_local_notifications_scheduled_alarms_list_title),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily
        )

        // A plain column: the debug menu scrolls as a whole, and a lazy list inside its vertical
        // scroll would be measured without a height bound.
        Column {
            // index starts at zero, and BookingAlarmRow adds one, so the first alarm shows as
            // "1.". A divider follows every row, including the last.
            activeBookingAlarms.forEachIndexed { index, item ->
                BookingAlarmRow(index, item)
                GreenDivider()
            }
        }
    }
}

@Composable
private fun BookingAlarmRow(
    index: Int,
    item: BookingExpiryAlarm
) {
    // For an MPP alarm with siteId 7 and bookingId "42", the id reads "7_42". A null siteId is
    // written by the string template as "null", giving "null_42". Non-MPP alarms show the bare
    // bookingId.
    val id = when (item.isMppBooking) {
        true -> "${item.siteId}_${item.bookingId}"
        false -> item.bookingId
    }

    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text("${index + 1}.")
        Spacer(modifier = Modifier.width(4.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Only the id line is selectable, so a tester can copy that id into the field above.
            SelectionContainer {
                Text(text = "Booking ID: $id")
            }
            Text(text = "Is MPP Booking: ${item.isMppBooking}")
            // alarmTime is shown as the stored string, with no date formatting.
            Text(text = "Expiry alarm at: ${item.alarmTime}")
        }
    }
}

@Composable
@Preview(heightDp = 1000)
private fun TestLocalNotificationPreview() {
    val date = Date().toString()
    // This value becomes the preview alarm's alarmTime string "10250".
    val time = 10250L

    // modifier is left at its default, so only the padding and background applied inside the panel
    // take effect.
    TestLocalNotification(
        activeBookingAlarms = listOf(
            BookingExpiryAlarm(
                id = 0,
                requestCode = 1,
                isMppBooking = false,
                bookingId = "111111",
                siteId = null,
                alarmTime = time.toString()
            )
        ),
        onClick = { _, _, _ -> },
        localNotificationsTriggerTime = 20L
    )
}
