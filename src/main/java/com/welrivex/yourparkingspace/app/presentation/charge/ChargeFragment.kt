package com.welrivex.yourparkingspace.app.presentation.charge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.welrivex.yourparkingspace.app.data.models.MapMarker
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchLocation
import com.welrivex.yourparkingspace.app.presentation.common.views.SearchBar
import javax.inject.Inject
import unnamed.AnalyticsManager
import unnamed.AppColors
import unnamed.AppIds
import unnamed.AppLayouts
import unnamed.AppStrings
import unnamed.BookingNavigation
import unnamed.ChargeFragmentBinding
import unnamed.CommonStrings
import unnamed.CurrentLocationProvider
import unnamed.DialogActions
import unnamed.DialogDescriptions
import unnamed.Injector
import unnamed.ViewBindingDelegate
import unnamed.applyWindowInsets
import unnamed.bindLoadingState
import unnamed.checkLocationSettings
import unnamed.hasLocationPermission
import unnamed.navigateSafely
import unnamed.showDialog

class ChargeFragment : Fragment(AppLayouts.chargeFragment) {
    private var mapFragment: AppMapFragment? = null

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var currentLocationProvider: CurrentLocationProvider

    @Inject lateinit var analyticsManager: AnalyticsManager

    private val binding by ViewBindingDelegate { ChargeFragmentBinding.bind(it) }
    private val viewModel by navGraphViewModels<ChargeViewModel>(AppIds.chargeNavGraph) { viewModelFactory }

