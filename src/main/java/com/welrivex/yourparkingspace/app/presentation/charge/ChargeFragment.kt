/*
 * Shows charge search results on a map and keeps the search bar, filter indicator and loading
 * overlay in step with a ChargeViewModel shared across the charge navigation graph. In onStart the
 * fragment either goes through a location settings check or searches at the default location,
 * skipping both once the ViewModel's isAnimatingPan flag is set. A child AppMapFragment reports
 * readiness, search-here taps and marker taps through fragment results, and a separate search
 * entry screen returns its choice the same way. The ViewModel answers with LiveData for params,
 * filters, loading and results, plus a flow of one-off actions. Map calls use safe calls because
 * the child may be absent.
 */
package com.welrivex.yourparkingspace.app.presentation.charge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.welrivex.yourparkingspace.app.HomeGraphDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.data.models.MapMarker
import com.welrivex.yourparkingspace.app.databinding.ChargeFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchLocation
import com.welrivex.yourparkingspace.app.presentation.common.views.SearchBar
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.hasLocationPermission
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider
import com.welrivex.yourparkingspace.data.location.checkLocationServiceSettings
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject
import kotlinx.coroutines.delay
import unnamed.AppStrings
import unnamed.BottomNavVisible
import unnamed.CommonStrings
import unnamed.showTextDialog

@BottomNavVisible
class ChargeFragment : Fragment(R.layout.charge_fragment) {
    private var mapFragment: AppMapFragment? = null

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var currentLocationProvider: CurrentLocationProvider

    @Inject lateinit var analyticsManager: AnalyticsManager

    private val binding by ViewBinding(ChargeFragmentBinding::bind)
    /**
     * Scoping the ViewModel to chargeNavGraph keeps one instance, and so its search state and
     * isAnimatingPan flag, across destinations inside that graph, such as filters and charge point
     * details.
     */
    private val viewModel by navGraphViewModels<ChargeViewModel>(R.id.chargeNavGraph) { viewModelFactory }

    init {
        // Registered in init so it lasts the fragment's whole lifecycle rather than one view;
        // launchWhenStarted suspends collection below STARTED, so actions are only handled while
        // the fragment is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.actions.collect { processEvent(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreate reads analyticsManager and before the
        // ViewModel delegate needs viewModelFactory.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsManager.logScreenView("Charge Fragment", "charge_screen")
    }

