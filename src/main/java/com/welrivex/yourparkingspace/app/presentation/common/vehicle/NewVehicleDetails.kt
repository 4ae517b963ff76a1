/*
 * Renders the screen that confirms a looked-up vehicle before it is added, plus smaller pieces
 * that other screens can reuse. NewVehicleDetails collects the vehicle data, make logo URL and
 * loading flag from its view model and passes them down to a header with the registration plate, a
 * card showing the vehicle, and confirm/cancel actions. A local showDialog flag is set by the
 * card's edit banner and shows EditDetailsDialog. The dialog keeps draft make, model and colour
 * values of its own and hands them to the view model only when its confirm button is pressed.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YPSImage
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.ui.compose.numberPlate
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Header row with a bold title. When vrn is non-null, the registration plate is pushed to the
 * row's far end; when it is null, only the title is drawn.
 */
@Composable
fun AddNewVehicleBanner(
    modifier: Modifier = Modifier,
    vrn: String? = null
) {
    Row(
        modifier = modifier
            .background(colorResource(id = R.color.white))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.add_new_vehicle_header_black_text),
            modifier = Modifier.padding(start = 22.dp, top = 22.dp, end = 0.dp, bottom = 22.dp),
            color = colorResource(id = R.color.primary101921),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
        )

        // The spacer sits inside the let block, so it only exists with a plate. Its weight(1f)
        // takes all the width left over after the title, which pushes the plate to the right edge.
        vrn?.let {
            Spacer(modifier = Modifier.weight(1f))
            VrnPlate(
                vrn = it,
                modifier = Modifier
                    .padding(end = 22.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * The clickable modifier is on the whole row, so a tap anywhere on the strip fires onClick, not
 * only on the underlined words.
 */
@Composable
fun EditDetailsBanner(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.neutralE8EFF3), shape = RectangleShape)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = buildAnnotatedString {
                // The outer bold span covers both strings. The inner span adds underline only to
                // the second string, which stays bold as well. The space is appended between them
                // so the two phrases don't run together.
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringResource(id = R.string.add_new_vehicle_details_incorrect))
                    append(" ")
                    withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(stringResource(id = R.string.add_new_vehicle_edit_here))
                    }
                }
            },
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Edits are held as drafts inside the dialog, so the caller sees nothing until the confirm button
 * is pressed. Cancel and dismiss both call setShowDialog(false) without calling
 * updateVehicleDetails, which drops the drafts.
 */
@Composable
fun EditDetailsDialog(
    setShowDialog: (Boolean) -> Unit,
    vehicleData: VehicleData,
    updateVehicleDetails: (String, String, String) -> Unit
) {
    // remember has no key, so the drafts are seeded from vehicleData only when the dialog enters
    // composition. Later changes to vehicleData don't reach open fields. NewVehicleDetails removes
    // the dialog from composition when it is hidden, so reopening it reseeds the drafts from the
    // latest data.
    var make by remember { mutableStateOf(vehicleData.make) }
    var model by remember { mutableStateOf(vehicleData.model) }
    var colour by remember { mutableStateOf(vehicleData.colour) }
    val green = colorResource(id = R.color.green2DC98A)

    // One colours object is shared by all three fields, so focused cursor, indicator and label all
    // use the same green.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.White,
        cursorColor = green,
        focusedIndicatorColor = green,
        focusedLabelColor = green,
    )

    AlertDialog(
        onDismissRequest = {
            setShowDialog(false)
        },
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "Cancel",
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                setShowDialog(false)
                            }
                        )
                        .align(Alignment.CenterVertically),
                    color = colorResource(id = R.color.neutral4A697C),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = soleilFamily,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )

                // The weighted spacer fills the gap, so Cancel sits at the start of the row and
                // the button at the end.
                Spacer(modifier = Modifier.weight(1f))

                // The update runs before the dialog closes. The three arguments are passed
                // positionally as make, model, colour, and all are Strings, so changing their
                // order would swap values without any type error.
                Button(
                    onClick = {
                        updateVehicleDetails(make, model, colour)
                        setShowDialog(false)
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = green)
                ) {

                }
            }
        },
        title = {
            Text(text = "Edit vehicle details")
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The make field uses the same bold 16sp style as the make line in VehicleInfo,
                // and the model and colour fields below use its 13sp style. Edits therefore look
                // as they will on the card.
                TextField(
                    value = make,
                    onValueChange = { make = it },
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(id = R.color.primary101921),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montFamily,
                    ),
                    label = { Text(text = "Make") },
                    colors = colors
                )
                TextField(
                    value = model,
                    onValueChange = { model = it },
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(id = R.color.primary101921),
                        fontSize = 13.sp,
                        fontFamily = soleilFamily,
                    ),
                    label = { Text(text = "Model") },
                    colors = colors
                )
                TextField(
                    value = colour,
                    onValueChange = { colour = it },
                    textStyle = LocalTextStyle.current.copy(
                        color = colorResource(id = R.color.primary101921),
                        fontSize = 13.sp,
                        fontFamily = soleilFamily,
                    ),
                    label = { Text(text = "Colour") },
                    colors = colors
                )
            }
        },
    )
}

