/*
 * Builds a screen that asks the user to add a vehicle. A top-bar scaffold holds a scrollable
 * column: a bold banner, AlertIllustration, a row of pager dots, an alert card with a
 * three-paragraph message, and then a primary and an outlined button. The screen keeps no state of
 * its own. Back, add-vehicle and bookings clicks go straight to the lambdas the caller passes in.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.AlertMessageComposable as ThemeAlert
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton as AppPrimaryButton
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold as TopBarScaffold
import com.welrivex.yourparkingspace.ui.model.AlertMessageType as MessageType

@Composable
public fun AddNewVehicleAlert(modifier: Modifier = Modifier) {
    // The message is one annotated string so that only the middle paragraph is bold. The leading
    // and trailing newlines add blank space inside the alert content.
    val message = buildAnnotatedString {
        append("\n")
        append(stringResource(Res.string.añadir_vehicul_alert_1))
        append("\n\n")
        // Only text appended inside this block gets the bold span, and the plain style resumes
        // after it.
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(Res.string.añadir_vehicul_alert_2))
        }
        append("\n\n")
        append(stringResource(Res.string.añadir_vehicul_alert_3))
        append("\n")
    }

    // The caller's modifier goes to the alert card, and the ALERT type sets its look. The content
    // lambda draws the prebuilt message.
    ThemeAlert(
        modifier = modifier,
        type = MessageType.ALERT,
        title = stringResource(Res.string.añadir_vehicul_alert_title),
        content = { Text(message) },
    )
}

@Composable
public fun AddNewVehicleAlertScreen(
    modifier: Modifier = Modifier,
    backAction: () -> Unit,
    onAddNewVehicleClick: () -> Unit,
    onBookingsClick: () -> Unit,
) {
    // The same 16.dp value pads the banner, the alert and both buttons, so changing it keeps their
    // edges aligned.
    val padding = 16.dp
    TopBarScaffold(stringResource(Res.string.add_new_vehicle_title), onBackClick = backAction) {
        Column(
            modifier = modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The full-width banner sits at the top of the scrolling column, padded on every side.
            AddNewVehicleBanner(modifier = Modifier
                .fillMaxWidth()
                .padding(padding))
            AlertIllustration(
                Modifier
                    .fillMaxWidth()
                    .background(colorResource(Res.color.background)))
            PagerDots()
            Spacer(modifier = Modifier.height(24.dp))
            AddNewVehicleAlert(modifier = Modifier.padding(padding))
            // This weighted spacer sits between the alert and the two buttons.
            Spacer(
                modifier = Modifier
                    .weight(1f))
            // The primary button is padded only horizontally. The outlined button below has
            // padding on all sides, which leaves a 16.dp gap between the buttons and below the
            // last one.
            AppPrimaryButton(
                text = stringResource(Res.string.añadir_vehículo),
                onClick = onAddNewVehicleClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding),
            )
            AppOutlinedButton(
                text = stringResource(Res.string.bookings),
                onClick = onBookingsClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding),
            )
        }
    }
}

@Composable
private fun AddNewVehicleBanner(modifier: Modifier = Modifier) {
    // "+ " is drawn bold in sky_blue, followed by the bold banner text in the default colour. The
    // whole line is centred at 16sp.
    val text = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = colorResource(CommonRes.color.sky_blue),
                fontWeight = FontWeight.Bold,
            )
        ) {
            append("+ ")
        }

        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(stringResource(Res.string.add_vehicle_text_banner))
        }
    }
    Text(
        text,
        fontSize = 16.sp,
        modifier = modifier,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun PagerDots(modifier: Modifier = Modifier) {
    val whiteColor = colorResource(Res.color.july_blue)
    val darkBlueColor = colorResource(Res.color.dark_blue)
    // With selectedDotCount 3, dotCount is 4. Indices 0, 1 and 2 become dark-blue squares, and
    // index 3 becomes a circle in whiteColor.
    val selectedDotCount = 3
    val dotCount = selectedDotCount + 1
    val dotDiameter = 10.dp
    // The gap between dots equals the dot diameter. Four 10.dp dots with three 10.dp gaps make the
    // row 70.dp wide.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            dotDiameter),
        verticalAlignment = Alignment.Top,
    ) {
        for (index in 0 until dotCount) {
            val (shape, color) =
                if (index < selectedDotCount) RectangleShape to darkBlueColor
                else CircleShape to whiteColor

            Box(
                modifier = Modifier
                    .size(dotDiameter)
                    .background(
                        color = color,
                        shape = shape))
        }
    }
}
