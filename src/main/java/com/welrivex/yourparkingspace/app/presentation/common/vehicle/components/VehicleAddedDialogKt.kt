/*
 * Composable body of the vehicle-added sheet, laid out as a title, a centred message with two
 * highlighted phrases, and a full-width green confirm bar. The message comes from one string
 * resource. The phrases to style are separate resources, and the full message is split around them
 * so each phrase can get its own span. The only input is onButtonClick, which runs when the bar is
 * tapped. The preview renders the layout with a no-op callback.
 */
@file:JvmName("VehicleAddedDialogKt")

package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.welrivex.yourparkingspace.ui.compose.montFamily

@Composable
internal fun VehicleAdded(onButtonClick: () -> Unit) {

    val text = stringResource(id = R.string.vehicle_added_dialog_message)
    val boldText = stringResource(id = R.string.vehicle_added_dialog_message_bold)
    val greenText = stringResource(id = R.string.vehicle_added_dialog_message_green)
    // The message is cut at the first occurrences of the bold phrase and then the green phrase.
    // For example, with "Your car is ready", bold "car" and green "ready", the pieces are "Your ",
    // bold "car", " is ", green "ready" and "". This relies on both phrases appearing in the
    // message with the bold one first. When a phrase is missing, substringBefore and
    // substringAfter return the whole string.
    val flashingText = buildAnnotatedString {
        append(text.substringBefore(boldText))
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(boldText)
        }
        append(text.substringAfter(boldText).substringBefore(greenText))
        // The green phrase is bold and coloured, while the bold phrase only changes weight.
        withStyle(style = SpanStyle(color = colorResource(id = R.color.primary2DC98A), fontWeight = FontWeight.Bold)) {
            append(greenText)
        }
        append(text.substringAfter(greenText))
    }

    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.vehicle_added_dialog_title),
            color = colorResource(id = R.color.primary101921),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
        )
        Text(
            text = flashingText,
            modifier = Modifier.padding(vertical = 20.dp),
            color = colorResource(id = R.color.primary101921),
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            fontFamily = montFamily,
            lineHeight = 16.sp,
        )
        // The click is on the Box, so the whole full-width coloured bar is the tap target, not
        // just the label.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.green2DC98A))
                .clickable(onClick = onButtonClick),
        ) {
            // Vertical padding on the label sets the bar's height.
            Text(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.vehicle_added_dialog_confirm_button),
                textAlign = TextAlign.Center,
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = montFamily,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Preview
@Composable
private fun VehicleAddedPreview() {
    // The empty lambda lets the preview render without wiring a dismissal.
    VehicleAdded { }
}