    override fun onStart() {
        super.onStart()
        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed.
        observeViewModel(binding)

        // isAnimatingPan becomes true after the map-ready listener has placed the camera, so
        // coming back to this screen does not restart the initial location lookup.
        if (!viewModel.isAnimatingPan) {
            // With permission, the search goes through the device location settings check; without
            // it, the search runs at the default location.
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
        chargeBinding.chargeToolbar.applyInsets(fixedHeight = true)

        chargeBinding.loadingComposeView.setContent {
            val loading by viewModel.loadingLiveData.observeAsState(false)
            var showLoading by remember { mutableStateOf(false) }
            LaunchedEffect(loading) {
                // Showing waits one second; if loading turns false first, the key change restarts
                // the effect and cancels the delay, so loads shorter than a second never show the
                // overlay, while hiding is immediate.
                if (loading) delay(1000L)
                showLoading = loading
            }
            if (showLoading) LoadingComposable(Modifier.fillMaxSize())
        }

        // A null result here, or a child of another type, turns every later map call into a no-op.
        mapFragment = childFragmentManager.findFragmentById(R.id.chargeMap) as? AppMapFragment

        // User search bar
        chargeBinding.searchBar.setSearchBarStyle(SearchBar.SearchBarStyle.DefaultSearchBarStyle)
        chargeBinding.filter.setOnClickListener {
            findNavController().navigate(ChargeFragmentDirections.toFilters())
        }
        chargeBinding.searchBar.setLocationListener {
            findNavController().navigate(
                HomeGraphDirections.actionGlobalSearchEntryFragment(ParkingSearchType.CHARGE.value),
            )
        }

        with(childFragmentManager) {
            // Only the first ready signal, while isAnimatingPan is false, moves the camera without
            // animation to the ViewModel's search point, or to the default location if none is set
            // yet.
            setFragmentResultListener("map_ready_request_key", viewLifecycleOwner) { _, _ ->
                if (!viewModel.isAnimatingPan) {
                    val currentLocation =
                        viewModel.searchLatLng ?: AppMapFragment.getDefaultLocation()
                    mapFragment?.moveCamera(
                        currentLocation,
                        animate = false,
                    )
                    viewModel.isAnimatingPan = true
                }

                // Observers are attached only after the map reports ready, so results and
                // interaction changes never reach an unready map.
                // observe when search results are posted
                viewModel.searchResultsLiveData.observe(viewLifecycleOwner) { showResults(it) }
            }
            // A search-here request changes only the coordinates; the location name argument is
            // left out.
            setFragmentResultListener(
                "search_here_request_key",
                viewLifecycleOwner,
            ) { _: String, result: Bundle ->
                viewModel.updateSearchParams(
                    latLng = result.getParcelable("search_here_location"),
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
                        ChargeFragmentDirections.toChargePoint(
                            chargePoint = it,
                            currentLocation = viewModel.searchLatLng,
                        )
                    findNavController().navigate(directions)
                }
            }
        }

        // The search entry screen is a sibling destination, so its result is delivered on the
        // parent manager rather than the child one.
        parentFragmentManager.setFragmentResultListener("search_entry_result_key", viewLifecycleOwner) { _: String, result: Bundle ->
            val entryResult = result.getParcelable<SearchLocation>("search_entry_result")
            entryResult?.let {
                val latLng = it.latLng ?: AppMapFragment.getDefaultLocation()

                // PLACE and SITE_ID_SPACE search at the returned point, or the default location if
                // it has none; CURRENT_LOCATION defers to the ViewModel's own location lookup;
                // every other type is ignored.
                when (it.type) {
                    ParkingSearchResultType.PLACE,
                    ParkingSearchResultType.SITE_ID_SPACE,
                    -> viewModel.updateSearchParams(latLng, it.name)
                    ParkingSearchResultType.CURRENT_LOCATION -> viewModel.searchAtCurrentLocation(it.name)
                    else -> {}
                }
            }
        }

        // The map's search button and circle colours are set to the charge tab palette.
        mapFragment?.setSearchButtonColor(resources.getColor(R.color.secondary2D63A8, null))
        mapFragment?.setCircleColors(
            resources.getColor(R.color.secondary2D63A8, null),
            resources.getColor(R.color.secondary9644B8F3, null),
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

    /**
     * The nullable Unit return lets when be used as an expression that also covers a null action,
     * which yields null and does nothing.
     */
    private fun processEvent(action: ChargeViewModel.ViewModelAction?): Unit? =
        when (action) {
            ChargeViewModel.ViewModelAction.ResetSearchAction -> {
                showLocationRationale()
            }
            is ChargeViewModel.ViewModelAction.LocationSelectedAction -> {
                mapFragment?.moveCamera(
                    action.location,
                    animate = false,
                )
            }
            null -> null
        }

    private fun observeViewModel(chargeBinding: ChargeFragmentBinding) {
        viewModel.searchParamsLiveData.observe(viewLifecycleOwner) { updateLocation(chargeBinding, it) }
        viewModel.hasFiltersLiveData.observe(viewLifecycleOwner) { updateFilterBlip(chargeBinding, it) }
    }

    fun requestLocationPermission() {
        val activity = requireActivity()
        // The success and failure callbacks match the OK and CANCELED branches of
        // onLocationSettingsResult, so both routes end in the same follow-up.
        activity.checkLocationServiceSettings(CURRENT_LOCATION_REQUEST_CODE, ::onLocationSettingsSuccess, ::searchAtDefaultLocation)
    }

    private fun onLocationSettingsSuccess() {
        // The localized current-location label is passed as the name for the user's recent
        // location.
        viewModel.getRecentUserLocation(getString(AppStrings.currentLocation))
    }

    private fun searchAtDefaultLocation() {
        viewModel.updateSearchParams(
            locationName = getString(CommonStrings.defaultLocationName),
        )
    }

    fun showLocationRationale() {
        showTextDialog(
            message = getString(R.string.request_location_dialog_message),
            title = AppStrings.locationRationaleTitle,
        )
    }

    private fun updateLocation(
        chargeBinding: ChargeFragmentBinding,
        searchParams: ChargeViewModel.SearchParams,
    ) {
        // A search with no name shows the same default label that searchAtDefaultLocation uses.
        val locationName = searchParams.locationName ?: getString(CommonStrings.defaultLocationName)

        chargeBinding.searchBar.setLocation(locationName)
    }

    private fun updateFilterBlip(
        chargeBinding: ChargeFragmentBinding,
        hasFilters: Boolean,
    ) {
        chargeBinding.activeFilterBlip.isVisible = hasFilters
    }

    private fun showResults(result: ChargeViewModel.CompletedSearch?) {
        // clear = true replaces earlier markers instead of adding to them, and animate follows the
        // search's useAnimatedPan; the ViewModel's disableAnimatedPan is given as the callback for
        // after the markers are shown.
        result?.let { search ->
            mapFragment?.showMarkers(
                clear = true,
                searchLatLng = search.params.latLng,
                markers = search.results.map { MapMarker.ChargeTabMarker(it) },
                animate = search.useAnimatedPan,
                onMarkersDisplayed = viewModel::disableAnimatedPan,
            )
        }
    }

    companion object {
        /**
         * Request code passed to the location settings check.
         */
        private const val CURRENT_LOCATION_REQUEST_CODE = 1002
    }
}
