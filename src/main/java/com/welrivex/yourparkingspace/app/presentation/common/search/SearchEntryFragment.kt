/*
 * Shows a search field and a suggestion list, and acts on the place, current location or site ID
 * the user picks. Dependencies are injected in onAttach, a Places autocomplete session is handed
 * to SearchViewModel in onCreate, and onViewCreated wires up the UI before observing. Each text
 * edit goes to the view model, which publishes suggestions that SearchAdapter renders. A tap only
 * asks the view model for details. The selectedLocation event then drives navigation and posts a
 * fragment result under SEARCH_ENTRY_REQUEST_KEY.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.welrivex.yourparkingspace.app.MainDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.SearchEntryFragmentBinding
import com.welrivex.yourparkingspace.app.di.getAppComponent
import com.welrivex.yourparkingspace.app.util.distanceFromCurrentLocation
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.hasLocationPermission
import com.welrivex.yourparkingspace.common.extensions.tintIcon
import com.welrivex.yourparkingspace.data.CurrentLocationProvider
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.ui.extension.showKeyboard
import com.welrivex.yourparkingspace.ui.utils.addLoading
import com.welrivex.yourparkingspace.utils.observeEvent
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

class SearchEntryFragment : Fragment(R.layout.search_entry_fragment) {

    private val binding by ViewBinding { SearchEntryFragmentBinding.bind(it) }
    private val args: SearchEntryFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is lateinit, so this delegate must not be read before onAttach has run the
     * injection. Otherwise reading the factory throws UninitializedPropertyAccessException.
     */
    private val viewModel: SearchViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var currentLocationProvider: CurrentLocationProvider

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var searchAdapter: SearchAdapter

    /**
     * Passed as the screen name to both analytics calls below.
     */
    private val screenName = "Search Entry"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before super-class or later code touches viewModel, since onCreate reads it
        // right after.
        getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new fragment instance creates a new client and session token and hands them to the
        // view model.
        val placesClient = Places.createClient(requireContext())
        val sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()
        viewModel.initPlacesSession(placesClient, sessionToken)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        observeViewModel()

        // setupUi has already added the text watcher, so setting the nav-arg text also sends it to
        // the view model as a search term. On restore the field is left alone so the arg does not
        // overwrite what the user typed.
        when {
            savedInstanceState != null -> Unit
            args.searchText != null -> binding.searchEntryEt.setText(args.searchText)
            else -> Unit
        }
    }

    private fun observeViewModel() {
        viewModel.suggestions.observe(viewLifecycleOwner) { suggestions ->
            if (suggestions == null) return@observe

            // The results label is visible only while the view model reports SITE_ID_SPACE
            // suggestions.
            val isLocationIdSearch =
                viewModel.suggestionType == LocationType.SITE_ID_SPACE
            binding.resultsLabel.visibility =
                if (isLocationIdSearch) View.VISIBLE else View.GONE

            // A null list is ignored. An empty list becomes a single current-location row when
            // location permission is granted. Without permission it stays empty.
            var suggestionsUpdated =
                if (suggestions.isEmpty() && hasLocationPermission()) {
                    val currentLocationSearchItem =
                        SearchAdapter.SearchItem.CurrentLocation
                    listOf(currentLocationSearchItem)
                } else {
                    suggestions
                }

            searchAdapter.submitList(suggestionsUpdated)
        }

        // Every branch ends by posting the result bundle, even when a site-ID branch skips
        // navigation because spaceDetail is null.
        viewModel.selectedLocation.observeEvent(viewLifecycleOwner) { result ->
            val resultBundle = bundleOf(
                SEARCH_ENTRY_RESULT to result,
            )

            when (result.type) {

                // Goes back to the caller, which can read the result set at the end of this block.
                LocationType.PLACE, LocationType.CURRENT_LOCATION -> findNavController().navigateUp()

                LocationType.SITE_ID_SPACE -> {
                    // Analytics is logged only when spaceDetail is present and runs in
                    // lifecycleScope, so navigation below does not wait for it. Navigation to
                    // confirm and pay happens either way, using the view model's
                    // selectedSiteIdSpaceDetail.
                    result.spaceDetail?.let { spaceDetail ->
                        lifecycleScope.launch {
                            analyticsManager.logLocationIdSpaceViewedEvent(
                                eventDetails = spaceDetail
                                    .spaceViewedEvent().apply {
                                        userDistance = distanceFromCurrentLocation(
                                            currentLocationProvider,
                                            spaceDetail.location
                                        ).toDouble()
                                    },
                                screenName = screenName,
                                itemDetails = spaceDetail.spaceBooking(selected = true)
                            )
                        }
                    }

                    // Booking runs from now for two hours
                    val navDirections = MainDirections.toConfirmAndPay(
                        spaceDetails = viewModel.selectedSiteIdSpaceDetail,
                        rentalDetails = RentalDetails(
                            startDate = Date(),
                            endDate = Date().apply { time += 7_200_000 },
                        ),
                        previousDestinationId = R.id.parkFragment
                    )

                    findNavController().navigate(navDirections)
                }

                // ANPR results open the ANPR flow only when spaceDetail is non-null. Otherwise no
                // navigation occurs here.
                LocationType.SITE_ID_ANPR -> result.spaceDetail?.let { spaceDetail ->
                    val navDirections = MainDirections.toAnprFlow(
                        spaceDetails = spaceDetail,
                        previousDestinationId = R.id.parkFragment
                    )

                    findNavController().navigate(navDirections)
                }
            }

            // Posted after navigation has been requested, under the key callers listen on.
            setFragmentResult(SEARCH_ENTRY_REQUEST_KEY, resultBundle)
        }
    }

    private fun setupUi() {
        // first throws NoSuchElementException if args.searchType matches no SearchType value
        // exactly, e.g. "park" instead of "Park".
        val searchType = SearchType.values()
            .first { it.value == args.searchType }

        setSearchBarStyle(searchType)

        viewModel.setSearchType(searchType)

        // Clicks only start a fetch in the view model. Any navigation follows from the
        // selectedLocation observer above.
        searchAdapter = SearchAdapter(searchType) { item ->
            when (item) {
                is SearchAdapter.SearchItem.PlaceResult -> {
                    // The display text joins title and address, e.g. title "Station" and address
                    // "High St" give "Station, High St".
                    viewModel.fetchPlaceDetails(item.id, "${item.title}, ${item.address}")
                }
                is SearchAdapter.SearchItem.SiteIdSpace -> {
                    analyticsManager.logLocationIdSearchEvent(
                        screenName = screenName,
                        locationId = item.siteId?.toString().orEmpty()
                    )
                    viewModel.fetchSpaceDetails(item.id)
                }
                is SearchAdapter.SearchItem.CurrentLocation -> {
                    viewModel.searchAtCurrentLocation(
                        getString(R.string.current_location_search_bar_text)
                    )
                }
            }
        }

        // Before any typing, the list shows only the current-location row, and only with
        // permission.
        if (hasLocationPermission()) {
            searchAdapter.submitList(listOf(SearchAdapter.SearchItem.CurrentLocation))
        }

        addLoading(
            root = binding.root,
            loadingLd = viewModel.loading,
        )

        showKeyboard(binding.searchEntryEt)

        binding.searchEntryEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // A null Editable is forwarded as a null search term.
                viewModel.updateSearchTerm(text?.toString())
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        binding.locationsRv.apply {
            // Vertical, non-reversed list.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = searchAdapter
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * The when covers both SearchType values without an else, so a new SearchType will not compile
     * until it gets a branch here. The colours come from the com.welrivex.yourparkingspace.R
     * resources, not the app module's R.
     */
    private fun setSearchBarStyle(type: SearchType) {
        val colorScheme: SearchBarStyling = when (type) {
            SearchType.PARK -> SearchBarStyling(
                backgroundResId = com.welrivex.yourparkingspace.R.color.primary2DC98A,
                iconResId = com.welrivex.yourparkingspace.R.color.primary52F2B2,
                hintResId = R.string.park_search_default_text
            )
            SearchType.CHARGE -> SearchBarStyling(
                backgroundResId = com.welrivex.yourparkingspace.R.color.secondary44B8F3,
                iconResId = com.welrivex.yourparkingspace.R.color.neutral8AA4B3,
                hintResId = R.string.charge_search_default_text
            )
        }

        // The top bar background and the toolbar get the same colour so they read as one bar.
        binding.topBarBackground.setBackgroundResource(colorScheme.backgroundResId)
        binding.toolbar.setBackgroundResource(colorScheme.backgroundResId)
        // Applies the icon colour to the search field's icon.
        binding.searchEntryEt.tintIcon(colorScheme.iconResId)
        binding.searchEntryEt.setHint(colorScheme.hintResId)
    }

    companion object {
        const val SITE_ID_SPACE = "site_id_space"
        /**
         * Request key the caller registers a fragment result listener under.
         */
        const val SEARCH_ENTRY_REQUEST_KEY = "search_entry_result_key"
        /**
         * Bundle key holding the value emitted by selectedLocation.
         */
        const val SEARCH_ENTRY_RESULT = "search_entry_result"
    }

    /**
     * Compared against the view model's suggestionType and each selected result's type to choose
     * the label and navigation.
     */
    enum class LocationType(val value: String) {
        PLACE("Place"),
        CURRENT_LOCATION("current_location"),
        SITE_ID_ANPR("Site_Id_Anpr"),
        SITE_ID_SPACE("Site_Id_Space")
    }

    /**
     * value is the string matched against the searchType navigation argument.
     */
    enum class SearchType(val value: String) {
        PARK("Park"),
        CHARGE("Charge")
    }

    /**
     * Resource ids only; the annotations let lint flag a wrong resource kind passed in.
     */
    class SearchBarStyling(
        @ColorRes val backgroundResId: Int,
        @ColorRes val iconResId: Int,
        @StringRes val hintResId: Int
    )
}
