/*
 * Shows a screen listing vehicles in Jetpack Compose, crossfading between loading, content and
 * error views as the view model's screen state changes. In the content state a LazyColumn stacks a
 * header, then either the vehicle rows or an empty-list message, then an add-vehicle button that
 * passes the current vehicles on as an array. Each row shows a make/model label, an optional
 * default badge and the registration plate, with a divider under every row but the last. The error
 * view's retry calls the view model's fetch again.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnPlate
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.component.ListItemButton
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.utils.BasicErrorScreen

import java.util.Locale

@Composable
fun MyVehicles(
    viewModel: MyVehiclesViewModel,
    onVehicleClicked: (Vehicle) -> Unit,
    onAddVehicleClicked: (Array<Vehicle>) -> Unit,
) {
    // The state is read on every recomposition, and a new value that compares unequal to the
    // previous one starts a fade to the matching view.
    Crossfade(targetState = viewModel.screenState.collectAsState().value) { state ->
        when (state) {
            MyVehiclesViewModel.ScreenState.Loading -> {
                LoadingComposable(
                    Modifier.fillMaxSize(),
                )
            }
            is MyVehiclesViewModel.ScreenState.Content -> {
                LazyColumn {
                    item {
                        MyVehiclesHeader(
                            modifier = Modifier.padding(
                                horizontal = 24.dp,
                                vertical = 32.dp,
                            )
                        )
                    }

                    // An empty list shows the message instead of an empty elevated surface.
                    if (state.vehicles.isNotEmpty()) {
                        item {
                            Surface(elevation = 2.dp) {
                                VehicleList(
                                    vehicles = state.vehicles,
                                    onVehicleClicked = onVehicleClicked,
                                )
                            }
                        }
                    } else {
                        item {
                            NoVehiclesMessage(
                                modifier = Modifier.padding(horizontal = 24.dp),
                            )
                        }
                    }

                    // The spacer and button share one item, so they always scroll together below
                    // the list or message.
                    item {
                        Spacer(modifier = Modifier.height(40.dp))
                        AddNewVehicleButton(
                            modifier = Modifier
                                .height(60.dp)
                                .fillMaxWidth()
                                .background(color = Color.White)
                                .padding(horizontal = 24.dp),
                            onAddVehicleClicked = {
                                onAddVehicleClicked(state.vehicles.toTypedArray())
                            },
                        )
                    }
                }
            }
            MyVehiclesViewModel.ScreenState.Error -> {
                // Retry calls fetchUserVehicles with no arguments.
                BasicErrorScreen(onCtaClick = viewModel::fetchUserVehicles)
            }
            else -> Unit
        }
    }
}

@Composable
@Preview(heightDp = 200)
internal fun NoVehiclesMessage(
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = stringResource(id = R.string.my_vehicles_no_vehicles_message),
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
        fontFamily = soleilFamily,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
}

@Composable
@Preview
internal fun MyVehiclesHeader(
    modifier: Modifier = Modifier,
) {
    // Locale.ROOT keeps the uppercasing independent of the device language; some locales, such as
    // Turkish, map 'i' differently.
    Text(
        modifier = modifier,
        text = stringResource(id = com.welrivex.yourparkingspace.R.string.my_vehicles)
            .uppercase(Locale.ROOT),
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.neutral8AA4B3),
        fontFamily = soleilFamily,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
@Preview
internal fun AddNewVehicleButton(
    modifier: Modifier = Modifier,
    onAddVehicleClicked: () -> Unit = {},
) {
    // The string is resolved here because stringResource is composable and can't be called inside
    // the non-composable factory lambda.
    val buttonText = stringResource(id = R.string.add_new_vehicle_button_text)

    Surface(elevation = 2.dp) {
        // The factory runs only when the view is first created, and no update block is given, so
        // the text and click lambda captured then stay on the ListItemButton.
        AndroidView(
            modifier = modifier,
            factory = { context ->
                ListItemButton(context).apply {
                    setIcon(
                        ContextCompat.getDrawable(context, R.drawable.ic_add_new_vehicle)
                    )
                    text = buttonText
                    showChevron = true
                    setOnClickListener {
                        onAddVehicleClicked()
                    }
                }
            },
        )
    }
}

@Composable
@Preview(device = Devices.PIXEL_4)
fun PreviewVehicleRows() {
    // Builds four vehicles with ids 0 to 3; ids 0 and 2 are default, and ids 0 and 1 get long make
    // and model names to show how the label behaves when it runs short of space.
    val vehicles = (0..3).map { index ->
        Vehicle(
            id = index,
            vrn = "AB12CDE",
            default = index % 2 == 0,
            make = if (index in 0..1) "Very Long Vehicle Make Name" else "BMW",
            model = if (index in 0..1) "Very Long Vehicle Model Name" else "3 Series",
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With four vehicles, index < 3 draws dividers under rows 0, 1 and 2 but not under row 3.
        vehicles.forEachIndexed { index, v ->
            VehicleRow(
                vehicle = v,
                index < vehicles.size - 1,
                onClick = {}
            )
        }
    }
}

@Composable
internal fun VehicleList(
    vehicles: List<Vehicle>,
    onVehicleClicked: (Vehicle) -> Unit,
) {
    Surface(elevation = 2.dp) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // index < lastIndex gives a divider after every row but the last; with one vehicle, 0
            // < 0 is false, so none is drawn.
            vehicles.forEachIndexed { index, v ->
                VehicleRow(vehicle = v, index < vehicles.lastIndex, onClick = onVehicleClicked)
            }
        }
    }
}

@Composable
private fun VehicleRow(
    vehicle: Vehicle,
    showDivider: Boolean,
    onClick: (Vehicle) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the click and ripple cover the whole padded row, and
    // background comes first so the ripple draws over white.
    Row(
        modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable { onClick(vehicle) }
            .padding(horizontal = 24.dp, vertical = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null makeModelText falls back to the unknown make/model string.
        val vehicleLabel = vehicle.makeModelText
            ?: stringResource(com.welrivex.yourparkingspace.R.string.unknown_make_model_text)
        // Weighted children are measured after unweighted ones, so VrnPlate gets its width first
        // and the label takes at most the rest; fillMaxWidth then stretches the label across that
        // rest, keeping the plate at the end.
        VehicleLabel(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f, false)
                .align(Alignment.CenterVertically),
            label = vehicleLabel,
            default = vehicle.default
        )

        VrnPlate(vrn = vehicle.vrn, modifier = Modifier.align(Alignment.CenterVertically))
    }

    // The divider is emitted outside the Row, so it sits under the row in the parent Column, inset
    // 24dp on each side.
    if (showDivider) {
        Divider(modifier = Modifier.padding(horizontal = 24.dp))
    }
}

@Composable
private fun VehicleLabel(
    label: String,
    default: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // The unfilled weight lets the badge be measured first; a long label then gets only the
        // space left and wraps instead of pushing the badge out.
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f, fill = false),
            text = label,
            color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
            fontFamily = soleilFamily,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )

        // Only the default vehicle gets a badge, spaced 8dp from the label.
        if (default) {
            DefaultBadge(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

@Composable
@Preview
fun DefaultBadge(
    modifier: Modifier = Modifier,
) {
    // Giving the background a shape draws the green with 2dp rounded corners, and the text's 4dp
    // horizontal padding sets the badge's inner spacing.
    Box(
        modifier = modifier.background(
            colorResource(id = com.welrivex.yourparkingspace.R.color.green2DC98A),
            shape = RoundedCornerShape(2.dp)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        val text = stringResource(id = R.string.my_vehicles_list_default)
        Text(
            text = text,
            color = Color.White,
            fontFamily = soleilFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 4.dp),
        )
    }
}
