/*
 * Hosts a Google Map in a fragment and shows clustered parking markers, a coloured search circle,
 * an optional ride-radius circle and KML zone overlays over it. The map itself lives in a MapView
 * whose lifecycle calls are forwarded by hand. Host screens push data in through public methods
 * such as showMarkers, drawRideCircle and moveCamera. The fragment reports back through
 * string-keyed fragment results (map ready, search here, marker space, clustered space) and
 * through the zone and ready callbacks. A MutableStateFlow of AppMapState drives a Compose banner
 * overlay, and the map stays null until getMapAsync calls setupMap, which also creates the
 * lateinit managers.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.RawRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.GroundOverlayManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import com.google.maps.android.data.kml.KmlLayer
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.AppMapFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.data.models.MapMarker
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.app.presentation.common.map.banners.AppMapBannersManager
import com.welrivex.yourparkingspace.app.presentation.common.map.extensions.ProgressIndicatorOverlay
import com.welrivex.yourparkingspace.app.presentation.park.space.RideRadiusToggle
import com.welrivex.yourparkingspace.app.util.METRES_PER_MILE
import com.welrivex.yourparkingspace.common.extensions.hasLocationPermission
import com.welrivex.yourparkingspace.common.extensions.hasLocationServiceEnabled
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider
import com.welrivex.yourparkingspace.data.location.checkLocationServiceSettings
import com.welrivex.yourparkingspace.domain.models.QuoteStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import unnamed.showDialog

/**
 * onCreateView inflates its own binding and returns that root, so the layout id given to the
 * constructor is not what is shown. onAttach injects viewModelFactory, and the viewModels delegate
 * reads that factory only when viewModel is first used, which is after attach.
 */
class AppMapFragment : Fragment(R.layout.app_map_fragment) {

