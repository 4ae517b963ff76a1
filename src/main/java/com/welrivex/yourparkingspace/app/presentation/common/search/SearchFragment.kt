/*
 * Hosts a Compose search screen in a fragment, sets up its SearchViewModel from the navigation
 * arguments, and routes the screen's callbacks to fragment navigation. onAttach injects the
 * factory before onCreate first reads the view model. onCreate then initializes it with a new
 * Places client, an autocomplete session token and the parsed search type. The view seeds the
 * first query once. A back press publishes a fragment result under search_entry_result_key before
 * navigating up.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.search.models.ParkingSearchType
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchLocation
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchScreenStyle
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.util.Date
import javax.inject.Inject
import unnamed.NavActionIds
import unnamed.ParkingNavDirections
import unnamed.SearchFragmentArgs
import unnamed.SearchScreen

class SearchFragment : Fragment() {

    companion object

    /**
     * This is set by appComponent.inject in onAttach, and the viewModels factoryProducer reads it
     * lazily, so fragmentViewModel must not be accessed before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds the lazily read SearchFragmentArgs, which supply the search type, the initial text,
     * the rental, the plan and the help flag used below.
     */
    private val searchViewModel by navArgs<SearchFragmentArgs>()
    private val fragmentViewModel: SearchViewModel by viewModels(factoryProducer = { viewModelFactory })
    /**
     * Only the CHARGE type gets the Charge style; every other type gets Park, including unknown
     * strings, which parseSearchType maps to PARK.
     */
    private val searchState: SearchScreenStyle
        get() = when (parseSearchType(searchViewModel.searchType)) {
            ParkingSearchType.CHARGE -> SearchScreenStyle.Charge
            else -> SearchScreenStyle.Park
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
        // The callback is enabled from the start and tied to this fragment's lifecycle, so a
        // system back press runs onBackPressed and publishes a result while the fragment is
        // started.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }.also {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, including recreation, so a fresh Places client and session
        // token are built each time.
        fragmentViewModel.initialize(
            placesClient = Places.createClient(requireContext()),
            token = AutocompleteSessionToken.newInstance(),
            searchType = parseSearchType(searchViewModel.searchType),
            shouldShowNearbyResults = searchViewModel.showNearbyIdResults,
            rentalDetails = searchViewModel.rental,
            ltPlan = searchViewModel.ltPlan,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle is destroyed, which follows
            // the fragment's view lifetime rather than the fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The navigateUp callback leaves without setting a fragment result, unlike
                // onBackPressed.
                SearchScreen(
                    viewModel = fragmentViewModel,
                    style = searchState,
                    navigateUp = findNavController()::navigateUp,
                    onBackPressed = ::onBackPressed,
                    setFragmentResult = ::setFragmentResult,
                    navigateToCashless = ::navigateToCashless,
                    navigateToMpp = ::navigateToMpp,
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null bundle means this is the first creation; skipping the restored case keeps
        // searchText from overwriting the query the view model already holds.
        if (savedInstanceState == null) {
            val initialQuery = searchViewModel.searchText
            if (initialQuery != null) {
                fragmentViewModel.setSearchQuery(initialQuery)
            }
        }
    }

    private fun onBackPressed() {
        setFragmentResult()
        findNavController().navigateUp()
    }

    private fun navigateToCashless(spaceDetails: SpaceDetails) {
        // Default rental: starts now and ends two hours later
        val now = Date()
        // 2 * 60 * 60 * 1000 is 7,200,000 ms, so a start at 10:00 ends at 12:00; the product fits
        // in Int before it is added to the Long time.
        val defaultEndTime = Date(now.time + 2 * 60 * 60 * 1000)
        val defaultRentalDetails = RentalDetails(startTime = now, endTime = defaultEndTime)

        // The popDestination and SearchFragment entry point travel with the default rental to the
        // select-parking destination.
        findNavController().navigate(
            ParkingNavDirections.toSelectParking(
                spaceDetails = spaceDetails,
                rentalDetails = defaultRentalDetails,
                popDestination = NavActionIds.searchToSelectParking,
                entryPoint = CashlessEntryPoint.SearchFragment
            )
        )
    }

    private fun navigateToMpp(spaceDetails: MppSpaceDetails) {
        findNavController().navigate(
            ParkingNavDirections.toMppCheckout(spaceDetails)
        )
    }

    /**
     * onBackPressed calls this without a location, so the bundle then carries null for
     * search_entry_result; the help flag is always copied from the arguments.
     */
    private fun setFragmentResult(searchLocation: SearchLocation? = null) {
        setFragmentResult(
            "search_entry_result_key",
            bundleOf(
                "search_entry_result" to searchLocation,
                "search_navigated_from_help" to searchViewModel.fromHowCanWeHelp,
            )
        )
    }

    /**
     * The match against each entry's value is exact, and a string with no match falls back to PARK
     * instead of failing.
     */
    private fun parseSearchType(searchType: String): ParkingSearchType = ParkingSearchType
        .values()
        .find { it.value == searchType }
        ?: ParkingSearchType.PARK
}
