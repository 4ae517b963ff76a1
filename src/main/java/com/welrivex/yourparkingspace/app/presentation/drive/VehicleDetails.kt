/*
 * Builds the Compose pieces of a vehicle area: a sliding bottom sheet with a green gradient top
 * outline, a header with make, model and plate or an add-vehicle banner, a vehicle picture with
 * placeholder and default badge, and switches for default status and reminders. MotReminder and
 * VehicleTaxReminder both pass to the private VehicleReminder, which picks green or grey colors
 * from whether a due date exists and derives an expiry label by comparing that date with now, one
 * month ahead and three months ahead. None of these functions remembers state: checked values come
 * in as parameters and changes leave through callbacks, so callers must store the new value and
 * recompose. AnimatedVehicleBottomSheet wraps VehicleBottomSheet, and the public VehicleHeader
 * unpacks a vehicle and image URL pair into its private overload.
 */
package com.welrivex.yourparkingspace.app.presentation.drive

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.drive.composables.DefaultBadge
import com.welrivex.yourparkingspace.app.presentation.common.compose.YPSImage
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.AddNewVehicleBanner
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehiclePlaceholderImage
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnPlate
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Shows or hides the sheet with a vertical slide; modifier goes to the animated container while
 * bottomSheetModifier and cornerSize go to the sheet itself.
 */
@Composable
fun AnimatedVehicleBottomSheet(
        visible: Boolean,
        modifier: Modifier = Modifier,
        bottomSheetModifier: Modifier = Modifier,
        cornerSize: Int = 8,
        content: @Composable ColumnScope.() -> Unit
) {
    // Each offset lambda returns the full measured height, so the sheet enters from just below its
    // own bottom edge and leaves the same way rather than fading.
    AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
            modifier = modifier,
    ) { VehicleBottomSheet(modifier = bottomSheetModifier, cornerSize = cornerSize, content = content) }
}

/**
 * Has no internal state, so the switch only moves when the caller changes checked in response to
 * onCheckedChange.
 */
