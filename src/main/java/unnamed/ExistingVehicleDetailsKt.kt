/*
 * Shows an existing vehicle's details, an edit dialog, and buttons to choose the vehicle or
 * cancel. ExistingVehicleDetails collects the view model's flows (vehicle, photo URL, selection,
 * loading) as Compose state and passes plain values down to VehicleDetails and
 * VehicleDetailsOptions. One local boolean decides whether the edit dialog is shown.
 * VehicleDetails sets it through onEdit, and the dialog gets the same setter as onDismiss. Saving
 * goes straight to the view model's updateVehicleDetails, and the choose and cancel actions are
 * handed back to the caller's callbacks.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.AddExtrasDirections
import com.welrivex.yourparkingspace.domain.models.VehicleData

@Composable
fun ExistingVehicleDetails(
    viewModel: AddExtrasDirections,
    isEdited : Boolean,
    onSelectUneditedVehicle: () -> Unit,
    onSelectEditedVehicle: () -> Unit,
    onCancel: () -> Unit
) {

    // remember keeps the dialog flag across recompositions. Destructuring gives its value and a
    // (Boolean) -> Unit setter, and that one setter serves as both onEdit and onDismiss.
    val (showEditDialog, setShowEditDialog) = remember { mutableStateOf(false) }

    // Data
    val vehicleState = viewModel.vehicle().collectAsState()
    // vehicle() above is collected with no initial value, which Compose allows only for a
    // StateFlow, so a vehicle is always present. The photo URL starts as null and the other flags
    // start as false until their flows emit.
    val photoUrlState = viewModel.photoUrl().collectAsState(null)

    // UI State
    val isSelected = viewModel.isSelected().collectAsState(false)

    // Loader
    val loadingState = viewModel.isLoading().collectAsState(false)

    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {

        // The dialog exists only while the flag is true. It receives the setter, so it can clear
        // the flag itself, and the current vehicle is read again on each recomposition.
        if (showEditDialog) {
            EditDetailsDialog(
                onDismiss = setShowEditDialog,
                vehicle = vehicleState.value,
                onSave = viewModel::updateVehicleDetails
            )
        }

        VehicleDetails(
            vehicle = vehicleState.value,
            photoUrl = photoUrlState.value,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
            onEdit = setShowEditDialog)

        Spacer(Modifier.weight(1f))

        VehicleDetailsOptions(
            modifier = Modifier.padding(
                horizontal = 20.dp,
                vertical = 44.dp,
            ),
            isEdited = isEdited,
            isSelected = isSelected.value,
            onSelectEditedVehicle = onSelectEditedVehicle,
            onSelectUneditedVehicle = onSelectUneditedVehicle,
            onCancel = onCancel

        )
    }

    // Loading is emitted after the scrolling Column in the same parent, so it is placed over the
    // details rather than scrolling with them.
    Loading(isLoading = loadingState.value, style = NQ.a())
}

@Composable
fun VehicleDetails(
    vehicle: VehicleData,
    photoUrl: String?,
    modifier: Modifier = Modifier,
    onEdit: (Boolean) -> Unit,
) {
    Column(
        modifier,
    ) {
        Text(
            stringResource(id = Strings.vehicleDetailsTitle),
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(id = Colors.label),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily()
        )

        Column(
            modifier = Modifier
                .background(colorResource(id = Colors.cardBackground))
                .border(1.dp, Color(0xffadbfca))
        ) {

            // The image fills the card's width and is centred horizontally within the inner
            // column.
            VehicleImage(
                vehicle.image,
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            )


            Divider(
                Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
                color = colorResource(id = Colors.divider)
            )

            VehicleInfo(vehicle, photoUrl)
            // The banner always passes true, so tapping it opens the edit dialog in
            // ExistingVehicleDetails, and closing the dialog is left to the dialog.
            EditDetailsBanner(onClick = {onEdit(true)})
        }
    }
}

@Composable
fun VehicleDetailsOptions(
    modifier: Modifier = Modifier,
    isEdited: Boolean,
    isSelected: Boolean,
    onSelectUneditedVehicle: () -> Unit,
    onSelectEditedVehicle: () -> Unit,
    onCancel: () -> Unit,
) {
    
    // IntrinsicSize.Min makes the column as tall as the smallest height its button and cancel text
    // can report.
    Column(
        modifier = modifier
            .height(IntrinsicSize.Min)
    ) {
        // Which callback fires depends only on isEdited; isSelected and isEdited together choose the button text.
        if (isSelected) {
            PrimaryButton(
                buttonText = stringResource(id = if (isEdited) Strings.selectedEditedVehicle else Strings.selectedUneditedVehicle),
                onClick = if (isEdited) onSelectEditedVehicle else onSelectUneditedVehicle
            )
        } else {
            PrimaryButton(
                buttonText = stringResource(id = if (isEdited) Strings.unselectedEditedVehicle else Strings.unselectedUneditedVehicle),
                onClick = if (isEdited) onSelectEditedVehicle else onSelectUneditedVehicle
            )
        }
        
        // Cancel is an underlined clickable text instead of a button. Because fillMaxWidth comes
        // after clickable, the tap area covers the full width below the 20 dp top padding.
        Text(
            stringResource(id = Strings.cancel),
            modifier = Modifier
                .padding(top = 20.dp)
                .clickable(onClick = onCancel)
                .fillMaxWidth(),
            color = colorResource(id = Colors.label),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily(),
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        )
    }
}
