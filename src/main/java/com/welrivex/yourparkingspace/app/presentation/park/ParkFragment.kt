/*
 * A fragment that turns user input into ParkViewModel search updates and draws the results on a
 * child AppMapFragment. Picker, map and bottom-sheet results arrive as fragment results and become
 * updateSearchParams calls. The searchParams LiveData then redraws the search bar and the time and
 * date labels. The view model's uiEvents and dialogEvents flows drive navigation and sheets.
 * Search results are collected only after the map reports it is ready. onStart chooses the first
 * search: the user's location when permission and location settings allow it, otherwise the
 * default location.
 */
package com.welrivex.yourparkingspace.app.presentation.park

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
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.MainDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.data.models.MapMarker
import com.welrivex.yourparkingspace.app.data.models.MarkerType
import com.welrivex.yourparkingspace.app.databinding.ParkFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.MainActivity
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment
import com.welrivex.yourparkingspace.app.presentation.common.pickers.DateTimePicker
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchResultType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.Rental
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchLocation
import com.welrivex.yourparkingspace.app.presentation.common.views.SearchBar
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel.DialogEvent
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel.UiEvent
import com.welrivex.yourparkingspace.app.presentation.park.composables.MonthlyPlanSelector
import com.welrivex.yourparkingspace.app.presentation.park.modals.CongestionZoneInformationBottomSheetFragment
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.SearchTrigger
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.hasLocationPermission
import com.welrivex.yourparkingspace.common.extensions.showAlertDialog
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider
import com.welrivex.yourparkingspace.data.location.checkLocationServiceSettings
import com.welrivex.yourparkingspace.domain.common.SearchType
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import unnamed.BottomNavVisible
import unnamed.ParkingNavDirections

/**
 * The Park tab: a map of priced spaces around the search location, with the search bar, the
 * search times and the monthly plan above it.
 */
@BottomNavVisible
class ParkFragment : Fragment(R.layout.park_fragment) {
    /**
     * Found by id in setupViews with a safe cast, so it stays null if the layout has no
     * AppMapFragment. Every use goes through ?., so a missing map just skips those calls.
     */
    private var mapFragment: AppMapFragment? = null

    /**
     * Filled by appComponent.inject in onAttach. The viewModels delegate reads it lazily, so
     * viewModel must not be touched before attach.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var currentLocationProvider: CurrentLocationProvider

    @Inject lateinit var analyticsManager: AnalyticsManager

    private val binding by ViewBinding(ParkFragmentBinding::bind)
    /**
     * Lazy: the first access builds ParkViewModel through viewModelFactory, which is fine once
     * onAttach has injected it.
     */
    private val viewModel: ParkViewModel by viewModels { viewModelFactory }

