/*
 * Keeps the current map markers and a selection flag, and turns the markers into screen points
 * through a map projection. Collectors receive points and selection changes as shared flows.
 * Points are only as current as the projection last passed in, so callers must refresh them
 * whenever that projection changes.
 */
package unnamed

import android.graphics.Point
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.Projection
import com.welrivex.yourparkingspace.app.data.models.MapMarker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * State holder for the map markers.
 */
class MapMarkersViewModel : ViewModel() {
    private val selectedState = MutableStateFlow(false)
    /**
     * Backed by a StateFlow, this replays the latest value to new collectors and skips a value
     * equal to the current one.
     */
    val selectedEvents: SharedFlow<Boolean> = selectedState.asSharedFlow()

    private var markers = listOf<MapMarker>()

    private val pointsState = MutableStateFlow<List<Point>>(listOf())
    val points = pointsState.asSharedFlow()

    var isSelected: Boolean
        get() = selectedState.value
        set(value) {
            selectedState.value = value
        }

    fun refreshPoints(projection: Projection) {
        computePoints(projection)
    }

    fun setMarkers(projection: Projection, markers: List<MapMarker>) {
        this.markers = markers
        computePoints(projection)
    }

    fun computePoints(projection: Projection) {
        // Gives one point per marker, in marker order; an empty marker list gives an empty list.
        pointsState.value = markers.map { projection.toScreenLocation(it.position) }
    }
}
