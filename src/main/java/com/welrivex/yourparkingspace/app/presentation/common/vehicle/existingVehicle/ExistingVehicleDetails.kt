/*
 * Shows an existing vehicle's details on a screen with buttons to confirm or cancel. State comes
 * from the view model's flows; the composable only reads it and passes callbacks. A local flag
 * controls the edit dialog: the banner inside the details card sets it to true, and the dialog
 * gets the same setter. Whether the vehicle has been edited decides which confirm button appears,
 * and so which of the two selection callbacks runs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.EditDetailsBanner
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.EditDetailsDialog
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehicleDetailsButton
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehicleDetailsImage
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehicleInfo
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun ExistingVehicleDetails(
    viewModel: ExistingVehicleDetailsViewModel,
    fromAccount: Boolean,
    onSelectUneditedVehicle: () -> Unit,
    onSelectEditedVehicle: () -> Unit,
    onCancel: () -> Unit,
) {

    // Local to this composition rather than the view model, so the dialog's open state resets when
    // this screen leaves composition; the setter is shared by the banner (opens) and the dialog.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    val vehicleData by viewModel.vehicleData.collectAsState()
    // The flows below are collected with explicit initial values, so before their first emission
    // the make image URL is null and the screen counts as unedited and not loading.
    val vehicleMakeImageUrl by viewModel.vehicleMake.collectAsState(initial = null)
    val edited by viewModel.vehicleChanged.collectAsState(initial = false)
    val loading by viewModel.loading.collectAsState(initial = false)

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showDialog) {
            // The dialog gets the current vehicle data and the view model's update method, so
            // saved edits go back through the view model rather than local state.
            EditDetailsDialog(setShowDialog, vehicleData, viewModel::updateVehicleDetails)
        }
        VehicleDetails(
            vehicleData,
            vehicleMakeImageUrl,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
            setShowDialog
        )
        Spacer(modifier = Modifier.weight(1f))
        VehicleDetailsOptions(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 44.dp),
            fromAccount,
            isEdited = edited,
            onSelectUneditedVehicle,
            onSelectEditedVehicle,
            onCancel
        )
    }
    // Animates between the two content states whenever the loading flag flips; it is emitted after
    // the scrolling column in the same parent.
    Crossfade(targetState = loading, content = `ComposableSingletons$ExistingVehicleDetailsKt`.`lambda-1`)
}

/**
 * Draws the section title above a bordered white card holding the vehicle image, a divider, the
 * info rows and the edit banner, in that top-to-bottom order.
 */
@Composable
private fun VehicleDetails(
    data: VehicleData,
    vehicleMakeImageUrl: String?,
    modifier: Modifier = Modifier,
    setShowDialog: (Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.add_new_vehicle_existing_vehicle),
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.white))
                .border(width = 1.dp, color = Color(0xFFADBFCA)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VehicleDetailsImage(data.image, Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally))
            Divider(
                modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
                color = colorResource(
                    id = R.color.neutralCDD9E1
                )
            )
            VehicleInfo(data, vehicleMakeImageUrl = vehicleMakeImageUrl)
            // Tapping the banner only raises the flag; the dialog itself is composed in the
            // parent, so it sits outside this card.
            EditDetailsBanner {
                setShowDialog(true)
            }
        }
    }
}

/**
 * Picks one confirm button and one cancel link; the caller's modifier supplies the outer padding.
 */
@Composable
private fun VehicleDetailsOptions(
    modifier: Modifier = Modifier,
    fromAccount: Boolean,
    isEdited: Boolean,
    onSelectUneditedVehicle: () -> Unit,
    onSelectEditedVehicle: () -> Unit,
    onCancel: () -> Unit,
) {
    // Intrinsic minimum height keeps the column only as tall as its button and link need.
    Column(
        modifier = modifier
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two flags give four labels but two callbacks: for example fromAccount true with isEdited
        // false shows existing_vehicle_account_unedited_confirm and calls onSelectUneditedVehicle,
        // while fromAccount only changes the wording.
        if (isEdited) {
            VehicleDetailsButton(
                text = stringResource(
                    id = if (fromAccount) R.string.existing_vehicle_account_edited_confirm
                    else R.string.existing_vehicle_edited_confirm
                ), onClick = onSelectEditedVehicle
            )
        } else {
            VehicleDetailsButton(
                text = stringResource(
                    id = if (fromAccount) R.string.existing_vehicle_account_unedited_confirm
                    else R.string.existing_vehicle_unedited_confirm
                ), onClick = onSelectUneditedVehicle
            )
        }
        // Padding comes before clickable, so the 20dp gap above the link is not tappable, while
        // fillMaxWidth after it makes the whole row width respond to onCancel.
        Text(
            text = stringResource(id = R.string.add_new_vehicle_cancel),
            modifier = Modifier
                .padding(top = 20.dp)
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