    /**
     * Fixed to Locale.UK, so labels do not follow the device locale. For example, 14:30 on a
     * Monday, 3 June prints as "14:30" and "Mon 3 Jun". Both formats are used only inside the
     * searchParams observer.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.UK)
    private val dateFormat = SimpleDateFormat("EEE d MMM", Locale.UK)

    init {
        // Events are collected for the fragment's lifetime; their uses of mapFragment are null-safe.
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends the collector while the fragment is below STARTED, so
            // events are not processed while it is stopped.
            viewModel.uiEvents.collect { processUiEvent(it) }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.dialogEvents.collect { processDialogEvent(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreate logs through analyticsManager and before
        // anything resolves viewModel. The re-click action calls into this fragment's view model,
        // so onDetach clears it.
        appComponent.inject(this)
        (activity as? MainActivity)?.parkReClickAction = { viewModel.showHowCanWeHelpToday() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not on every return to the tab.
        analyticsManager.logScreenView("Park Fragment", "park_screen")
    }

    override fun onStart() {
        super.onStart()
        // The first start finds the user, or falls back to the default location; later starts keep
        // the search that is already on the map.
        if (viewModel.searchParams.value == null) {
            // With permission, the settings check calls back into onLocationSettingsSuccess or
            // searchAtDefaultLocation. Without permission, the search goes straight to the default
            // location.
            if (hasLocationPermission()) {
                requestLocationSettings()
            } else {
                searchAtDefaultLocation()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupViews assigns mapFragment, which the observers set up in observeViewModel then use.
        setupViews(binding)
        observeViewModel(binding)
    }

    override fun onDetach() {
        (activity as? MainActivity)?.parkReClickAction = null
        super.onDetach()
    }

    /**
     * Runs a search for a `/search` link: the place, times, rental ("short" or "long") and the
     * address shown in the search bar.
     */
    fun performSearch(location: LatLng, startDate: Long, endDate: Long, rentalType: String, filters: String) {
        // A rentalType that matches no Rental.type falls back to HOURLY.
        val rental = Rental.values().firstOrNull { it.type == rentalType } ?: Rental.HOURLY
        // startDate serves as both startHour and startDate, and the filters string becomes the
        // location name shown in the search bar.
        viewModel.updateSearchParams(
            latLng = location,
            location = filters,
            startHour = startDate,
            endHour = endDate,
            startDate = startDate,
            rentalType = rental,
            searchType = SearchType.DEFAULT
        )
        // The camera moves straight away instead of waiting for results, and the call is skipped
        // if no map was found.
        mapFragment?.moveCamera(location)
    }

    // Handles the outcome of the location settings request started in requestLocationSettings
    fun onLocationSettingsResult(resultCode: Int) {
        // Any result code other than OK or CANCELED is ignored, so no search starts.
        when (resultCode) {
            Activity.RESULT_OK -> onLocationSettingsSuccess()
            Activity.RESULT_CANCELED -> searchAtDefaultLocation()
        }
    }