/**
 * Entry composable for the screen. It reads all of its vehicle state from viewModel; vrn comes in
 * separately and is shown only in the header plate.
 */
@Composable
fun NewVehicleDetails(
    viewModel: NewVehicleDetailsViewModel,
    vrn: String,
    onAddVehicle: () -> Unit,
    onCancel: () -> Unit
) {
    // This uses plain remember rather than a saveable variant, so the dialog flag resets to false
    // if this composable leaves composition or the activity is recreated.
    var showDialog by remember { mutableStateOf(false) }
    val vehicleData by viewModel.vehicleData.collectAsState()
    // An explicit initial value of null is given here, so no manufacturer logo is shown until the
    // flow first emits.
    val vehicleMakeImageUrl by viewModel.vehicleMakeImageUrl.collectAsState(initial = null)
    val loading by viewModel.loading.collectAsState()

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // AlertDialog draws in its own window, so placing it first inside the column does not
        // shift the column's layout.
        if (showDialog) {
            EditDetailsDialog(
                setShowDialog = { showDialog = it },
                vehicleData = vehicleData,
                updateVehicleDetails = viewModel::updateVehicleDetails
            )
        }

        AddNewVehicleBanner(vrn = vrn)

        Divider(
            color = colorResource(id = R.color.neutralCDD9E1)
        )

        // Passing a non-null setShowDialog is what makes the card show EditDetailsBanner. Tapping
        // that banner sets showDialog to true, which brings the dialog into composition on the
        // next recomposition.
        SelectedVehicleDetails(
            data = vehicleData,
            showSelectedVehicleLabel = true,
            vehicleMakeImageUrl = vehicleMakeImageUrl,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
            setShowDialog = { showDialog = it }
        )

        Spacer(modifier = Modifier.weight(1f))

        VehicleDetailsOptions(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 44.dp),
            onAddVehicle = onAddVehicle,
            onCancel = onCancel
        )
    }

    Crossfade(targetState = loading) {
        if (it) {

        }
    }
}

/**
 * Bordered card with the vehicle image, details and an optional heading label. If setShowDialog is
 * null, which is the default, the card is read-only with no edit banner.
 */
@Composable
fun SelectedVehicleDetails(
    data: VehicleData,
    showSelectedVehicleLabel: Boolean,
    vehicleMakeImageUrl: String?,
    modifier: Modifier = Modifier,
    setShowDialog: ((Boolean) -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showSelectedVehicleLabel) {
            Text(
                text = stringResource(R.string.add_new_vehicle_selected_vehicle),
                modifier = Modifier.padding(bottom = 8.dp),
                color = colorResource(id = R.color.neutral4A697C),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
            )
        }

        // The inner column carries the white background and thin border, so the optional heading
        // label above it stays outside the card.
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.white), shape = RectangleShape)
                .border(1.dp, Color(0xFFADBFCA)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The large picture comes from data.image, while the small logo in VehicleInfo uses
            // the separate vehicleMakeImageUrl argument; each can be present without the other.
            VehicleDetailsImage(
                imageUrl = data.image,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            )
            Divider(
                modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 0.dp),
                color = colorResource(id = R.color.neutralCDD9E1)
            )
            VehicleInfo(
                data = data,
                vehicleMakeImageUrl = vehicleMakeImageUrl,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)
            )

            // The null check smart-casts setShowDialog so it can be called, and the banner always
            // asks to open the dialog with true.
            if (setShowDialog != null) {
                EditDetailsBanner { setShowDialog.invoke(true) }
            }
        }
    }
}

/**
 * The caller's modifier is applied to the image, not to the outer column, so width and alignment
 * set by the caller affect only the picture. The disclaimer text below is always shown.
 */
