/*
 * Renders a screen for confirming a new vehicle: a scrolling column with the registration header,
 * a divider, the vehicle details card and add/cancel actions at the bottom. Its data comes from
 * three view-model flows collected as Compose state, so each emission recomposes whatever reads
 * it. The only local state is showEdit: the details card sets it to open EditDetailsDialog, and
 * the dialog clears it to close. Dialog submissions go straight to the view model, add and cancel
 * are handed to the caller unchanged, and isLoading drives a loading animation.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsViewModel

@Composable
fun NewVehicleDetails(
    viewModel: NewVehicleDetailsViewModel,
    vrn: String,
    onAddVehicle: () -> Unit,
    onCancel: () -> Unit
) {
    // Held with remember, so it survives recomposition but not recreation of the composition,
    // where the dialog starts closed again.
    var showEdit by remember { mutableStateOf(false) }

    val vehicleDetails = viewModel.vehicleData.collectAsState()
    // This flow is given an explicit initial value, so the logo URL is null until its first
    // emission; the other two flows are read from their current values.
    val logoUrl = viewModel.makeImageUrl.collectAsState(initial = null)
    val isLoading = viewModel.isLoading.collectAsState()

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        // The dialog is part of the column only while showEdit is true, and it gets the latest
        // vehicle data on each recomposition.
        if (showEdit) {
            EditDetailsDialog(
                showDialog = { showEdit = it },
                vehicleDetails = vehicleDetails.value,
                submitVehicle = viewModel::updateVehicleDetails
            )
        }
        TopLabelSection(vrn = vrn)
        Divider(color = colorResource(id = DividerColor))

        SelectedVehicleDetails(
            vehicleDetails = vehicleDetails.value,
            showLicensePlate = true,
            makeImageUrl = logoUrl.value,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 20.dp),
            setShowEdit = { showEdit = it }
        )

        // Resolves to this package's Spacer wrapper, which passes the weighted modifier to the
        // foundation Spacer.
        Spacer(modifier = Modifier.weight(1f))

        VehicleDetailsOptions(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 44.dp),
            onAddVehicle = { onAddVehicle.invoke() },
            onCancel = { onCancel.invoke() }
        )
    }
    // Emitted after the Column rather than inside it, so it is not part of the scrolled content;
    // isLoading alone decides its visibility.
    BurstTransitionToGone(
        isVisible = isLoading.value,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun VehicleDetailsOptions(
    modifier: Modifier = Modifier,
    onAddVehicle: () -> Unit,
    onCancel: () -> Unit
) {
    // Min intrinsic height makes the column only as tall as its two children need.
    Column(
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        // The click handler is on the Box, so the whole blue strip triggers onAddVehicle, not just
        // the text.
        Box(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth()
                .background(colorResource(id = LightBlue))
                .clickable { onAddVehicle.invoke() }
        ){
            AddVehicleText()
        }
        CancelText(onCancel = { onCancel.invoke() })
    }
}

@Composable
private fun AddVehicleText() {
    Text(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 16.dp)
            .fillMaxWidth(),
        text = stringResource(id = R.string.add_vehicle),
        color = Color.White,
        fontSize = 15.sp,
        textAlign = TextAlign.Center,
        style = ButtonTextStyle,
    )
}

@Composable
private fun CancelText(onCancel: () -> Unit) {
    // Because clickable is applied before fillMaxWidth, the tap area spans the full row width.
    Text(
        modifier = Modifier
            .clickable { onCancel.invoke() }
            .fillMaxWidth(),
        text = stringResource(id = R.string.cancel),
        color = colorResource(id = LightDarkBlue),
        fontSize = 14.sp,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center,
        style = LinkTextStyle,
    )
}