    private fun setupViews(parkBinding: ParkFragmentBinding) {
        parkBinding.parkToolbar.applyInsets(fixedHeight = true)

        // The indicator appears only after 1000 ms of loading, so brief loads do not flash it.
        parkBinding.loadingComposeView.setContent {
            val loading by viewModel.loading.observeAsState(false)
            var showLoading by remember { mutableStateOf(false) }
            // The effect restarts every time loading changes. For example, with a 400 ms load, the
            // delay started at 0 ms is cancelled at 400 ms and the new effect sets showLoading to
            // false, so the indicator never appears.
            LaunchedEffect(loading) {
                if (loading) delay(1000L)
                showLoading = loading
            }
            if (showLoading) LoadingComposable(Modifier.fillMaxSize())
        }

        parkBinding.monthlyPlanSelector.setContent {
            MonthlyPlanSelector(
                selectedPlanFlow = viewModel.planTypeFlow,
                onSelectionChange = { viewModel.updateSearchParams(selectedPlan = it) }
            )
        }

        mapFragment = childFragmentManager.findFragmentById(R.id.parkMap) as? AppMapFragment

        parkBinding.searchBar.setSearchBarStyle(SearchBar.SearchBarStyle.DefaultSearchBarStyle)
        // Search opened from the bar never asks for nearby location-id results.
        parkBinding.searchBar.setLocationListener { openSearch(fromHowCanWeHelp = false, showNearbyIdResults = false) }
        parkBinding.searchBar.showTooltip(viewModel.tooltipManager)

        parkBinding.startTime.setOnClickListener { showStartTimePicker() }
        parkBinding.endTime.setOnClickListener { showEndTimePicker() }
        parkBinding.startDate.setOnClickListener { showStartDatePicker() }

        // Listeners are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and registered again with the next view.
        with(childFragmentManager) {
            // The first camera move jumps without animation to the current search location.
            setFragmentResultListener("map_ready_request_key", viewLifecycleOwner) { _, _ ->
                mapFragment?.moveCamera(viewModel.getCurrentSearchParams().latLng, animate = false)
                // Results are drawn only once the map is ready to show them.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    viewModel.searchResults.collect { showResults(it) }
                }
            }
            // If the bundle has no location, a null latLng reaches updateSearchParams.
            setFragmentResultListener("search_here_request_key", viewLifecycleOwner) { _, result ->
                viewModel.updateSearchParams(
                    latLng = result.getParcelable("search_here_location"),
                    searchType = SearchType.SEARCH_HERE
                )
            }
            setFragmentResultListener("marker_space_request_key", viewLifecycleOwner) { _, result ->
                val id = result.getString("marker_space_id") ?: return@setFragmentResultListener
                val type = result.getString("marker_type")?.let { MarkerType.valueOf(it) }
                onSpaceSelected(id, type)
            }
            setFragmentResultListener("clustered_space_request_key", viewLifecycleOwner) { _, result ->
                result.getParcelable<LatLng>("clustered_space_lat_lng")?.let { viewModel.showClusterDialog(it) }
            }
            // The id arrives as a Long and is turned into the String key used by findSpaceById. If
            // the key is missing, getLong yields 0, so the lookup uses "0".
            setFragmentResultListener("clustered_location_bottom_sheet_request_key", viewLifecycleOwner) { _, result ->
                openSpaceSheet(result.getLong("clustered_location_bottom_sheet_space_tapped").toString())
            }
            setFragmentResultListener(SpaceSuggestionBottomSheetFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
                openSpaceSheet(result.getLong(SpaceSuggestionBottomSheetFragment.PARK_NOW_TAPPED).toString())
            }
            setFragmentResultListener("how_can_we_help_today_request_key", viewLifecycleOwner) { _, result ->
                onHowCanWeHelpResult(result)
            }
            // Only an explicit true switches the search to monthly; false or a missing key turns
            // the prompt off instead.
            setFragmentResultListener("long_term_suggestion_request_key", viewLifecycleOwner) { _, result ->
                if (result.getBoolean("long_term_suggestion_switch_to_monthly")) {
                    viewModel.updateSearchParams(rentalType = Rental.MONTHLY)
                } else {
                    viewModel.disableMonthlyPrompt()
                }
            }
            setFragmentResultListener(START_TIME_REQUEST_KEY, viewLifecycleOwner) { _, result ->
                val start = result.getLong(DateTimePicker.SELECTED_TIME)
                // For example, a 10:00–12:00 search with a new start of 13:00 gives endHour 15:00,
                // which keeps the 2-hour length.
                val params = viewModel.getCurrentSearchParams()
                // The booking keeps its length when the start moves.
                viewModel.updateSearchParams(startHour = start, endHour = start + (params.endTime - params.startTime))
            }
            // Only the end moves, so the booking length changes with it.
            setFragmentResultListener(END_TIME_REQUEST_KEY, viewLifecycleOwner) { _, result ->
                viewModel.updateSearchParams(endHour = result.getLong(DateTimePicker.SELECTED_TIME))
            }
            setFragmentResultListener(START_DATE_REQUEST_KEY, viewLifecycleOwner) { _, result ->
                viewModel.updateSearchParams(startDate = result.getLong(DateTimePicker.SELECTED_TIME))
            }
        }

        // The search screen is a destination of the activity's graph, so its result comes through
        // the parent fragment manager.
        parentFragmentManager.setFragmentResultListener("search_entry_result_key", viewLifecycleOwner) { _, result ->
            val location = result.getParcelable<SearchLocation>("search_entry_result")
            // If there is no location and no help flag, nothing happens.
            if (location != null) {
                onSearchLocation(location)
            } else if (result.getBoolean("search_navigated_from_help")) {
                viewModel.clearTooltipsPending()
                viewModel.showParkTooltips(false)
            }
        }

