/*
 * Builds the parking duration section as Compose UI: a title, a duration picker and a row of start
 * and end date boxes. Two entry composables build the same column. The extend variant takes both
 * picker state and end-box highlight from whether an error string is present, and shows that error
 * below. The other variant can shimmer while loading and shows a label where the start time would
 * be. Both pass their dates to SessionDates, which places two equal-width SessionDate boxes around
 * an arrow; the start box always has a neutral border.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object ParkingDurationComponents {
	@Composable
	fun MppExtendParkingDuration(duration:String, startDate:String, startTime:String, endDate:String, endTime:String, error:String?, onClick: () -> Unit, modifier:Modifier = Modifier) {
		Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			Text(text=stringResource(Strings.durationTitle))
			Spacer(modifier = Modifier.size(8.dp))
			// A non-null error puts the picker into its setup state.
			ParkNowPickers.parkNowDurationPicker(duration = duration, needsSetuptEnabled = error!=null, onClick = onClick)
			Spacer(modifier = Modifier.size(12.dp))
			// The end date is highlighted only while there is no error, so the error and the
			// highlight never show together.
			SessionDates(startDate=startDate, startTime=startTime, endDate=endDate, endTime=endTime, highlightLast = error==null)
			if(error!=null) {
				SessionError(modifier = Modifier.padding(vertical = 12.dp), sessionError = error)
			}
		}
	}
	@Composable
	fun MppParkingDuration(skeletonloading:Boolean, duration:String, startDate:String, endDate:String, endTime:String, needsSetup:Boolean, onClick: () -> Unit, modifier:Modifier = Modifier) {
		// skeletonLoading is applied to the whole column, so the title, picker and dates all take
		// the loading look together.
		Column(modifier = modifier.skeletonLoading(loading = skeletonloading), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
			Text(text=stringResource(Strings.durationTitle))
			Spacer(modifier = Modifier.size(8.dp))
			ParkNowPickers.parkNowDurationPicker(duration = duration, needsSetuptEnabled = needsSetup, onClick = onClick)
			Spacer(modifier = Modifier.size(12.dp))
			// The start time slot shows a label from resources instead of a time, and the end box
			// is highlighted unless setup is needed.
			SessionDates(startDate=startDate,startTime = stringResource(Strings.startTimeLabel),endDate = endDate,endTime = endTime, highlightLast = !needsSetup)
		}
	}

	@Composable
	fun SessionDate(date:String,time:String,highlight:Boolean?,modifier:Modifier = Modifier) {
		// Border colour depends on whether this date is highlighted, not highlighted or neutral
		val color = when(highlight) {
			true->R.color.borderHighlighted
			false->R.color.borderNotHighlighted
			null->R.color.borderNeutral
		}
		Row(modifier = modifier
			.background(
				color = Color.White,
				shape = ShapeFactory.cornerShape(roundedCornerSize = 4.dp)
			)
			.border(
				width = 1.dp,
				color = colorResource(color),
				shape = ShapeFactory.cornerShape(4.dp)
			)
			.padding(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
			TimeSelectorDateAndTime(date=date,  time=time)
			// The weighted spacer takes the leftover width, so the date and time stay on the left
			// of a box that fills its share of the row.
			Spacer(modifier = Modifier.weight(1f))
		}
	}

	@Composable
	fun SessionDates(startDate:String, startTime:String, endDate:String, endTime:String, highlightLast:Boolean) {
		Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
			// A null highlight selects the neutral border colour for the start box.
			SessionDate(date = startDate, time = startTime, null, Modifier.weight(1f))
			TimeSelectorArrow(modifier = Modifier.padding(horizontal = 8.dp), needsSetup = highlightLast)
			SessionDate(date = endDate, time = endTime, highlight = highlightLast, Modifier.weight(1f))
		}
	}
	
}
