/*
 * Builds the screen that confirms a new vehicle: a banner with the registration, the looked-up
 * vehicle details, an optional edit dialog, and confirm and cancel actions, with a loading
 * indicator faded in over them. Data comes from three view model flows (vehicle data, make image
 * URL and loading), each collected as Compose state so the screen recomposes when they change. A
 * local editing flag is shared by the details card, which opens the dialog, and the dialog, which
 * closes it. Confirm and cancel go straight to the caller's callbacks.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.AddNewVehicleBanner
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.EditDetailsDialog
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.SelectedVehicleDetails
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

@Composable
fun NewVehicleDetails(
    viewModel: NewVehicleDetailsViewModel,
    vrn: String,
    onAddVehicle: () -> Unit,
    onCancel: () -> Unit,
) {
    // The flag is destructured into a value and its setter so the setter can be handed to both the
    // details card and the dialog; being held by remember, it is lost on a configuration change,
    // so an open dialog closes then.
    val (isEditing, setEditing) = remember { mutableStateOf(false) }

    val vehicleData by viewModel.vehicleData.collectAsState()
    // Unlike the other two flows this one needs an explicit initial value, so the details card
    // gets a null image URL until the flow first emits.
    val vehicleMakeImageUrl by viewModel.makeImageUrl.collectAsState(initial = null)
    val loading by viewModel.isLoading.collectAsState()
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The dialog is composed only while the flag is true; it reads the same vehicleData the
        // card shows and sends edits to updateVehicleDetails, so the card updates once the view
        // model publishes new data.
        if (isEditing) {
            EditDetailsDialog(
                setShowDialog = setEditing,
                vehicleData = vehicleData,
                updateVehicleDetails = viewModel::updateVehicleDetails,
            )
        }

        AddNewVehicleBanner(vrn = vrn)
        Divider(color = colorResource(R.color.neutralCDD9E1))

        SelectedVehicleDetails(
            vehicleData = vehicleData,
            showSelectedVehicleLabel = true,
            vehicleMakeImageUrl = vehicleMakeImageUrl,
            modifier = Modifier.padding(
                horizontal = 24.dp, vertical = 20.dp
            ),
            setShowDialog = setEditing,
        )
        Spacer(modifier = Modifier.weight(1f))
        VehicleDetailsOptions(
            onAddVehicle = onAddVehicle,
            onCancel = onCancel,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 44.dp)
        )
    }

    // Emitted after the column as its sibling; when loading turns true the centred spinner fades
    // in, and when it turns false the content is empty, so the spinner fades out to nothing.
    Crossfade(
        targetState = loading,
        content = {
            if (it) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LoadingComposable()
                }
            }
        }
    )
}

@Composable
private fun VehicleDetailsOptions(
    modifier: Modifier = Modifier,
    onAddVehicle: () -> Unit,
    onCancel: () -> Unit,
) {
    // IntrinsicSize.Min sizes the column to the smallest height its two children need.
    Column(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before background and clickable, so the 20dp gap below the band is neither
        // green nor tappable; the whole full-width band, not only its text, calls onAddVehicle.
        Box(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.green2DC98A))
                .clickable(onClick = onAddVehicle),
            contentAlignment = Alignment.TopStart,
        ) {
            AddVehicleText()
        }

        CancelText(onCancel)
    }
}

@Composable
private fun AddVehicleText() {
    // The 16dp vertical padding on the text is what gives the green band its height.
    Text(
        text = stringResource(R.string.add_new_vehicle_confirm),
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        color = Color.White,
        fontSize = 15.sp,
        textAlign = TextAlign.Center,
        style = montBold
    )
}

@Composable
private fun CancelText(
    onCancel: () -> Unit,
) {
    // Because fillMaxWidth sets the laid-out size, the tap area for onCancel spans the full row
    // width rather than just the underlined words.
    Text(
        text = stringResource(R.string.add_new_vehicle_cancel),
        modifier = Modifier
            .clickable(onClick = onCancel)
            .fillMaxWidth(),
        color = colorResource(R.color.neutral4A697C),
        fontSize = 14.sp,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center,
        style = soleilBold,
    )
}