    init {
        // Collection starts at construction and follows the fragment's lifecycle rather than the
        // view's, so processEvent can run while mapFragment is still null; its uses of mapFragment
        // are null-safe.
        lifecycleScope.launchWhenStarted {
            viewModel.actions.collect { processEvent(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before onCreate logs through analyticsManager and before the
        // viewModel delegate first reads viewModelFactory.
        Injector.component(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsManager.logScreenView("Charge Fragment", "charge_screen")
    }

    override fun onStart() {
        super.onStart()
        observeViewModel(binding)

        // The pan flag lives in the nav-graph-scoped view model. Once set, returning to this
        // screen skips relocating, so the earlier search stays in place.
        if (!viewModel.isAnimatingPan()) {
            // With permission granted, check the device location settings, which call back
            // onLocationSettingsSuccess or searchAtDefaultLocation. Without permission, search at
            // the default location.
            if (hasLocationPermission()) {
                requestLocationPermission()
            } else {
                searchAtDefaultLocation()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setupViews(binding)
    }

    private fun setupViews(chargeBinding: ChargeFragmentBinding) {
        chargeBinding.chargeToolbar.applyWindowInsets()

        // The indicator appears only after 1000 ms of loading, so brief loads do not flash it.
        chargeBinding.loadingComposeView.bindLoadingState(viewModel.loading, delayMillis = 1000L)

        mapFragment = childFragmentManager.findFragmentById(AppIds.mapFragment) as? AppMapFragment
        mapFragment?.setSearchListener { viewModel.performSearch() }

        // User search bar
        chargeBinding.searchBar.setSearchBarStyle(SearchBar.SearchBarStyle.DefaultSearchBarStyle)
        chargeBinding.searchButton.setOnClickListener {
            findNavController().navigate(ChargeDirections.routeToSearch())
        }
        chargeBinding.searchBar.setLocationListener {
            findNavController().navigate(
                BookingNavigation.createSearchEntry(ParkingSearchType.CHARGE.value),
            )
        }

        with(childFragmentManager) {
            setFragmentResultListener("map_ready_request_key", viewLifecycleOwner) { _, _ ->
                if (!viewModel.isAnimatingPan()) {
                    val currentLocation =
                        currentLocationProvider.getCachedLatLng() ?: AppMapFragment.DEFAULT_LOCATION
                    mapFragment?.moveCamera(
                        currentLocation,
                        animate = false,
                    )
                    viewModel.setAnimatingPan(true)
                    mapFragment?.setControlsEnabled(false)
                }

                // Observers are attached only after the map reports ready, so results and
                // interaction changes never reach an unready map.
                viewModel.error.observe(viewLifecycleOwner) { updateMapInteraction(it) }

                // observe when search results are posted
                viewModel.searchResultsLiveData.observe(viewLifecycleOwner) { showResults(it) }
            }
            setFragmentResultListener(
                "search_here_request_key",
                viewLifecycleOwner,
            ) { _: String, result: Bundle ->
                viewModel.updateSearchParams(
                    location = result.getParcelable("search_here_location"),
                )
            }
            setFragmentResultListener(
                "marker_space_request_key",
                viewLifecycleOwner,
            ) { _: String, result: Bundle ->
                val spaceId = result.getString("marker_space_id")?.toLongOrNull()
                val space = spaceId?.let { id -> viewModel.findResultById(id) }
                space?.let {
                    val directions =
                        ChargeDirections.createMarkerSpace(
                            chargePointSearchResult = it,
                            searchLatLng = viewModel.searchLatLng,
                        )
                    findNavController().navigateSafely(directions)
                }
            }
        }

        // This result is read from the parent fragment manager, while the map's results come
        // through childFragmentManager.
        parentFragmentManager.setFragmentResultListener("search_entry_result_key", viewLifecycleOwner) { _: String, result: Bundle ->
            val entryResult = result.getParcelable<SearchLocation>("search_entry_result")
            entryResult?.let {
                // A missing latLng falls back to DEFAULT_LOCATION. Result types not listed below
                // are ignored.
                val latLng = it.latLng ?: AppMapFragment.DEFAULT_LOCATION

                when (it.type) {
                    ParkingSearchResultType.PLACE,
                    ParkingSearchResultType.SITE_ID_SPACE,
                    -> viewModel.searchAtLocation(latLng, it.name)
                    // Only the name is passed here; the coordinates are not taken from the entry
                    // result.
                    ParkingSearchResultType.CURRENT_LOCATION -> viewModel.searchAtCurrentLocation(it.name)
                    else -> {}
                }
            }
        }

        mapFragment?.setAccentColor(resources.getColor(AppColors.mapPrimary, null))
        mapFragment?.setMarkerColors(
            resources.getColor(AppColors.mapPrimary, null),
            resources.getColor(AppColors.mapSecondary, null),
        )
    }

    // Handles the outcome of the location settings request started in requestLocationPermission
    fun onLocationSettingsResult(resultCode: Int) {
        // Result codes other than OK and CANCELED are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> onLocationSettingsSuccess()
            Activity.RESULT_CANCELED -> searchAtDefaultLocation()
        }
    }

    private fun processEvent(action: ChargeViewModel.ChargeTabEvent?): Unit? =
        when (action) {
            ChargeViewModel.ChargeTabEvent.ResetSearchAction -> {
                showLocationRationale()
            }
            is ChargeViewModel.ChargeTabEvent.LocationSelectedAction -> {
                mapFragment?.moveCamera(
                    action.location,
                    animate = false,
                )
            }
            // A null action does nothing.
            null -> null
        }

    private fun observeViewModel(chargeBinding: ChargeFragmentBinding) {
        viewModel.searchParamsLiveData.observe(viewLifecycleOwner) { updateLocation(chargeBinding, it) }
        viewModel.hasFiltersLiveData.observe(viewLifecycleOwner) { updateFilterBlip(chargeBinding, it) }
    }

    fun requestLocationPermission() {
        val activity = requireActivity()
        checkLocationSettings(activity, CURRENT_LOCATION_REQUEST_CODE, ::onLocationSettingsSuccess, ::searchAtDefaultLocation)
    }

    private fun onLocationSettingsSuccess() {
        viewModel.useRecentUserLocation(getString(AppStrings.currentLocation))
    }

    private fun searchAtDefaultLocation() {
        viewModel.updateSearchParams(
            locationName = getString(CommonStrings.defaultLocationName),
        )
    }

    fun showLocationRationale() {
        showDialog(
            title = getString(AppStrings.locationRationaleTitle),
            description = DialogDescriptions.locationRationale,
            positiveAction = DialogActions.locationRationale,
        )
    }

    private fun updateLocation(
        chargeBinding: ChargeFragmentBinding,
        searchParams: ChargeViewModel.SearchParams,
    ) {
        // A search without a name shows the default location label.
        val locationName = searchParams.locationName ?: getString(CommonStrings.defaultLocationName)

        chargeBinding.searchBar.setLocation(locationName)
    }

    private fun updateFilterBlip(
        chargeBinding: ChargeFragmentBinding,
        hasFilters: Boolean,
    ) {
        chargeBinding.activeFilterBlip.isVisible = hasFilters
    }

    private fun updateMapInteraction(enable: Boolean) {
        mapFragment?.setInteractionEnabled(enable)
    }

    private fun showResults(result: ChargeViewModel.CompletedSearch?) {
        // A null result draws nothing. Each result becomes one ChargeTabMarker, and the pan is
        // animated only when useAnimatedPan is set.
        result?.let { search ->
            mapFragment?.showMarkers(
                location = search.params.latLng,
                markers = search.results.map { MapMarker.ChargeTabMarker(it) },
                zoomToMarkers = true,
                animateLocation = search.useAnimatedPan,
                onPanCompleted = viewModel::onShowResultsComplete,
            )
        }
    }

    companion object {
        /**
         * Passed to checkLocationSettings to tag the settings request; its outcome comes back
         * through onLocationSettingsResult.
         */
        private const val CURRENT_LOCATION_REQUEST_CODE = 1002
    }
}
