/*
 * Shows one vehicle's details: a header with the make/model text and plate, a details card that
 * can open an edit dialog, a toggle for making the vehicle the default, and a delete link guarded
 * by a confirmation dialog. VehicleDetails collects its displayed values from
 * VehicleDetailsViewModel as Compose state and sends each user action back to a viewModel method
 * with the vehicle id and the caller's callbacks. Whether the delete and edit dialogs show is held
 * in two remembered booleans local to the screen. While the viewModel reports loading, a spinner
 * fades in on top of the content.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles.details

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.R as DR
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.EditDetailsDialog
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.SelectedVehicleDetails
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnPlate
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Holds no checked state of its own: the row and the switch both report the requested value
 * through onCheckedChange, so the switch only moves once the caller passes a new checked value.
 */
@Composable
private fun DefaultVehicleToggle(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: ((Boolean)) -> Unit
) {
    // When disabled, the row is dimmed to 0.6 alpha and its click is off, matching the disabled
    // switch below.
    Row(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.6f)
            .clickable(enabled = enabled, onClick = {
                onCheckedChange(!checked)
            })
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = DR.drawable.ic_vehicle_default_toggle),
            modifier = Modifier.height(20.dp),
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )
        Text(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = stringResource(DR.string.vehicle_details_default_label),
            color = colorResource(id = R.color.neutral003E52),
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
        // Takes the leftover width so the switch sits at the row's end.
        Spacer(Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(R.color.green2DC98A)
            )
        )
    }
}

@Composable
fun DeleteVehicle(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)
) {

    // Bold and underline apply only to the appended label, and the string is rebuilt on each
    // recomposition so it follows the current locale.
    val deleteVehicleTextStyle = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(id = DR.string.vehicle_details_delete_label))
        }
    }

    Text(
        modifier = modifier.clickable(onClick = { onClick() }),
        text = deleteVehicleTextStyle,
        color = colorResource(id = R.color.redE6233C),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        textAlign = TextAlign.Center
    )
}

/**
 * The cancel and delete actions both sit in the confirmButton slot, with dismissButton left empty;
 * every exit path calls setShowDialog(false) so the caller's flag is cleared.
 */
@Composable
fun DeleteVehicleDialog(
    setShowDialog: Function1<Boolean, Unit>,
    onDeleteClicked: (() -> Unit),
) {

    val closeDialog: () -> Unit = { setShowDialog(false) }

    AlertDialog(
        onDismissRequest = { closeDialog() },
        confirmButton = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onDeleteClicked(); closeDialog() },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(
                            id = R.color.redE6233C
                        )
                    )
                ) {
                    Text(
                        modifier = Modifier.padding(vertical = 4.dp),
                        text = stringResource(id = DR.string.delete_vehicle_dialog_confirm).uppercase(),
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
                // Closes the dialog without calling onDeleteClicked.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 18.dp, bottom = 32.dp)
                        .clickable(onClick = closeDialog),
                    text = stringResource(id = DR.string.delete_vehicle_dialog_cancel),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    fontFamily = montFamily,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.neutral8AA4B3)
                )
            }
        },
        dismissButton = {},
        title = {
            Text(
                text = stringResource(id = DR.string.delete_vehicle_dialog_title),
                fontFamily = montFamily,
                fontWeight = FontWeight.Bold
            )
        },
        text = null
    )
}

@Composable
fun VehicleDetails(
    vehicle: Vehicle,
    viewModel: VehicleDetailsViewModel,
    notifyUpdateRequired: () -> Unit,
    onDefaultToggleFailure: () -> Unit,
    onVehicleDeleted: (Boolean) -> Unit
) {
    // Initial values apply until the flows emit: not loading, no image URL and the toggle enabled;
    // vehicleData and isDefaultVehicle are read without a default.
    val loadingState = viewModel.loading.collectAsState(false)
    val vehicleData = viewModel.vehicleData.collectAsState()
    val vehicleImageUrl = viewModel.vehicleMakeImageUrl.collectAsState(null)
    val defaultToggleEnabled = viewModel.defaultToggleEnabled.collectAsState(true)
    val isDefaultVehicle = viewModel.isDefaultVehicle.collectAsState()

    // Each MutableState is split into its value and setter; the setters are handed to child
    // composables so they can open or close the dialogs.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    val (showEditDialog, setShowEditDialog) = remember { mutableStateOf(false) }

    // Only forwards the request with vehicle.id; the switch's shown state comes from
    // isDefaultVehicle, so it changes only when the viewModel updates that flow, and
    // onDefaultToggleFailure is left for the viewModel to call.
    val onDefaultVehicleCheckedChange: (Boolean) -> Unit = { isChecked ->
        viewModel.updateVehicleDefault(
            vehicle.id,
            isChecked,
            notifyUpdateRequired,
            onDefaultToggleFailure
        )
    }

    Box {
        Column {
            // Shown only after the delete link sets the flag to true; the dialog resets it itself.
            if (showDialog) {
                DeleteVehicleDialog(
                    setShowDialog = setShowDialog,
                    onDeleteClicked = {
                        viewModel.deleteVehicle(
                            vehicleId = vehicle.id,
                            notifyUpdateRequired,
                            onVehicleDeleted
                        )
                    })
            }

            if (showEditDialog) {
                // The dialog closes itself through setShowEditDialog; the confirmed make, model
                // and colour are sent with the parameter's vehicle id, and no caller callback is
                // passed for this update.
                EditDetailsDialog(
                    showDialog = setShowEditDialog,
                    vehicleData = vehicleData.value,
                    onConfirm = { make, model, colour ->
                        viewModel.updateVehicleDetails(
                            vehicle.id,
                            make,
                            model,
                            colour
                        )
                    }
                )
            }

            // The make/model text comes from the viewModel's vehicleData, which can change after
            // an edit, while the plate comes from the vehicle parameter.
            VehicleDetailsHeader(
                vehicleData.value.makeModelText, vehicle.vrn, modifier = Modifier
                    .padding(20.dp)
            )

            // Passing setShowEditDialog lets the card open the edit dialog above.
            SelectedVehicleDetails(
                vehicleData = vehicleData.value,
                false,
                imageUrl = vehicleImageUrl.value,
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 28.dp),
                toggleDetailsEditDialog = setShowEditDialog
            )
            Column(
                modifier = Modifier
                    .background(Color.White, shape = RectangleShape)
            ) {
                // Dividers frame the toggle row above and below.
                Divider()
                DefaultVehicleToggle(
                    checked = isDefaultVehicle.value,
                    enabled = defaultToggleEnabled.value,
                    onCheckedChange = onDefaultVehicleCheckedChange
                )
                Divider()

                // Takes whatever vertical space this column has left, placing the delete link
                // below it.
                Spacer(modifier = Modifier.weight(1f))

                // Tapping the link only opens the confirmation dialog; deletion starts from the
                // dialog's button.
                DeleteVehicle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 32.dp),
                    onClick = { setShowDialog(true) })
            }
        }
        // Box stacks its children, so the spinner is drawn over the details; when loading is false
        // nothing is drawn and the spinner fades out.
        Crossfade(targetState = loadingState.value) { loading ->
            if (loading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * A null makeModelText falls back to the unknown make/model string.
 */
@Composable
private fun VehicleDetailsHeader(makeModelText: String?, vrn: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) lets the text take the width left over by the plate, wrapping if needed, so
        // the plate keeps its place at the end.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            text = makeModelText ?: stringResource(R.string.unknown_make_model_text),
            fontFamily = montFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        VrnPlate(vrn = vrn)
    }
}
