/*
 * Shows a debug panel where the user types a booking ID and sends a test notification for it,
 * above a list of the active booking expiry alarms. Typed text and the switch value are kept in
 * remembered state inside TestLocalNotification. On click, the text is matched against the alarms
 * and the result goes to the caller's onClick with the switch value. BookingAlarmRow draws one
 * numbered alarm, and MPP alarms are labelled by site and booking together.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.data.database.models.BookingExpiryAlarm

@Composable
fun BookingAlarmRow(
    index: Int,
    activeBookingAlarm: BookingExpiryAlarm,
) {
    // MPP alarms get a composite label, so siteId "12" and bookingId "ABC" show as "12_ABC". Other
    // alarms show the plain bookingId.
    val bookingId =
        if (activeBookingAlarm.isMppBooking) "${activeBookingAlarm.siteId}_${activeBookingAlarm.bookingId}" else activeBookingAlarm.bookingId

    Row(
        modifier = Modifier.padding(vertical = 4.dp),
    ) {
        // The index from itemsIndexed starts at zero, so the first row reads "1.".
        Text("${index + 1}.")
        Spacer(modifier = Modifier.width(4.dp))
        Column(horizontalAlignment = Alignment.Start) {
            // Wrapping the ID in SelectionContainer lets it be selected and copied into the input
            // field above.
            SelectionContainer {
                Text("Booking ID: $bookingId")
            }
            Text("Is MPP Booking: ${activeBookingAlarm.isMppBooking}")
            Text("Expiry alarm at: ${activeBookingAlarm.alarmTime}")
        }
    }
}

@Composable
fun TestLocalNotification(
    activeBookingAlarms: List<BookingExpiryAlarm>,
    modifier: Modifier = Modifier,
    onClick: (bookingId: String, expanded: Boolean, isMppBooking: Boolean) -> Unit,
    fontSize: Long
) {
    // Both values are remembered, so they survive recomposition. An empty bookingId keeps the send
    // button disabled.
    var bookingId by remember { mutableStateOf("") }
    var expanded by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 24.dp, vertical = 12.dp)
    ) {
        Text(stringResource(R.string.test_local_notification_title), fontSize = 15.sp, style = titleTextStyle)
        // fontSize is passed as a format argument to the string resource, not as a text size.
        Text(stringResource(R.string.test_local_notification_description, fontSize))

        Spacer(modifier = Modifier.height(12.dp))
        TextField(
            value = bookingId,
            onValueChange = { bookingId = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Booking ID") },
            placeholder = { Text("Enter a booking ID") },
            singleLine = true,
            maxLines = 1
        )

        Row(
            Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.test_local_notification_switch_label))
            // The weighted spacer takes the leftover width, which pushes the switch to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            Switch(
                checked = expanded,
                onCheckedChange = { expanded = it }
            )
        }

        Button(
            onClick = {
                val alarm = activeBookingAlarms.find {
                    // Input matches a raw bookingId, or for MPP alarms the "siteId_bookingId"
                    // label; find takes the first hit. Typing "12_ABC" gives onClick("ABC",
                    // expanded, true). With no match, onClick gets the typed text and false.
                    it.bookingId == bookingId || (it.isMppBooking && "${it.siteId}_${it.bookingId}" == bookingId)
                }
                onClick(alarm?.bookingId ?: bookingId, expanded, alarm?.isMppBooking ?: false)
                focusManager.clearFocus()
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = bookingId.isNotEmpty()
        ) {
            Text("Send notification")
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(R.string.test_local_notification_active_alarms),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )

        // The alarm list is capped at 360dp and scrolls inside that height.
        LazyColumn(
            modifier = Modifier.height(360.dp),
        ) {
            itemsIndexed(activeBookingAlarms) { index, activeBookingAlarm ->
                BookingAlarmRow(
                    index = index,
                    activeBookingAlarm = activeBookingAlarm
                )

                DividerComposable()
            }
        }
    }
}
