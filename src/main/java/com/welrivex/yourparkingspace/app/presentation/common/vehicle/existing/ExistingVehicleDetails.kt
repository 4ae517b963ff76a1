/*
 * Renders a scrollable screen that shows a stored vehicle's details and lets the user confirm it,
 * edit it or cancel. The top-level composable collects the view model's flows into Compose state.
 * It passes the plain values down to a private details card and a private options block. A single
 * local dialog flag is shared between them: the card's edit banner raises it, and the dialog
 * lowers it. Confirmed edits go back to the view model, whose edited flag then decides which
 * confirm button and callback the options block shows.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existing

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.EditDetailsBanner
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.EditDetailsDialog
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.VehicleDetailsImage
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.VehicleInfo
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun ExistingVehicleDetails(
    viewModel: ExistingVehicleDetailsViewModel,
    fromAccount: Boolean,
    onSelectUneditedVehicle: () -> Unit,
    onSelectEditedVehicle: () -> Unit,
    onCancel: () -> Unit,
) {
    // Destructures the MutableState into a value and a setter, so the setter alone can be handed
    // to the banner (to open) and to the dialog (to close); remember keeps the flag across
    // recompositions.
    val (showEditDetailsDialog, setShowDialog) = remember { mutableStateOf(false) }
    // The no-argument collectAsState needs a StateFlow, which always has a current value, so
    // vehicleData is never missing on first composition.
    val vehicleData by viewModel.vehicleData.collectAsState()
    // These flows take explicit initial values: the make image URL is null and edited and loading
    // are false until each flow first emits.
    val vehicleMakeImageUrl by viewModel.vehicleMakeImageUrl.collectAsState(null)
    val isVehicleDetailsEdited by viewModel.isEdited().collectAsState(false)
    val loading by viewModel.loading.collectAsState(false)

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The dialog is composed only while the flag is true. It gets the current vehicleData as
        // its starting point, and its confirmed result goes straight to updateVehicleDetails on
        // the view model.
        if (showEditDetailsDialog) {
            EditDetailsDialog(
                setShowDialog = setShowDialog,
                vehicleData = vehicleData,
                onConfirmChanges = viewModel::updateVehicleDetails
            )
        }
        VehicleDetails(
            data = vehicleData,
            vehicleMakeImageUrl = vehicleMakeImageUrl,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
            setShowDialog = setShowDialog,
        )

        Spacer(modifier = Modifier.weight(1f))

        // isEdited is read from the view model rather than the local dialog flag, so the button
        // text follows what the view model reports after an update.
        VehicleDetailsOptions(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 44.dp),
            fromAccount = fromAccount,
            isEdited = isVehicleDetailsEdited,
            onSelectUneditedVehicle = onSelectUneditedVehicle,
            onSelectEditedVehicle = onSelectEditedVehicle,
            onCancel = onCancel,
        )

        Crossfade(targetState = loading) {
        }
    }
}

/**
 * Builds the read-only card: a caption, then a bordered white panel holding the image, a divider,
 * the vehicle info and the edit banner.
 */
@Composable
private fun VehicleDetails(
    data: VehicleData,
    vehicleMakeImageUrl: String?,
    modifier: Modifier = Modifier,
    setShowDialog: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(id = R.string.add_new_vehicle_existing_vehicle),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )

        // The background is drawn before the 1dp border in the modifier chain, so the border sits
        // on top of the white fill.
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.white), RectangleShape)
                .border(1.dp, Color(0xFFADBFCA)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            VehicleDetailsImage(
                url = data.image,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            )

            Divider(
                modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
                color = colorResource(id = R.color.neutralCDD9E1)
            )

            // VehicleInfo receives both the vehicle data and the separately loaded make image URL,
            // which may still be null here.
            VehicleInfo(
                data = data,
                vehicleMakeImageUrl = vehicleMakeImageUrl,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            )

            // Tapping the banner sets the shared flag to true, which recomposes
            // ExistingVehicleDetails and shows the dialog.
            EditDetailsBanner(onClick = { setShowDialog(true) })
        }
    }
}

/**
 * Full-width green button whose whole area is clickable; the label is centred, with 16dp vertical
 * padding setting the button height. It is public so other screens can reuse it.
 */
@Composable
fun VehicleDetailsButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.green2DC98A))
            .clickable(onClick = onClick)
    ) {
        Text(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            text = text,
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Chooses one confirm button from two flags, with a cancel link below it.
 */
@Composable
private fun VehicleDetailsOptions(
    modifier: Modifier,
    fromAccount: Boolean,
    isEdited: Boolean,
    onSelectUneditedVehicle: () -> Unit,
    onSelectEditedVehicle: () -> Unit,
    onCancel: () -> Unit,
) {
    // IntrinsicSize.Max sizes the column to the tallest intrinsic height its children report.
    Column(
        modifier = modifier.height(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Four label cases come from isEdited × fromAccount. For example, isEdited = true and
        // fromAccount = false gives existing_vehicle_edited_confirm with onSelectEditedVehicle.
        // isEdited = false and fromAccount = true gives existing_vehicle_account_unedited_confirm
        // with onSelectUneditedVehicle.
        if (isEdited) {
            VehicleDetailsButton(
                text = stringResource(
                    if (fromAccount) R.string.existing_vehicle_account_edited_confirm
                    else R.string.existing_vehicle_edited_confirm
                ),
                onClick = onSelectEditedVehicle,
            )
        } else {
            VehicleDetailsButton(
                text = stringResource(
                    if (fromAccount) R.string.existing_vehicle_account_unedited_confirm
                    else R.string.existing_vehicle_unedited_confirm
                ),
                onClick = onSelectUneditedVehicle,
            )
        }

        // The cancel link is underlined text rather than a button. Because clickable comes before
        // fillMaxWidth, the tap area covers the full row width below the 20dp top padding.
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
            textAlign = TextAlign.Center,
        )
    }
}