@Composable
fun DefaultToggle(
        modifier: Modifier = Modifier,
        checked: Boolean,
        enabled: Boolean,
        onCheckedChange: (Boolean) -> Unit
) {
    Box(
            modifier
                    .border(1.dp, colorResource(com.welrivex.yourparkingspace.R.color.neutralCDD9E1), RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
    ) {
        // Tapping anywhere on the row sends the inverse of checked, so the label area acts like
        // the switch. When disabled, the row dims to 60% opacity and the click is turned off.
        Row(
                modifier =
                        Modifier.align(Alignment.Center)
                                .alpha(if (enabled) 1.0f else 0.6f)
                                .clickable(enabled = enabled) { onCheckedChange(!checked) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
        ) {
            Text(
                    text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.vehicle_details_default_label),
                    color = colorResource(com.welrivex.yourparkingspace.R.color.neutral003E52),
                    fontFamily = soleilFamily,
                    fontSize = 14.sp,
                    modifier = Modifier.weight(1.0f).padding(horizontal = 16.dp).align(Alignment.CenterVertically),
            )
            // The switch also reports changes directly, so either the row click or the switch
            // itself can produce the callback.
            Switch(
                    modifier = Modifier.align(Alignment.CenterVertically).padding(horizontal = 8.dp),
                    checked = checked,
                    enabled = enabled,
                    onCheckedChange = onCheckedChange,
                    colors = SwitchDefaults.colors(checkedThumbColor = colorResource(com.welrivex.yourparkingspace.R.color.green2DC98A))
            )
        }
    }
}

/**
 * Draws a white bold tag whose text and background both come from the expiry value, so each expiry
 * level carries its own wording and color.
 */
@Composable
private fun ExpiryLabel(expiry: DriveFragment.VehicleReminderExpiry, modifier: Modifier = Modifier) {

    val text = stringResource(expiry.textResId)

    Text(
            text = text,
            color = Color.White,
            fontFamily = soleilFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 13.sp,
            modifier =
                    modifier.background(colorResource(expiry.backgroundColorResId)).padding(horizontal = 4.dp)
    )
}

/**
 * Passes enabled as true only when a date exists, so a null date shows grey colors and the type's
 * no-data text.
 */
@Composable
fun MotReminder(
        modifier: Modifier = Modifier,
        expiryDate: java.util.Date?
) {
    VehicleReminder(
            modifier,
            DriveFragment.VehicleReminderType.MOT,
            expiryDate,
            expiryDate != null
    )
}

/**
 * Lays content out in a column on a white background with only the top two corners rounded, so the
 * sheet can sit flush against the bottom of the screen.
 */
@Composable
private fun VehicleBottomSheet(
        modifier: Modifier = Modifier,
        cornerSize: Int = 8,
        content: @Composable ColumnScope.() -> Unit
) {
    val green = colorResource(com.welrivex.yourparkingspace.R.color.green2DC98A)
    // The stops run from 30% alpha at both ends to full green at the midpoint, so the outline is
    // brightest at the center of the top edge.
    val borderGradient = Brush.linearGradient(
            colorStops = *arrayOf(
                    0f to green.copy(alpha = 0.3f),
                    0.5f to green,
                    1f to green.copy(alpha = 0.3f)
            ),
            start = Offset(0f, 0f),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
    )

    Column(
            modifier =
                    modifier
                            .background(
                                    Color.White,
                                    RoundedCornerShape(
                                            topStart = cornerSize.dp,
                                            topEnd = cornerSize.dp
                                    )
                            )
                            // Gradient outline along the top edge and the two rounded top corners
                            .drawBehind {
                                // Converts the corner radius to pixels here, inside the draw
                                // scope, because density is only known at draw time.
                                val ptCornerSize = cornerSize.dp.toPx()
                                val shape = Path()
                                shape.moveTo(0f, ptCornerSize)
                                // The quarter arc in the box centered at (r, r) runs from 180 to
                                // 270 degrees, that is from the left point (0, r) to the top point
                                // (r, 0). With cornerSize 8 at density 2, r is 16 px, so the arc
                                // ends at (16, 0).
                                shape.arcTo(
                                        Rect(
                                                Offset(ptCornerSize, ptCornerSize),
                                                ptCornerSize
                                        ), 180f, 90f, true
                                )
                                // Runs along the top edge to where the right corner starts, r
                                // pixels in from the right side.
                                shape.lineTo(this.size.width - ptCornerSize, 0f)
                                // The box centered at (width - r, r) sweeps from 270 to 360
                                // degrees, from (width - r, 0) down to (width, r). This matches
                                // the right corner of the rounded background.
                                shape.arcTo(
                                        Rect(
                                                Offset(this.size.width - ptCornerSize, ptCornerSize),
                                                ptCornerSize
                                        ), 270f, 90f, true
                                )
                                // A stroke width equal to density is one dp in pixels. The path
                                // has no bottom or side segments, so only the top outline is
                                // drawn.
                                drawPath(shape,
                                        borderGradient,
                                        style = Stroke(this.density)
                                )
                            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) { content() }
}

/**
 * Takes the vehicle together with a string that is passed on as the make image URL. A null pair
 * means there is no vehicle, and the banner is shown instead.
 */
@Composable
fun VehicleHeader(
        vehicleAndMake: Pair<Vehicle, String>?
) {
    Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        if (vehicleAndMake != null) {
            val vehicle = vehicleAndMake.first
            val makeImageUrl = vehicleAndMake.second
            // The named arguments select the private overload further down, not a recursive call
            // to this function.
            VehicleHeader(
                    hasMakeModel = vehicle.hasMakeModel,
                    make = vehicle.make,
                    model = vehicle.model,
                    vrn = vehicle.vrn,
                    makeImageUrl = makeImageUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(70.dp)
                        .background(Color.White, RectangleShape)
                        .padding(start = 16.dp, top = 12.dp, bottom = 12.dp, end = 20.dp)
            )
        }
        // This check and the one above can't both be true, so exactly one of header or banner is
        // shown. Both are 70 dp tall, so the layout height stays the same either way.
        if (vehicleAndMake == null) {
            AddNewVehicleBanner(modifier = Modifier.height(70.dp))
        }

        // Drawn in both cases, so a divider always separates the header from what follows.
        Divider()
    }
}

@Composable
fun VehicleImage(
        vehicle: Vehicle?,
        modifier: Modifier = Modifier
) {
    // Only a real vehicle gets the elevated surface. A null vehicle falls to the flat placeholder
    // box in the else branch.
    if (vehicle != null) {
        Surface(modifier = modifier, elevation = 12.dp) {
            Box(
                    modifier = Modifier.fillMaxSize().background(Color.White, RectangleShape),
                    contentAlignment = Alignment.TopStart
            ) {
                // A vehicle photo fills the width and may crop vertically. Without a photo, a
                // bundled drawable is shown, pushed down 32 dp.
                if (vehicle.image != null) {
                    YPSImage(
                            vehicle.image,
                            modifier = Modifier.fillMaxSize().align(Alignment.Center),
                            scale = ContentScale.FillWidth
                    )
                } else {
                    Image(
                            painter = painterResource(
                                    id = com.welrivex.yourparkingspace.R.drawable.ic_placeholder_vehicle
                            ),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().align(Alignment.Center).padding(top = 32.dp)
                    )
                }

                // Declared after the image in the Box, so the badge draws on top of it at the
                // top-start corner.
                if (vehicle.default) {
                    DefaultBadge(modifier = Modifier.padding(start = 28.dp, top = 12.dp))
                }
            }
        }
    } else {
        Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
        ) {
            VehiclePlaceholderImage(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun VehicleReminder(modifier: Modifier = Modifier, type: DriveFragment.VehicleReminderType, date: java.util.Date?, enabled: Boolean) {
    // The pattern gives the full weekday name, the day number without padding, the short month
    // name and a four-digit year. It uses the device's default locale.
    val formatter = SimpleDateFormat("EEEE d MMM yyyy")
    // Destructures a three-item list into border, background and text colors. With a date, border
    // and background share the same green and the text gets a darker green.
    val (borderColor, backgroundColor, textColor) = if (enabled) {
        listOf(
                colorResource(id = com.welrivex.yourparkingspace.R.color.primary2DC98A),
                colorResource(id = com.welrivex.yourparkingspace.R.color.primary2DC98A),
                colorResource(id = com.welrivex.yourparkingspace.R.color.primary1DA970)
        )
    } else {
        listOf(
                colorResource(id = com.welrivex.yourparkingspace.R.color.neutralCDD9E1),
                colorResource(id = com.welrivex.yourparkingspace.R.color.neutralADBFCA),
                colorResource(id = com.welrivex.yourparkingspace.R.color.neutral8AA4B3)
        )
    }

    // Both thresholds count forward from the current moment. The second add builds on the first,
    // so threeMonths ends up three months from now, not two.
    val expiry = if (date != null) {
        val now = java.util.Date()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, +1)
        val oneMonth = calendar.time
        calendar.add(Calendar.MONTH, +2)
        val threeMonths = calendar.time

        // The order of checks matters: a past date is Expired before the later windows are tested.
        // For example, a date about 45 days ahead is not before now and not before the one-month
        // mark, but it is before three months, so it gets ThreeMonths. Dates beyond three months
        // get no label.
        when {
            // The comparison includes the time of day, so a due moment earlier today already
            // counts as expired.
            date.before(now) -> DriveFragment.VehicleReminderExpiry.Expired
            date.before(oneMonth) -> DriveFragment.VehicleReminderExpiry.OneMonth
            date.before(threeMonths) -> DriveFragment.VehicleReminderExpiry.ThreeMonths
            else -> null
        }
    } else {
        null
    }

    Row(
            modifier = modifier
                    .border(1.dp, borderColor, RoundedCornerShape(3.dp))
                    .padding(start = 14.dp, end = 20.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon comes from the reminder type and sits on a 35 dp square filled with the state's
        // background color.
        Image(
                painter = painterResource(id = type.iconResId),
                contentDescription = null,
                modifier = Modifier.size(35.dp).background(backgroundColor).padding(4.dp),
        )
        Column(
                modifier = Modifier.weight(1.0f).padding(start = 18.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                        text = stringResource(id = type.labelResId).uppercase(),
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = textColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montFamily
                )
                // The weighted spacer pushes the expiry tag to the far end of the title row.
                Spacer(modifier = Modifier.weight(1.0f))
                if (expiry != null) {
                    ExpiryLabel(expiry)
                }
            }

            // With a date, shows the due label on the left and the formatted date on the right.
            // Without one, the type's no-data text takes its place.
            if (date != null) {
                Row(
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                            text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.drive_due),
                            modifier = Modifier.padding(end = 8.dp),
                            color = colorResource(com.welrivex.yourparkingspace.R.color.neutral003E52),
                            fontSize = 14.sp,
                            fontFamily = soleilFamily
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    Text(
                            text = formatter.format(date),
                            color = colorResource(com.welrivex.yourparkingspace.R.color.neutral003E52),
                            fontSize = 14.sp,
                            fontFamily = soleilFamily
                    )
                }
            } else {
                Text(
                        text = stringResource(id = type.noDataResId),
                        modifier = Modifier.padding(end = 8.dp),
                        color = colorResource(com.welrivex.yourparkingspace.R.color.neutral003E52),
                        fontSize = 14.sp,
                        fontFamily = soleilFamily
                )
            }
        }
    }
}

/**
 * Unlike DefaultToggle, this switch has no enabled parameter and always accepts input; the state
 * stays with the caller.
 */
@Composable
fun VehicleRemindersToggle(modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {
        // The text column takes all width left after the switch, so long messages wrap instead of
        // pushing the switch off-screen.
        Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Text(
                    text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.drive_vehicle_reminders_title),
                    modifier = Modifier,
                    color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montFamily
            )
            Text(
                    text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.drive_vehicle_reminders_message),
                    modifier = Modifier,
                    color = colorResource(com.welrivex.yourparkingspace.R.color.neutral4A697C),
                    fontSize = 13.sp,
                    fontFamily = soleilFamily
            )
        }
        Switch(
                modifier = Modifier.align(Alignment.CenterVertically),
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(checkedThumbColor = colorResource(com.welrivex.yourparkingspace.R.color.green2DC98A))
        )
    }
}

