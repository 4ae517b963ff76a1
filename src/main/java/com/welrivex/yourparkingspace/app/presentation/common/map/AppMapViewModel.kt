/*
 * Keeps the ride-radius toggle and turns a stored list of map markers into screen points.
 * setProgressIndicatorMarkers stores the markers and projects them. onCameraMoved reprojects the
 * same markers with the new projection, and both publish the resulting points through
 * progressIndicatorPoints.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map

import android.graphics.Point
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.Projection
import com.welrivex.yourparkingspace.app.data.models.MapMarker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

class AppMapViewModel : ViewModel() {

    private val _showRideRadiusOverlay = MutableStateFlow(false)
    val showRideRadiusOverlay = _showRideRadiusOverlay.asSharedFlow()

    /**
     * Kept so that camera moves can reproject without the caller resending markers. It stays empty
     * until set, which yields an empty point list.
     */
    private var progressMarkers = listOf<MapMarker>()
    private val _progressIndicatorPoints = MutableStateFlow(listOf<Point>())
    val progressIndicatorPoints = _progressIndicatorPoints.asSharedFlow()

    fun isRideRadiusToggleSelected() = _showRideRadiusOverlay.value

    fun updateRideToggleState(isSelected: Boolean) {
        _showRideRadiusOverlay.value = isSelected
    }

    fun setProgressIndicatorMarkers(projection: Projection, markers: List<MapMarker>) {
        progressMarkers = markers

        updateProgressIndicatorPoints(projection)
    }

    fun onCameraMoved(projection: Projection) {
        updateProgressIndicatorPoints(projection)
    }

    private fun updateProgressIndicatorPoints(projection: Projection) {
        // Screen points depend on the current camera projection, so they are recomputed from each
        // marker's position on every call rather than cached.
        val progressIndicatorPoints = progressMarkers.map { marker ->
            projection.toScreenLocation(marker.position)
        }

        // StateFlow skips a value equal to the current one, so an unchanged point list is not
        // emitted again.
        _progressIndicatorPoints.update { progressIndicatorPoints }
    }
}
