/*
 * Moves the map header camera to the stored point at a fixed zoom of 15; because it is a suspend
 * function, it must be invoked from a coroutine.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.CoroutineScope

/** Animates the map header camera to the given position over one second. */
internal class GoogleMapHeaderCameraAnimation(
  private val cameraPositionState: CameraPositionState,
  private val latLng: LatLng,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // The duration is in milliseconds, and animate suspends until the move ends or the coroutine
    // is cancelled.
    cameraPositionState.animate(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 15.0f)), 1000)
  }
}
