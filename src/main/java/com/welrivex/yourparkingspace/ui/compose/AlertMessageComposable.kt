/*
 * Renders an alert banner as a card tinted by an AlertMessageType, with an icon and bold title row
 * above caller-supplied content. The nullable overload unwraps AlertMessageView.Content and hands
 * its body to the slot-based overload as a styled Text. Previews show the ALERT, ERROR and SUCCESS
 * types and the slot form.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.ui.component.AlertMessageView
import com.welrivex.yourparkingspace.ui.model.AlertMessageType
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun AlertMessageComposable(content: AlertMessageView.Content?) {
	// Nothing is shown when there is no content
	if (content != null) {
		// Delegates to the slot overload without passing a modifier, so the default Modifier
		// applies and the banner fills the available width.
		AlertMessageComposable(
			type = content.type,
			title = content.title,
			content = {
				Text(
					content.body,
					modifier = Modifier
						.padding(top = 12.dp, bottom = 8.dp),
					color = colorResource(R.color.primary101921),
					fontSize = 13.sp,
					fontWeight = FontWeight.Normal,
					fontFamily = soleilFamily
				)
			}
		)
	}
}

@Composable
fun AlertMessageComposable(type: AlertMessageType, title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
	// Background and border both take the type colour, but the white Column covers all of the card
	// except its start edge. IntrinsicSize.Max sizes the card to its content's tallest intrinsic
	// height.
	Card(
		modifier = modifier
			.fillMaxWidth()
			.height(IntrinsicSize.Max),
		shape = RoundedCornerShape(3.dp),
		backgroundColor = colorResource(type.color),
		border = BorderStroke(1.dp, colorResource(type.color))
	) {
		// The first padding comes before the background, so a 6dp strip of card colour stays
		// visible as a coloured bar at the start. The second padding comes after the background,
		// so it spaces the content inside the white area.
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
			modifier = Modifier
				.padding(start = 6.dp)
				.background(color = Color.White)
				.padding(start = 20.dp, top = 15.dp, end = 14.dp, bottom = 8.dp),
		) {
			Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
				// The icon has no content description because the title beside it carries the
				// message.
				Icon(painter = painterResource(type.icon), contentDescription = null, tint = colorResource(type.color))
				Text(
					title,
					modifier = Modifier.padding(start = 12.dp),
					color = colorResource(type.color), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = soleilFamily,
				)
			}
			// Slot content is placed below the header row inside the white area, so it gets the
			// column's start alignment and inner padding.
			content()
		}
	}
}

@Preview
@Composable
private fun PreviewAlertMessage() {
	AlertMessageComposable(AlertMessageView.Content(AlertMessageType.ALERT, "Alert", "An Alert"))
}

@Preview
@Composable
private fun PreviewErrorMessage() {
	AlertMessageComposable(AlertMessageView.Content(AlertMessageType.ERROR, "Error", "An Error"))
}

@Preview
@Composable
private fun PreviewSuccessMessage() {
	AlertMessageComposable(AlertMessageView.Content(AlertMessageType.SUCCESS, "Success", "Some Success"))
}

@Preview
@Composable
private fun PreviewAlertMessageWithContentPreview() {
	// Passes plain unstyled Text to show that the slot overload leaves body styling to the caller.
	AlertMessageComposable(
		type = AlertMessageType.ALERT,
		title = "Alert",
		content = {
			Text("An Alert")
		}
	)
}
