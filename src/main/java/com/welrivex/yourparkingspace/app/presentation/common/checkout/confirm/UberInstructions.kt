/*
 * Shows a bordered card of ride instructions on checkout confirmation. UberInstructionsCard loads
 * the instruction templates from a string array and fills the pick-up time, pick-up location and
 * drop-off location into two of them. It then passes the list to UberInstructions, which draws a
 * label and one BulletPoint row per entry. The preview renders UberInstructions alone with literal
 * strings.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Expects the string array to hold at least four entries, with two format slots in the second and
 * one in the fourth. A null selected location fills its slot with an empty string.
 */
@Composable
fun UberInstructionsCard(rideConfig: ProductConfiguration.UberRideConfiguration,
                         locale: Locale,
                         modifier: Modifier = Modifier) {
    val cornerRadius = 3.dp
    val shape = RoundedCornerShape(cornerRadius)
    // Copied to a mutable list so the second and fourth templates can be replaced in place.
    val instructions = stringArrayResource(R.array.confirm_uber_ride_instructions).toMutableList()
    // With an English locale this yields text such as "Mon, Jan 05 at 03:30 PM"; the quoted 'at'
    // is printed literally.
    val dateFormat = SimpleDateFormat("EEE, MMM dd 'at' hh:mm a", locale)

    // Fill in the pick-up time and locations in the instruction templates
    instructions[1] = String.format(instructions[1],
            dateFormat.format(rideConfig.pickUpTime) ?: "",
            rideConfig.pickUpState.selectedLocation?.name ?: "")

    instructions[3] = String.format(instructions[3],
            rideConfig.dropOffState.selectedLocation?.name ?: "")

    // The same shape is passed to background and border, so the fill and the 1dp outline share the
    // 3dp rounded corners.
    Column(modifier = modifier
            .background(colorResource(R.color.white), shape)
            .border(1.dp, colorResource(R.color.neutral8AA4B3), shape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
        // The header is given the same corner radius as the card shape.
        ParkGoHeader(cornerRadius)

        UberInstructions(instructions, Modifier.padding(horizontal = 16.dp))
    }
}

@Composable
fun UberInstructions(instructions: List<String>, modifier: Modifier = Modifier) {
    val colour = colorResource(R.color.primary101921)
    val textStyle = TextStyle(
            color = colour,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = soleilFamily
    )

    Column(modifier = modifier.padding(vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.uber_ride_instructions_label), style = textStyle)

        // The spacer comes before each bullet, so the first 12dp gap also separates the label from
        // the first instruction.
        instructions.forEach {
            Spacer(modifier = Modifier.height(12.dp))

            BulletPoint(it)
        }
    }
}

@Composable
fun BulletPoint(text: String) {
    Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
        // No content description is passed, so the bullet is treated as decorative. Its 6dp top
        // padding inside the 18dp box places the dot slightly lower than the text's 4dp offset.
        Icon(painter = painterResource(id = R.drawable.ic_bullet_24),
                null,
                modifier = Modifier.size(18.dp).padding(top = 6.dp),
                tint = colorResource(R.color.primary101921))

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the text all the width left after the 18dp icon and 8dp spacer, so long
        // instructions wrap within the row.
        Text(text = text,
                modifier = Modifier.weight(1f).padding(top = 4.dp),
                color = colorResource(R.color.primary101921),
                fontSize = 13.sp,
                fontFamily = soleilFamily)
    }
}

@Preview
@Composable
fun UberInstructionsPreview() {
    UberInstructions(listOf(
            "Drive to the booked parking location",
            "You\u2019ll receive a text when the driver is on the way",
            "You\u2019ll be taken to your destination"
    ))
}
