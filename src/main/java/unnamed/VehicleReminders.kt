/*
 * Draws one vehicle reminder row in Compose: an icon, an uppercase title, an optional expiry
 * badge, and either the formatted date or a no-data message. VehicleReminder picks a three-colour
 * palette from isSet and reads it by index inside the with block. VehicleTaxReminder and
 * MotReminder fix the reminder kind and treat a non-null date as set. ExpiryLabel draws the badge
 * from the style's text and background resources.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.drive.DriveFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Composable
fun VehicleReminder(
	modifier: Modifier = Modifier,
	reminder: DriveFragment.EmptyState,
	date: Date?,
	isSet: Boolean,
) = with(if (isSet) {
	// Palette order is border, icon background, then title colour; the set palette uses one accent
	// for both the border and the icon.
	listOf(
		colorResource(ThemeColors.reminderSetAccent),
		colorResource(ThemeColors.reminderSetAccent),
		colorResource(ThemeColors.reminderSetLabel),
	)
} else {
	listOf(
		colorResource(ThemeColors.reminderUnsetBorder),
		colorResource(ThemeColors.reminderUnsetIconBackground),
		colorResource(ThemeColors.reminderUnsetLabel),
	)
}) {
	Row(
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Start,
		modifier = modifier
			.border(1.dp, this[0], RoundedCornerShape(3.dp))
			.padding(start = 14.dp, end = 20.dp, top = 8.dp, bottom = 8.dp),
	) {
		// Pattern gives the full weekday name, the day without padding, the short month and a
		// four-digit year, in the default locale.
		val sdf = SimpleDateFormat("EEEE d MMM yyyy")

		// Expired, due within a month, or due within three months; otherwise no label
		val expiryLabel = date?.let {
			val now = Date()
			val cal = Calendar.getInstance()
			cal.add(Calendar.MONTH, 1)
			val soonExpirePeriod = cal.time
			// Adds two more months to the one already added, so this bound is three months from
			// now; on 10 Jan the bounds are 10 Feb and 10 Apr.
			cal.add(Calendar.MONTH, 2)
			val farExpirePeriod = cal.time

			// Checks run in order, so the first bound the date falls before wins: with bounds of
			// 10 Feb and 10 Apr, a date of 1 Mar gives ExpiresWithinThreeMonths.
			when {
				date.before(now) -> DriveFragment.ButtonStyle.Expired
				date.before(soonExpirePeriod) -> DriveFragment.ButtonStyle.ExpiresWithinMonth
				date.before(farExpirePeriod) -> DriveFragment.ButtonStyle.ExpiresWithinThreeMonths
				else -> null
			}
		}

		Image(
			painter = painterResource(reminder.iconResId),
			contentDescription = null,
			modifier = Modifier
				.size(35.dp)
				.background(this@with[1])
				.padding(4.dp),
		)

		// weight(1f) lets the text column fill the width left after the icon, so the spacers can
		// push the badge and date to the right edge.
		Column(modifier = Modifier.padding(start = 18.dp).weight(1f)) {
			Row(verticalAlignment = Alignment.CenterVertically) {
				Text(stringResource(reminder.labelResId).uppercase(), color = this@with[2], fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = headingFontFamily, modifier = Modifier.padding(bottom = 4.dp))
				Spacer(modifier = Modifier.weight(1f))
				expiryLabel?.let { ExpiryLabel(it) }
			}
			// With no date, the expiry row is replaced by the reminder's no-data text.
			date?.let {
				Row(verticalAlignment = Alignment.CenterVertically) {
					Text(stringResource(R.string.reminder_expiry_date), fontSize = 14.sp, fontFamily = bodyFontFamily, modifier = Modifier.padding(end = 8.dp), color = colorResource(ThemeColors.reminderDetailText))
					Spacer(modifier = Modifier.weight(1f))
					Text(sdf.format(it), color = colorResource(ThemeColors.reminderDetailText), fontSize = 14.sp, fontFamily = bodyFontFamily)
				}
			} ?: Text(stringResource(reminder.noDataResId), fontSize = 14.sp, fontFamily = bodyFontFamily, modifier = Modifier.padding(end = 8.dp), color = colorResource(ThemeColors.reminderDetailText))
		}
	}
}

@Composable
fun ExpiryLabel(style: DriveFragment.ButtonStyle, modifier: Modifier = Modifier) {
	Text(
		text = stringResource(style.textResId),
		modifier = modifier
			.background(colorResource(style.backgroundColorResId))
			.padding(horizontal = 4.dp, vertical = 0.dp),
		color = Color.White,
		fontSize = 13.sp,
		fontWeight = FontWeight.Bold,
		fontFamily = bodyFontFamily
	)
}

@Composable
fun VehicleTaxReminder(modifier: Modifier = Modifier, date: Date?) = VehicleReminder(
	modifier,
	DriveFragment.EmptyState.VehicleTax,
	date,
	date != null,
)

@Composable
fun MotReminder(modifier: Modifier = Modifier, date: Date?) = VehicleReminder(
	modifier,
	DriveFragment.EmptyState.Mot,
	date,
	date != null,
)