/**
 * Works like MotReminder but with the Tax type, so only the icon, label and no-data text change.
 */
@Composable
fun VehicleTaxReminder(
    modifier: Modifier = Modifier,
    expiryDate: java.util.Date?
) {
    VehicleReminder(
            modifier,
            DriveFragment.VehicleReminderType.Tax,
            expiryDate,
            expiryDate != null
     )
}

/**
 * Lays out an optional make logo, the text column and the plate in one row; the text column takes
 * whatever width the logo and plate leave.
 */
@Composable
private fun VehicleHeader(
        hasMakeModel: Boolean,
        make: String,
        model: String,
        vrn: String,
        makeImageUrl: String?,
        modifier: Modifier = Modifier
) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
    ) {

        // When the URL is null, the logo is left out entirely and the text column starts at the
        // row's start padding.
        if (makeImageUrl != null) {
            YPSImage(
                    makeImageUrl,
                    modifier = Modifier.size(44.dp).align(Alignment.CenterVertically)
            )
        }

        Column(
                modifier = Modifier.weight(1f).padding(start = 10.dp, end = 8.dp).align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // Falls back to a generic unknown make/model string when hasMakeModel is false, and in
            // that case the model line below is skipped.
            Text(
                    if (hasMakeModel) {
                        make
                    } else {
                        stringResource(id = com.welrivex.yourparkingspace.R.string.unknown_make_model_text)
                    },
                    color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montFamily
            )
            if (hasMakeModel) {
                // Limited to one line with an ellipsis, so a long model name can't grow the 70 dp
                // header or push the plate away.
                Text(
                        model,
                        color = colorResource(com.welrivex.yourparkingspace.R.color.neutral003E52),
                        fontSize = 14.sp,
                        fontFamily = soleilFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                )
            }
        }

        // The plate is placed last, so the weighted column before it leaves the plate its full
        // measured width at the row's end.
        VrnPlate(vrn = vrn, modifier = Modifier.align(Alignment.CenterVertically))
    }
}