    // region Lateinit Vars
    private lateinit var binding: AppMapFragmentBinding
    /**
     * Created in setupMap, so touching it before the map callback throws. showMarkers avoids this
     * by returning while map is still null.
     */
    private lateinit var clusterManager: ClusterManager<MapMarker>
    private lateinit var renderer: MapClusterRenderer
    private lateinit var markerManager: MarkerManager
    private lateinit var groundOverlayManager: GroundOverlayManager
    /**
     * These managers are shared by the ClusterManager and every KmlLayer so that their click
     * handling works on one map.
     */
    private lateinit var polygonManager: PolygonManager
    private lateinit var polylineManager: PolylineManager
    // endregion
    // region Private Models
    /**
     * [MapView] needs to be managed manually and it gets destroyed on onDestroyView.
     */
    private var mapView: MapView? = null
    /**
     * setupMap assigns this only while it is null, and onDestroyView nulls it so the next view's
     * map can be accepted.
     */
    private var map: GoogleMap? = null
    /**
     * Carries the camera across view recreation. onDestroyView saves it, and setupMap applies it
     * once and then clears it.
     */
    private var cameraPosition: CameraPosition? = null
    /**
     * The one ride circle this fragment tracks. drawRideCircle removes the old one before adding a
     * new one.
     */
    private var rideCircle: Circle? = null
    /** ViewModel */
    private val viewModel: AppMapViewModel by viewModels { viewModelFactory }
    /**
     * One shared options object. drawRideCircle mutates its center and radius on every call, and
     * onAttach sets its stroke colour.
     */
    private val rideCircleOptions = CircleOptions().strokePattern(
        listOf(
            Dash(40f),
            Gap(28f)
        )
    ).strokeWidth(8f)
    /**
     * When true, the search-here button is hidden on the next camera idle. showMarkers and the
     * moveToSearchLocation callbacks set it false, and the button click sets it true.
     */
    private var searchHereHidden: Boolean = true
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Read once when the fragment is constructed, so later remote config changes do not reach this
     * instance. The long value is converted to a float zoom.
     */
    private val zoomLevel: Float = remoteConfig.getLong("map_zoom_level").toFloat()
    private var zoneCallback: ((MapZone) -> Unit)? = null
    /**
     * Public so the host can set it. It is invoked when the network error banner is clicked.
     */
    var readyCallback: (() -> Unit)? = null
    /**
     * Every writer builds a new AppMapState that copies the other fields from the previous value
     * and replaces only its own field.
     */
    private val uiState: MutableStateFlow<AppMapState> = MutableStateFlow(AppMapState())
    /**
     * Read only in bindViews, so the colour applies only if it is set before the view is created.
     */
    private var searchButtonColor: Int? = null
    /**
     * The stroke and fill colours are both needed. drawColoredCircle draws nothing while either
     * one is null.
     */
    private var strokeColor: Int? = null
    private var fillColor: Int? = null
    /**
     * addZoneOverlays draws both zones each time it runs.
     */
    private val zones = listOf(MapZone.LONDON_CCZ, MapZone.LONDON_ULEZ)
    // endregion
    // region DI Vars
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Supplies one callback that sets the location-service flag to true and one that sets it to
     * false. LocationServiceEnabledReceiver decides which callback a broadcast triggers. The
     * receiver is registered in onResume and unregistered in onPause, so it listens only while the
     * fragment is resumed.
     */
    private val locationProvidersReceiver = LocationServiceEnabledReceiver(
        { setCircleVisibility(true) },
        { setCircleVisibility(false) }
    )
    // endregion
    // region Lateinit Get Vars
    /** Geolocation client */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        // Lazy so that requireContext runs at first use, after the fragment is attached.
        LocationServices.getFusedLocationProviderClient(requireContext())
    }
    // endregion
    // region Activity Launchers
    /**
     * Launcher to request location permission
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) {
        // Both launchers are registered during construction, because the Activity Result API needs
        // them registered before the fragment is created.
        onPermissionResult(it)
    }

    /**
     * Launcher to navigate to the apps settings page in device settings
     */
    private val settingsLauncher = registerForActivityResult(StartActivityForResult()) {
        // Re-checks the permission on return from settings but does not prompt again, so a
        // permission that is still denied does not reopen the permission flow.
        requestLocation(promptIfDenied = false)
    }
    // endregion

    init {
        // Seeds the click handlers. These lambdas run only on a click, so they reach
        // permissionLauncher and requireActivity later, when the fragment is live.
        uiState.update {
            AppMapState(
                hasNetworkError = it.hasNetworkError,
                hasLocationPermission = it.hasLocationPermission,
                hasLocationServiceEnabled = it.hasLocationServiceEnabled,
                onLocationPermissionWarningClick = {
                    permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                },
                onLocationServiceWarningClick = {
                    requireActivity().checkLocationServiceSettings(
                        CurrentLocationProvider.RC_CHECK_LOCATION_SETTINGS_APP_MAP
                    )
                },
                onNetworkErrorClick = {
                    readyCallback?.invoke()
                }
            )
        }
        // Re-centre on the last search location whenever the ride circle state changes
        lifecycleScope.launchWhenResumed {
            // Runs only while the fragment is resumed. collectLatest drops a re-centre that is
            // still pending when a newer toggle value arrives.
            viewModel.showRideRadiusOverlay.collectLatest {
                // lastLatLng stays null until showMarkers or moveCamera sets it. While it is null,
                // nothing moves.
                lastLatLng?.let { latLng ->
                    moveToSearchLocation(latLng)
                }
            }
        }
    }

    // region Public Methods
    fun setCircleVisibility(visible: Boolean) {
        // Changes only hasLocationServiceEnabled and copies the rest. The location receiver calls
        // it.
        uiState.update {
            AppMapState(
                hasNetworkError = it.hasNetworkError,
                hasLocationPermission = it.hasLocationPermission,
                hasLocationServiceEnabled = visible,
                onLocationPermissionWarningClick = it.onLocationPermissionWarningClick,
                onLocationServiceWarningClick = it.onLocationServiceWarningClick,
                onNetworkErrorClick = it.onNetworkErrorClick
            )
        }
    }
    // endregion
    // region Public Models
    fun showMarkers(
        clear: Boolean,
        searchLatLng: LatLng,
        markers: List<MapMarker>,
        circle: Boolean = false,
        animate: Boolean = false,
        onMarkersDisplayed: () -> Unit,
    ) {
        // Keeps the button hidden while markers are swapped, so a camera idle during the update
        // cannot reveal it.
        searchHereHidden = true
        // Before setupMap has run this returns without drawing anything, and onMarkersDisplayed is
        // not called.
        val map = map ?: return

        if (clear) {
            // clear() removes everything drawn on the map, including zones and circles. addMarkers
            // redraws the zones, but the ride circle must be drawn again through drawRideCircle.
            map.clear()
        }

        // Only markers with QUOTE_REQUIRED status are passed, together with the current
        // projection, to the view model.
        val quoteMarkers = markers.filter { it.quoteStatus == QuoteStatus.QUOTE_REQUIRED }
        viewModel.setProgressIndicatorMarkers(map.projection, quoteMarkers)

        // addSearchMarker defaults to true, so the cluster items are cleared and these markers
        // replace the old ones even when clear is false.
        addMarkers(clusterManager, markers, searchLatLng, circle)
        // Remembered so that a later ride-toggle change can re-centre on it.
        lastLatLng = searchLatLng
        searchHereHidden = false

        // Uses the default size of 1 mile. Each call adds another circle, and old circles go away
        // only when the map is cleared.
        drawColoredCircle(
            latLng = searchLatLng,
        )

        // newLatLng pans the camera and keeps the current zoom.
        if (animate) {
            map.animateCamera(
                CameraUpdateFactory.newLatLng(searchLatLng)
            )
        }
        // Called synchronously, before any camera animation has finished.
        onMarkersDisplayed()
    }

    private var lastLatLng: LatLng? = null

    fun setLoading(isLoading: Boolean) {
        uiState.update {
            AppMapState(
                hasNetworkError = isLoading,
                hasLocationPermission = it.hasLocationPermission,
                hasLocationServiceEnabled = it.hasLocationServiceEnabled,
                onLocationPermissionWarningClick = it.onLocationPermissionWarningClick,
                onLocationServiceWarningClick = it.onLocationServiceWarningClick,
                onNetworkErrorClick = it.onNetworkErrorClick
            )
        }
    }

    /**
     * Replaces any earlier callback. It fires when a feature of either zone overlay is clicked.
     */
    fun setZoneCallback(callback: (MapZone) -> Unit) {
        zoneCallback = callback
    }

    /**
     * Has effect only when called before onCreateView, because bindViews reads this value once.
     */
    fun setSearchButtonColor(color: Int) {
        searchButtonColor = color
    }

    /**
     * Must be called before drawColoredCircle, otherwise no circle is drawn.
     */
    fun setCircleColors(strokeColor: Int, fillColor: Int) {
        this.strokeColor = strokeColor
        this.fillColor = fillColor
    }

    /**
     * Each zone names a raw KML resource that addZoneOverlays loads into a KmlLayer.
     */
    enum class MapZone(
        @param:RawRes val kmlRes: Int,
        val type: String,
        val id: String
    ) {
        LONDON_CCZ(R.raw.congestion_zone, "Air Quality Zones", "London CC"),
        LONDON_ULEZ(R.raw.ulez_zone, "Air Quality Zones", "London ULEZ");
    }

    fun drawColoredCircle(
        latLng: LatLng,
        circleSize: Double = 1.0,
    ) {
        // Returns without drawing if either colour has not been set through setCircleColors.
        val stroke = strokeColor ?: return
        val fill = fillColor ?: return

        map?.addCircle(
            CircleOptions().apply {
                center(latLng)
                // circleSize is in miles, converted to metres here. The default of 1.0
                // gives a radius of 1609.344 m.
                radius(circleSize * METRES_PER_MILE)
                strokeWidth(2f)
                strokeColor(stroke)
                fillColor(fill)
            }
        )
    }
    // endregion
    // region Lifecycle Methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before anything reads viewModel and so resolves
        // viewModelFactory.
        appComponent.inject(this)
        rideCircleOptions.strokeColor(
            ContextCompat.getColor(requireContext(), com.welrivex.yourparkingspace.R.color.black)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent container. A fresh binding replaces the old one on each view
        // creation.
        binding = AppMapFragmentBinding.inflate(inflater)
        mapView = binding.map
        // MapView needs onCreate forwarded with the saved state before getMapAsync is called.
        mapView?.onCreate(savedInstanceState)
        // Asynchronous, so map stays null until setupMap runs.
        mapView?.getMapAsync {
            setupMap(it)
        }
        // Runs before the map is ready. The click handlers it sets check map for null.
        bindViews()
        return binding.root
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        // If the map never became ready, the position saved earlier is kept.
        cameraPosition = map?.cameraPosition ?: cameraPosition
        // Nulling both fields means no later call uses the destroyed view's map, and setupMap will
        // accept the next map.
        mapView = null
        map = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        mapView?.onPause()
        // Stop listening for location provider changes while paused
        requireActivity().unregisterReceiver(locationProvidersReceiver)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // Register a BroadcastReceiver to listen for changes to the GPS and location providers
        requireActivity().registerReceiver(
            locationProvidersReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
        // Refreshes permission and service state, which the user may have changed in settings
        // while the fragment was paused.
        updateLocationPermissionState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each MapView lifecycle callback is forwarded by hand, as MapView requires.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }
    // endregion
    // region Private Methods
    private fun addMarkers(
        clusterManager: ClusterManager<MapMarker>,
        markers: List<MapMarker>,
        searchLatLng: LatLng,
        circle: Boolean,
        addSearchMarker: Boolean = true,
    ) {
        if (addSearchMarker) {
            // Replaces all cluster items with one search-location marker, flagged for the charge
            // tab when circle is true.
            clusterManager.clearItems()
            clusterManager.addItem(MapMarker.SearchLocationMapMarker(latLng = searchLatLng, forChargeTab = circle))
            // Redraws the zones, which a map clear() would have removed.
            addZoneOverlays()
        }
        // When addSearchMarker is false, these markers are added to the existing items instead of
        // replacing them.
        clusterManager.addItems(markers)
        // cluster() re-clusters and re-renders the items that were just changed.
        clusterManager.cluster()
    }

    private fun setupMap(googleMap: GoogleMap) {
        // Keeps the first map instance if one is already set.
        if (map == null) {
            map = googleMap
        }
        // The my-location layer is turned on only when fine location is granted, because enabling
        // it without that permission throws a SecurityException.
        googleMap.setMyLocationEnabled(
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
        // Turn off the map's default UI controls
        googleMap.uiSettings.apply {
            setMyLocationButtonEnabled(false)
            setIndoorLevelPickerEnabled(false)
            setMapToolbarEnabled(false)
            setCompassEnabled(false)
        }

        // The managers must exist before addZoneOverlays and the ClusterManager use them.
        markerManager = MarkerManager(googleMap)
        groundOverlayManager = GroundOverlayManager(googleMap)
        polygonManager = PolygonManager(googleMap)
        polylineManager = PolylineManager(googleMap)

        addZoneOverlays()

        // Initiate ClusterManager with the context as well as your map
        clusterManager = ClusterManager(requireContext(), googleMap, markerManager)

        // Initiate our custom renderer for our clustered map markers
        renderer = MapClusterRenderer(requireContext(), googleMap, clusterManager)
        clusterManager.setRenderer(renderer)

        // Set our default click callbacks for marker clicks
        clusterManager.setOnClusterItemClickListener { marker ->
            if (marker !is MapMarker.SearchLocationMapMarker) {
                when (marker) {
                    is MapMarker.ClusteredParkTabMarker -> {
                        // A cluster with one space requests that space directly. A cluster with
                        // more sends its position so the host can resolve the spaces.
                        if (marker.spaces.size == 1) {
                            requestMarkerSpace(
                                id = marker.id,
                                markerType = marker.type
                            )
                        } else {
                            setFragmentResult(
                                "clustered_space_request_key",
                                bundleOf(
                                    "clustered_space_lat_lng" to marker.latLng,
                                ),
                            )
                        }
                    }

                    else -> {
                        requestMarkerSpace(
                            id = marker.id,
                            markerType = marker.type
                        )
                    }
                }
            }
            // Returning true marks the click as handled, so the map's default marker behaviour
            // does not run.
            true
        }
        map?.let { mainMap ->
            mainMap.setOnMarkerClickListener(clusterManager)
            mainMap.setOnCameraIdleListener {
                // After each camera move the view model gets the new projection, and the
                // search-here button visibility is updated.
                viewModel.onCameraMoved(mainMap.projection)
                updateSearchHereVisibility()
            }
        }

        // Restores the camera saved in onDestroyView without animation, then clears it so it is
        // applied only once.
        cameraPosition?.let { cameraPosition ->
            moveCamera(
                location = cameraPosition.target,
                zoom = cameraPosition.zoom,
                animate = false
            )
            this.cameraPosition = null
        }
        // Tells the host that the map is ready. The bundle is empty and only the key matters.
        setFragmentResult("map_ready_request_key", bundleOf())
    }

    private fun bindViews() {
        binding.searchHereButton.setOnClickListener {
            // The search location is the centre of the visible region. If the map is not ready,
            // nothing is sent.
            map?.projection?.visibleRegion?.latLngBounds?.center?.let {
                setFragmentResult(
                    "search_here_request_key",
                    bundleOf("search_here_location" to it)
                )
                // The button is hidden only on the next camera idle, because only
                // updateSearchHereVisibility applies this flag.
                searchHereHidden = true
            }
        }
        binding.currentLocationFab.setOnClickListener {
            requestLocation()
        }

        searchButtonColor?.let { color ->
            binding.searchHereButton.setBackgroundColor(color)
        }

        // Sets the initial permission flag from the current grant state.
        uiState.update {
            AppMapState(
                hasNetworkError = it.hasNetworkError,
                hasLocationPermission = hasLocationPermission(),
                hasLocationServiceEnabled = it.hasLocationServiceEnabled,
                onLocationPermissionWarningClick = it.onLocationPermissionWarningClick,
                onLocationServiceWarningClick = it.onLocationServiceWarningClick,
                onNetworkErrorClick = it.onNetworkErrorClick
            )
        }
        // Disposes the composition when the fragment's view lifecycle is destroyed.
        binding.bannerComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.bannerComposeView.setContent {
            // collectAsState recomposes the banners whenever uiState emits.
            AppMapBannersManager(uiState.collectAsState().value)
        }

        binding.rideOverlayToggle.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.rideOverlayToggle.setContent {
            // A click updates the view model and shows or hides the circle at once. The resulting
            // flow change also triggers the re-centre collector in init.
            RideRadiusToggle(
                rideToggleSelectedFlow = viewModel.showRideRadiusOverlay,
                onClick = {
                    viewModel.updateRideToggleState(it)
                    setRideCircleEnabled(it)
                }
            )
        }

        binding.composeMapOverlay.setContent {
            // Starts as an empty list until the view model emits points.
            val points = viewModel.progressIndicatorPoints
                .collectAsState(emptyList())
                .value
            ProgressIndicatorOverlay(
                modifier = Modifier.fillMaxSize(),
                points = points
            )
        }
    }

    /**
     * The marker type is sent as its enum name, so the receiver has to convert that string back to
     * a MarkerType.
     */
    fun requestMarkerSpace(id: String, markerType: MarkerType) {
        setFragmentResult(
            "marker_space_request_key",
            bundleOf(
                "marker_space_id" to id,
                "marker_type" to markerType.name
            ),
        )
    }

    fun setRideCircleEnabled(enabled: Boolean) {
        // Does nothing if no ride circle has been drawn.
        rideCircle?.setVisible(enabled)
    }

    private fun addZoneOverlays() {
        // Before setupMap has run there is no map, so no overlays are added.
        val currentMap = map ?: return
        // Builds one KmlLayer per zone from its raw resource, passing the managers created in
        // setupMap. The layers are added to the map but not kept.
        zones.map { zone ->
            KmlLayer(
                currentMap,
                zone.kmlRes,
                requireContext(),
                markerManager,
                polygonManager,
                polylineManager,
                groundOverlayManager,
                null,
            ).also {
                it.addLayerToMap()
                it.setOnFeatureClickListener {
                    // A click on any feature of a layer reports that layer's zone.
                    zoneCallback?.invoke(zone)
                }
            }
        }
    }

    /**
     * circleSize is in miles. The default 3.0 gives 3 × 1609.344 = 4828.032 m.
     */
    fun drawRideCircle(centreLocation: LatLng, circleSize: Double = 3.0) {
        val rideCircleOptions =
            rideCircleOptions
                .center(centreLocation)
                .radius(circleSize * METRES_PER_MILE)

        // Removes the previous circle, so the field always points at the only ride circle.
        rideCircle?.remove()
        rideCircle = map?.addCircle(rideCircleOptions)?.also {
            // Visibility follows the toggle state, so redrawing does not override the user's
            // choice.
            it.setVisible(viewModel.isRideRadiusToggleSelected())
        }
    }

    fun setRideOverlayToggleVisible(visible: Boolean) {
        binding.rideOverlayToggle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * With no arguments, this moves to DEFAULT_LOCATION at the remote-config zoom.
     */
    fun moveCamera(
        location: LatLng = getDefaultLocation(),
        zoom: Float = zoomLevel,
        animate: Boolean = true,
    ) {
        // Recorded even when map is null, so a later ride-toggle change can still re-centre on it.
        lastLatLng = location
        if (animate) {
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(location, zoom)
            )
        } else {
            map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(location, zoom)
            )
        }
    }

    /**
     * The lint check is suppressed because the permission is checked inline below.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(promptIfDenied: Boolean = true) {
        val context = requireContext()

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Fetch and set the location to our map if user allows the location permission
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    // lastLocation can be null when there is no recent fix, and then nothing
                    // happens. This turns on the my-location layer when permission was granted
                    // after setupMap ran.
                    map?.let { mainMap ->
                        if (!mainMap.isMyLocationEnabled) {
                            mainMap.setMyLocationEnabled(true)
                        }
                    }

                    val newLatLng = LatLng(
                        location.latitude,
                        location.longitude,
                    )

                    // Pans to the device location and keeps the current zoom.
                    map?.animateCamera(
                        CameraUpdateFactory.newLatLng(newLatLng)
                    )
                }
            }
        } else {
            // settingsLauncher passes false here so that returning from settings does not open the
            // permission prompt again.
            if (promptIfDenied) {
                // Requests location permission from user via a permission dialog
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    /**
     * Refresh the location permission and location services state shown by the map controls.
     */
    private fun updateLocationPermissionState() {
        // Reads both the permission and the location-service state fresh from the system.
        uiState.update {
            AppMapState(
                hasNetworkError = it.hasNetworkError,
                hasLocationPermission = hasLocationPermission(),
                hasLocationServiceEnabled = requireContext().hasLocationServiceEnabled(),
                onLocationPermissionWarningClick = it.onLocationPermissionWarningClick,
                onLocationServiceWarningClick = it.onLocationServiceWarningClick,
                onNetworkErrorClick = it.onNetworkErrorClick
            )
        }
    }

    /**
     * Controller callback for our permission launcher when location permission is requested.
     *
     * Do nothing if permission is granted; if permission is denied, show a dialog that allows the user
     * to navigate to the settings of the app to update the location permission.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // Do nothing
        } else {
            // A denial leads to a dialog offering the app settings page. A grant changes nothing
            // here.
            showLocationSettingsDialog()
        }
    }

    /**
     * Show a dialog to the user where they can then navigate to the settings of the app to update the
     * user location permission.
     */
    private fun showLocationSettingsDialog() {
        // The dialog cannot be cancelled, and only a positive button is set.
        requireActivity().showDialog(
            message = getString(R.string.request_location_dialog_message),
            positiveButtonText = R.string.request_location_dialog_positive_button,
            positiveListener = {
                // Navigates to this app settings
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package URI makes the settings screen open this app's details page.
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                settingsLauncher.launch(intent)
            },
            cancellable = false,
        )
    }

    fun moveToSearchLocation(searchLocation: LatLng) {
        // When the ride toggle is selected the zoom is fixed at 11.8, otherwise the remote-config
        // zoom is used.
        val cameraUpdate =
            CameraUpdateFactory.newLatLngZoom(
                searchLocation,
                if (viewModel.isRideRadiusToggleSelected())
                    11.8f
                else
                    zoomLevel
            )

        // Whether the animation finishes or is cancelled, the button flag is cleared. The button
        // itself appears on the next camera idle.
        map?.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
            override fun onCancel() {
                searchHereHidden = false
            }

            override fun onFinish() {
                searchHereHidden = false
            }
        })
    }

    fun updateSearchHereVisibility() {
        // Skips the update when there is no view, so a binding left over from a destroyed view is
        // not touched.
        if (view != null) {
            binding.searchHereButton.visibility = if (searchHereHidden) View.GONE else View.VISIBLE
        }
    }
    // endregion
    // region Companion Object
    companion object {
        /** Default camera location */
        private val DEFAULT_LOCATION = LatLng(51.50734, -0.127707)
        /**
         * Also the default location argument of moveCamera.
         */
        fun getDefaultLocation() = DEFAULT_LOCATION
    }
    // endregion
}
