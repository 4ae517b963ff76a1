/*
 * Supplies Google Maps info-window views by rendering a marker's composables into a new
 * ComposeView on each request. markerNodeFinder maps the marker to a wk1. getInfoWindow renders
 * that wk1's e() lambda as the whole window, and getInfoContents renders its d() lambda as the
 * contents only.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker

internal class MarkerInfoWindowAdapter(
    private val mapView: MapView,
    private val markerNodeFinder: (Marker) -> wk1?
) : GoogleMap.InfoWindowAdapter {
    /**
     * Returning null here makes the map fall back to getInfoContents, and a null from that gives
     * the default window.
     */
    override fun getInfoWindow(marker: Marker): View? {
        val compose = markerNodeFinder(marker)
            ?: return null

        val window = compose.e()
            ?: return null

        val composeView = ComposeView(mapView.context).also {
            it.setContent { window(marker) }
        }

        mapView.c(composeView, null, compose.c())

        return composeView
    }

    override fun getInfoContents(marker: Marker): View? {
        val compose = markerNodeFinder(marker)
            ?: return null

        val content = compose.d()
            ?: return null

        val composeView = ComposeView(mapView.context).also {
            it.setContent { content(marker) }
        }

        mapView.c(composeView, null, compose.c())

        return composeView
    }
}
