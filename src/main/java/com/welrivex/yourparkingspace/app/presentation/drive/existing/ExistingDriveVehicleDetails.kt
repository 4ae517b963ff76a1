/*
 * Shows a saved vehicle's details in a scrolling Compose screen, lets the user edit the make,
 * model and colour in a dialog, and offers confirm and cancel actions. The top composable collects
 * the view model's flows as state and passes plain values down to two private composables.
 * VehicleDetails reports a request to open the dialog through setShowDialog, and the parent keeps
 * that flag itself. Options picks which confirm callback to show from hasChanges. Dialog edits go
 * to viewModel.updateVehicleDetails, and a loading overlay is composed after the content.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.existing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.EditDetailsBanner
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.EditDetailsDialog
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehicleDetailsButton
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehicleDetailsImage
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehicleInfo
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.soleilFamily as SoleilFamily
import com.welrivex.yourparkingspace.R

@Composable
fun ExistingDriveVehicleDetails(
    viewModel: ExistingDriveVehicleDetailsViewModel,
    onOK: () -> Unit,
    onUpdate: () -> Unit,
    onCancel: () -> Unit,
) {
    // The flag lives only in this composition through remember, so it starts false again when the
    // screen re-enters composition. The banner and the dialog both write it through the same kind
    // of lambda.
    var showDialog by remember { mutableStateOf(false) }
    // collectAsState with no initial value exists only for StateFlow, so the current vehicle is
    // always available and is passed down as a non-null VehicleData.
    val vehicle by viewModel.vehicleDataState.collectAsState()
    // These three flows are collected with initial values. Until their first emission, the make
    // logo URL is null, the confirm button shows the unedited action, and no loader is shown.
    val vehicleMakeImageUrl by viewModel.makeImageUrl.collectAsState(null)
    val isEdited by viewModel.hasChanges.collectAsState(false)
    val isLoading by viewModel.isLoading.collectAsState(false)

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        // The dialog hands back only the three edited fields, which go to the view model. Hiding
        // the dialog again is left to its setShowDialog(false) call.
        if (showDialog) {
            EditDetailsDialog(
                setShowDialog = { showDialog = it },
                vehicleData = vehicle,
                updateVehicleDetails = { make, model, colour -> viewModel.updateVehicleDetails(make, model, colour) },
            )
        }

        VehicleDetails(
            data = vehicle,
            vehicleMakeImageUrl = vehicleMakeImageUrl,
            setShowDialog = { showDialog = it },
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
        )

        Spacer(Modifier.weight(1f))

        Options(
            isEdited = isEdited,
            onOK = onOK,
            onUpdate = onUpdate,
            onCancel = onCancel,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 44.dp),
        )
    }

    // Crossfade fades between the loading indicator and nothing at all. When isLoading is false
    // its content emits nothing, so only the column above is drawn.
    Crossfade(targetState = isLoading) { loading ->
        if (loading) LoadingComposable(Modifier.fillMaxSize())
    }
}

@Composable
private fun VehicleDetails(
    data: VehicleData,
    vehicleMakeImageUrl: String?,
    setShowDialog: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.add_new_vehicle_existing_vehicle),
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = SoleilFamily,
        )

        // The card groups the photo, the info rows and the edit banner inside a single white,
        // bordered box.
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.white))
                .border(width = 1.dp, color = Color(0xFFADBFCA))
        ) {
            VehicleDetailsImage(
                imageUrl = data.image,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.CenterHorizontally),
            )

            Divider(
                modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
                color = colorResource(id = R.color.neutralCDD9E1),
            )

            // VehicleInfo gets the make logo URL separately from data.image, which is the vehicle
            // photo shown above the divider.
            VehicleInfo(data, vehicleMakeImageUrl = vehicleMakeImageUrl)

            // Tapping the banner only opens the dialog. Any edits return through the parent's
            // updateVehicleDetails callback, not through this composable.
            EditDetailsBanner(onClick = { setShowDialog(true) })
        }
    }
}

@Composable
private fun Options(
    isEdited: Boolean,
    onOK: () -> Unit,
    onUpdate: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.height(IntrinsicSize.Min)) {
        // For example, if the dialog changes the colour and hasChanges then emits true, the button
        // switches to onUpdate. With no edits, onOK is used.
        if (isEdited) {
            VehicleDetailsButton(
                onClick = onUpdate,
                text = stringResource(id = R.string.existing_vehicle_account_edited_confirm),
            )
        } else {
            VehicleDetailsButton(
                onClick = onOK,
                text = stringResource(id = R.string.existing_vehicle_account_unedited_confirm),
            )
        }

        // Modifier order matters here. Padding comes before clickable, so the 20dp gap is outside
        // the tap area. fillMaxWidth comes after it, so the tap area spans the full width while
        // the text stays centred.
        Text(
            text = stringResource(id = R.string.add_new_vehicle_cancel),
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable(onClick = onCancel)
                .fillMaxWidth(),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = SoleilFamily,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
        )
    }
}
