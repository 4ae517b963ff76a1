/*
 * Lets the user pick a point by panning a map under a fixed centre, then returns that point with
 * its street name. The composable reads three view model flows: the looked-up location, a loading
 * flag and a one-shot map effect. When the camera stops, its target goes to
 * viewModel.onLocationChanged, and the result comes back through movingLocationFlow. An
 * AnimateMapToLocation effect moves the camera the other way. The header text calls onSearchClick,
 * and the confirm button returns the current point and name through onConfirmLocationClick.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * The Uber pick-up or drop-off point on a map: the point under the map's centre is looked up as the map stops moving,
 * its street shows above the map (tap it to search for a place instead), and Confirm hands the point and its street back.
 */
@Composable
fun ConfirmLocationMap(
    viewModel: ConfirmLocationMapViewModel,
    isPickUp: Boolean,
    initialLocation: LatLng,
    initialPlaceName: String,
    onBackClick: () -> Unit,
    onConfirmLocationClick: (LatLng, String) -> Unit,
) {
    val movingLocation by viewModel.movingLocationFlow.collectAsState()
    val isLoading by viewModel.loadingFlow.collectAsState()
    val effect by viewModel.effectFlow.collectAsState()
    // The camera starts on initialLocation at zoom 16. The block runs only when the state is first
    // created, so a later initialLocation does not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(initialLocation, 16f)
    }

    // Keyed on isMoving, this runs whenever the camera starts or stops. Only the stop acts, so one
    // lookup is sent per gesture rather than one per frame.
    LaunchedEffect(cameraPositionState.isMoving) {
        // The target is compared with viewModel.initialLocation, not with the initialLocation
        // parameter. A camera resting there sends no lookup. A move started by an effect also ends
        // in a stop, so its target is sent too.
        if (!cameraPositionState.isMoving && cameraPositionState.position.target != viewModel.initialLocation) {
            viewModel.onLocationChanged(cameraPositionState.position.target)
        }
    }
    // Keyed on the effect value, so a recomposition with the same effect does not animate again.
    // Other effect types are ignored here.
    LaunchedEffect(effect) {
        (effect as? ConfirmLocationMapViewModel.MapEffect.AnimateMapToLocation)?.let {
            // animate suspends until the move ends. A new effect cancels it and starts the next
            // one.
            cameraPositionState.animate(CameraUpdateFactory.newLatLng(it.latLng))
        }
    }

    // The title string is the only thing that differs between pick-up and drop-off.
    val title = if (isPickUp) R.string.configure_uber_pick_up_location_label else R.string.configure_uber_drop_off_location_label
    // Falls back to initialPlaceName while there is no moving location or its street is null.
    val placeName = movingLocation?.street ?: initialPlaceName
    YpsScaffold(title = stringResource(title), onBackClick = onBackClick) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // An empty name shows the search hint, so the header never appears blank.
            Text(
                text = placeName.ifEmpty { stringResource(R.string.uber_location_search_hint) },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .clickable { viewModel.onSearchClick() }
                    .padding(16.dp),
                fontSize = 14.sp,
                fontFamily = soleilFamily,
            )
            // weight(1f) gives the map all the height left between the header and the button.
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                GoogleMap(modifier = Modifier.fillMaxSize(), cameraPositionState = cameraPositionState)
                if (isLoading) LoadingComposable(Modifier.fillMaxSize(), blockClickEvents = false)
            }
            // Disabled while loading or while the name is empty. It returns movingLocation's
            // position, or initialLocation when the view model has no location yet.
            YpsButton(
                text = stringResource(R.string.configure_uber_selector_confirm_button_text),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                enabled = !isLoading && placeName.isNotEmpty(),
                onClick = { onConfirmLocationClick(movingLocation?.position ?: initialLocation, placeName) },
            )
        }
    }
}