        // Colours are read with a null theme, straight from the library module's resources.
        mapFragment?.setZoneCallback { viewModel.showZoneInformation(it) }
        // Each time the map becomes ready, the current parameters are refreshed.
        mapFragment?.readyCallback = { viewModel.refreshSearchParams() }
        mapFragment?.setSearchButtonColor(resources.getColor(com.welrivex.yourparkingspace.R.color.primary2DC98A, null))
        mapFragment?.setCircleColors(
            resources.getColor(com.welrivex.yourparkingspace.R.color.primary2DC98A, null),
            resources.getColor(com.welrivex.yourparkingspace.R.color.primary52F2B2, null)
        )
    }

    private fun observeViewModel(parkBinding: ParkFragmentBinding) {
        // A null value means no search has been set yet, so the labels keep their layout defaults.
        viewModel.searchParams.observe(viewLifecycleOwner) { params ->
            params ?: return@observe
            parkBinding.searchBar.setLocation(params.locationName ?: getString(R.string.default_location_name))
            // Hourly searches show the time pickers. Any other rental shows the monthly pickers
            // and the plan selector.
            val hourly = params.rental == Rental.HOURLY
            parkBinding.hourlyPickers.isVisible = hourly
            parkBinding.monthlyPickers.isVisible = !hourly
            parkBinding.monthlyPlanSelector.isVisible = !hourly
            parkBinding.startTime.text = timeFormat.format(Date(params.startTime))
            parkBinding.endTime.text = timeFormat.format(Date(params.endTime))
            parkBinding.startDate.text = dateFormat.format(params.displayStartDate)
        }
        // The error LiveData's value is passed straight to the map's setLoading.
        viewModel.error.observe(viewLifecycleOwner) { mapFragment?.setLoading(it) }
    }

    private fun processUiEvent(event: UiEvent) {
        when (event) {
            // ShowMonthlyPrompt and ShowBookingPrompt open the same dialog under the same tag. Its
            // answer comes back through the long_term_suggestion listener.
            UiEvent.ShowMonthlyPrompt -> LongTermSuggestionDialogFragment.newInstance()
                .show(childFragmentManager, LongTermSuggestionDialogFragment::class.java.simpleName)
            is UiEvent.ShowMppDetails -> findNavController().navigate(ParkingNavDirections.toMppCheckout(event.spaceDetails))
            is UiEvent.ShowSpaceDetails -> openCheckout(event.spaceDetails)
            UiEvent.ShowNoResults -> showAlertDialog(
                message = getString(R.string.empty_no_results_message),
                title = R.string.empty_no_results_label
            )
            UiEvent.ShowError -> showAlertDialog(message = getString(R.string.error_dialog_title))
            is UiEvent.ShowLocation -> mapFragment?.moveCamera(event.location)
        }
    }

    private fun processDialogEvent(event: DialogEvent) {
        when (event) {
            is DialogEvent.ShowClusterDialog -> {
                // The allowed ids are set before the sheet appears, and the sheet follows quote
                // changes through filteredSpaces.
                viewModel.setAllowedSpaceIds(event.spaces.map { it.spaceId })
                ClusteredLocationBottomSheetFragment.newInstance(event.spaces).also {
                    it.setQuoteChangeListener(viewModel.filteredSpaces)
                }.show(childFragmentManager, ClusteredLocationBottomSheetFragment::class.java.simpleName)
            }
            DialogEvent.ShowZoneInfo -> CongestionZoneInformationBottomSheetFragment()
                .show(childFragmentManager, CongestionZoneInformationBottomSheetFragment.TAG)
            DialogEvent.ShowHowCanWeHelp -> HowCanWeHelpBottomSheetFragment.newInstance()
                .show(childFragmentManager, HowCanWeHelpBottomSheetFragment::class.java.simpleName)
            is DialogEvent.ShowSpaceResult -> SpaceSuggestionBottomSheetFragment.createInstance(event.space)
                .show(childFragmentManager, SpaceSuggestionBottomSheetFragment.TAG)
            DialogEvent.ShowBookingPrompt -> LongTermSuggestionDialogFragment.newInstance()
                .show(childFragmentManager, LongTermSuggestionDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Tooltips pending are cleared for every result. The flags are checked in order, so a bundle
     * with both the dismissed and the location-id flags set counts as dismissed.
     */
    private fun onHowCanWeHelpResult(result: Bundle) {
        viewModel.clearTooltipsPending()
        when {
            result.getBoolean("dismissed_without_selection_key") -> viewModel.showParkTooltips(false)
            result.getBoolean("how_can_we_help_today_result_key") ->
                findNavController().navigate(ParkFragmentDirections.toLocationIdFragment())
            result.getBoolean("how_can_we_help_today_search_current_location_key") ->
                openSearch(fromHowCanWeHelp = true, showNearbyIdResults = true)
            else -> openSearch(fromHowCanWeHelp = true, showNearbyIdResults = false)
        }
    }

    private fun onSearchLocation(location: SearchLocation) {
        // Every branch except CURRENT_LOCATION passes the trigger along for analytics.
        val trigger: SearchTrigger = location.searchTrigger
        when (location.type) {
            ParkingSearchResultType.CURRENT_LOCATION -> viewModel.searchAtCurrentLocation(location.name)
            ParkingSearchResultType.PLACE -> viewModel.updateSearchParams(
                latLng = location.latLng,
                location = location.name,
                searchType = SearchType.PLACES_SEARCH,
                analyticsTrigger = trigger
            )
            // Both site-id result types search by location id with the space's siteId, which is
            // null when the result carries no spaceDetails.
            ParkingSearchResultType.SITE_ID_SPACE,
            ParkingSearchResultType.SITE_ID_ANPR -> viewModel.updateSearchParams(
                siteId = location.spaceDetails?.siteId,
                latLng = location.latLng,
                location = location.name,
                searchType = SearchType.LOCATION_ID,
                analyticsTrigger = trigger
            )
            // MPP zones use the same LOCATION_ID search type, but without a siteId.
            ParkingSearchResultType.MPP_ID_ZONE -> viewModel.updateSearchParams(
                latLng = location.latLng,
                location = location.name,
                searchType = SearchType.LOCATION_ID,
                analyticsTrigger = trigger
            )
        }
    }

    /**
     * MPP zones go to the MPP checkout and location-id spaces straight to the cashless checkout;
     * every other pin opens the space sheet.
     */
    private fun onSpaceSelected(id: String, type: MarkerType?) {
        when (type) {
            MarkerType.MPP_ZONE_ID_SPACE -> viewModel.getMppSpaceDetails(id)
            // A location-id pin whose id is not numeric is ignored.
            MarkerType.LOCATION_ID_SPACE -> id.toLongOrNull()?.let { viewModel.getSpaceDetails(it) }
            else -> openSpaceSheet(id)
        }
    }

    private fun openSpaceSheet(id: String) {
        // An id that is not among the current results returns without navigating.
        val space = viewModel.findSpaceById(id) ?: return
        val params = viewModel.getCurrentSearchParams()
        findNavController().navigate(
            MainDirections.toSpaceSheet(
                spaceInfo = space.spaceInfo(),
                startTime = params.displayStartDate,
                endTime = params.endDate,
                selectedMonthlyPlan = params.selectedPlan
            )
        )
    }

    /**
     * The checkout receives the current rental details, pops back to homeFragment, and records
     * SpaceSheet as its entry point.
     */
    private fun openCheckout(spaceDetails: SpaceDetails) {
        val params = viewModel.getCurrentSearchParams()
        findNavController().navigate(
            ParkingNavDirections.toSelectParking(
                spaceDetails = spaceDetails,
                rentalDetails = RentalDetails(
                    type = params.rental.rentalType(),
                    startTime = params.displayStartDate,
                    endTime = params.endDate,
                    monthlyPlanType = params.selectedPlan
                ),
                popDestination = R.id.homeFragment,
                entryPoint = CashlessEntryPoint.SpaceSheet
            )
        )
    }

    private fun openSearch(fromHowCanWeHelp: Boolean, showNearbyIdResults: Boolean) {
        val params = viewModel.getCurrentSearchParams()
        // The chosen location comes back on search_entry_result_key, which the
        // parentFragmentManager listener handles.
        findNavController().navigate(
            R.id.action_global_searchEntryFragment,
            bundleOf(
                "searchType" to ParkingSearchType.PARK.value,
                "showNearbyIdResults" to showNearbyIdResults,
                "rental" to params.rental.rentalType(),
                "ltPlan" to params.selectedPlan,
                "fromHowCanWeHelp" to fromHowCanWeHelp
            )
        )
    }

    private fun showResults(search: ParkViewModel.CompletedSearch?) {
        // A null search draws nothing and leaves the current markers in place.
        search ?: return
        val start = search.params.displayStartDate
        val rentType = search.params.rental.rentalType()
        // clear = true replaces the previous markers, and clusters with no latLng are dropped.
        // After the markers are drawn, the view model's search quotes are reset.
        mapFragment?.showMarkers(
            clear = true,
            searchLatLng = search.params.latLng,
            markers = search.clusteredResults.mapNotNull { (latLng, spaces) ->
                latLng?.let { MapMarker.ClusteredParkTabMarker(rentType, start, it, spaces) }
            },
            animate = search.useAnimatedPan,
            onMarkersDisplayed = viewModel::resetSearchQuotes
        )
    }

    private fun showStartTimePicker() {
        // The latest start is half an hour before the bookable limit, so an end time can still be
        // picked. The earliest start is now.
        val params = viewModel.getCurrentSearchParams()
        DateTimePicker.createInstance(
            START_TIME_REQUEST_KEY,
            true,
            params.startTime,
            System.currentTimeMillis(),
            BookingHelper.getMaxBookableTime(true) - HALF_HOUR_MILLIS,
            getString(R.string.select_start_time)
        ).show(childFragmentManager, "DateTimePicker")
    }

    private fun showEndTimePicker() {
        // For example, with a 10:00 start, the earliest end is 10:30. The latest end is the
        // bookable limit.
        val params = viewModel.getCurrentSearchParams()
        DateTimePicker.createInstance(
            END_TIME_REQUEST_KEY,
            true,
            params.endTime,
            params.startTime + HALF_HOUR_MILLIS,
            BookingHelper.getMaxBookableTime(true),
            getString(R.string.select_end_time)
        ).show(childFragmentManager, "DateTimePicker")
    }

    private fun showStartDatePicker() {
        val params = viewModel.getCurrentSearchParams()
        // All three pickers share the "DateTimePicker" tag; their results are told apart only by
        // request key.
        DateTimePicker.createInstance(
            START_DATE_REQUEST_KEY,
            false,
            params.startDate,
            System.currentTimeMillis(),
            BookingHelper.getMaxBookableTime(false),
            getString(R.string.select_start_date)
        ).show(childFragmentManager, "DateTimePicker")
    }

    private fun requestLocationSettings() {
        // Success and failure callbacks go straight to this fragment. The request code ties the
        // settings outcome to onLocationSettingsResult.
        requireActivity().checkLocationServiceSettings(
            CurrentLocationProvider.RC_CHECK_LOCATION_SETTINGS_PARK,
            ::onLocationSettingsSuccess,
            ::searchAtDefaultLocation
        )
    }

    private fun onLocationSettingsSuccess() {
        // The current_location text is the name shown for the user's position.
        viewModel.getRecentUserLocation(getString(R.string.current_location))
    }

    private fun searchAtDefaultLocation() {
        // Only the location name is set here; every other parameter keeps its current value in the
        // view model.
        viewModel.updateSearchParams(location = getString(R.string.default_location_name))
    }

    companion object {
        private const val START_TIME_REQUEST_KEY = "park_start_time_request_key"
        private const val END_TIME_REQUEST_KEY = "park_end_time_request_key"
        private const val START_DATE_REQUEST_KEY = "park_start_date_request_key"
        /**
         * 30 minutes × 60 s × 1000 ms = 1,800,000 ms.
         */
        private const val HALF_HOUR_MILLIS = 1_800_000L
    }
}