@Composable
fun VehicleDetailsImage(
    imageUrl: String? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only null selects the bundled placeholder, which gets an extra 32dp of top padding; any
        // non-null string is passed to YPSImage.
        if (imageUrl == null) {
            Image(
                painter = painterResource(R.drawable.ic_placeholder_vehicle),
                contentDescription = null,
                modifier = modifier
                    .padding(top = 32.dp)
            )
        } else {
            YPSImage(
                imageUrl = imageUrl,
                modifier = modifier
            )
        }
        Text(
            text = stringResource(R.string.add_new_vehicle_image_disclaimer),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 12.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Confirm button above a Cancel link. Confirm is built as a clickable Box rather than a Button so
 * that its colour and full width are set directly.
 */
@Composable
private fun VehicleDetailsOptions(
    modifier: Modifier = Modifier,
    onAddVehicle: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = modifier.height(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes first in the chain, so the 20dp gap below is neither green nor clickable.
        // Only the area inside the padding gets the background and the tap target.
        Box(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(
                        id = R.color.green2DC98A
                    )
                )
                .clickable(onClick = onAddVehicle),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.add_new_vehicle_confirm),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily,
                textAlign = TextAlign.Center,
            )
        }

        // clickable is placed before fillMaxWidth, so the tap target spans the full width, not
        // only the text's glyphs.
        Text(
            text = stringResource(R.string.add_new_vehicle_cancel),
            modifier = Modifier
                .clickable(onClick = onCancel)
                .fillMaxWidth(),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Row with an optional manufacturer logo followed by text lines. For example, if hasMakeModel is
 * false and colour is "Red", the row shows the unknown-make text and then "Red", with no model
 * line.
 */
@Composable
fun VehicleInfo(
    data: VehicleData,
    vehicleMakeImageUrl: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The logo only appears for a non-null URL, but the 20dp spacer after it is always added,
        // so the text is indented the same way with or without a logo.
        vehicleMakeImageUrl?.let {
            VehicleManufacturerLogo(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically),
                logoUrl = it
            )
        }
        Spacer(modifier = Modifier.width(20.dp))
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = when (data.hasMakeModel) {
                    true -> data.make
                    else -> stringResource(R.string.unknown_make_model_text)
                },
                color = colorResource(id = R.color.primary101921),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily,
            )

            if (data.hasMakeModel) {
                Text(
                    text = data.model,
                    color = colorResource(id = R.color.primary101921),
                    fontSize = 13.sp,
                    fontFamily = soleilFamily,
                )
            }
            // Colour is checked on its own, apart from hasMakeModel. Empty or whitespace-only
            // colours are hidden.
            if (!data.colour.isBlank()) {
                Text(
                    text = data.colour,
                    color = colorResource(id = R.color.primary101921),
                    fontSize = 13.sp,
                    fontFamily = soleilFamily,
                )
            }
        }
    }
}

/**
 * The box keeps the size given by the caller's modifier even when logoUrl is null, so the space is
 * reserved but left empty.
 */
@Composable
fun VehicleManufacturerLogo(
    modifier: Modifier,
    logoUrl: String?,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        logoUrl?.let {
            YPSImage(
                imageUrl = it,
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}

/**
 * Draws the registration as a bordered plate with a coloured strip at its start edge. fontSize and
 * cornerSize can be changed so the plate can be scaled at other call sites.
 */
@Composable
fun VrnPlate(
    vrn: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 18.sp,
    cornerSize: Dp = 3.dp
) {
    // IntrinsicSize.Max sets the row's height to its tallest child's intrinsic height, which is
    // the text's. The strip's fillMaxHeight then matches the text instead of growing to the
    // parent's maximum height.
    Row(
        modifier = modifier
            .border(2.dp, colorResource(id = R.color.secondary2D63A8), shape = RoundedCornerShape(cornerSize))
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the strip's start corners are rounded, using the same cornerSize as the border, so
        // the strip follows the border's curve on the left and meets the text squarely on the
        // right.
        Box(
            modifier = Modifier
                .width(19.dp)
                .fillMaxHeight()
                .background(
                    colorResource(id = R.color.secondary2D63A8),
                    shape = RoundedCornerShape(
                        topStart = cornerSize,
                        bottomStart = cornerSize
                    )
                )
        )
        Text(
            text = vrn,
            modifier = Modifier.padding(8.dp),
            color = colorResource(id = R.color.primary101921),
            fontSize = fontSize,
            fontFamily = numberPlate
        )
    }
}
