/*
 * Hosts a Compose map screen where the user confirms a location, passing the navigation arguments
 * to both the view model and the composable. Confirming posts the chosen position, place name and
 * pickup flag as a fragment result, then pops back. A ShowSearch event from the view model opens
 * location search. The search result comes back through a fragment result listener and is passed
 * to the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.core.os.bundleOf
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.ConfirmLocationMapFragmentArgs
import unnamed.appComponent

class ConfirmLocationMapFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args: ConfirmLocationMapFragmentArgs by navArgs()
    /**
     * The lazy delegate reads viewModelFactory on first access, so nothing may touch viewModel
     * before injection in onAttach.
     */
    private val viewModel: ConfirmLocationMapViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeding happens in onCreate, so it runs once per fragment instance rather than on each
        // view recreation.
        viewModel.initialize(args.initialPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the view lifecycle, so a view torn down on the back
        // stack releases its Compose state.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ConfirmLocationMap(
                viewModel = viewModel,
                isPickUp = args.isPickup,
                initialLocation = args.initialPosition,
                initialPlaceName = args.placeName,
                onBackClick = {
                    findNavController().navigateUp()
                },
                onConfirmLocationClick = { position, placeName ->
                    setFragmentResult(
                        "confirm_location_map_result",
                        bundleOf(
                            "confirm_location_map_position" to position,
                            "confirm_location_map_place_name" to placeName,
                            "confirm_location_map_is_pickup" to args.isPickup
                        )
                    )
                    findNavController().navigateUp()
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupResultListener()
    }

    private fun setupResultListener() {
        // A later registration for the same key replaces the earlier one, so registering again on
        // view recreation leaves only one listener. A missing or null parcelable is ignored.
        setFragmentResultListener("location_search_result_key") { _, bundle ->
            val result = bundle.getParcelable<UberLocation>("location_search_result")
            result?.let { locationResult ->
                viewModel.onLocationSearchChanged(locationResult.location)
            }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It restarts after the view
            // stops and starts again, so no navigation is attempted while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event -> handleViewModelEvents(event) }
            }
        }
    }

    /**
     * ShowSearch is the only event handled; it reuses this screen's pickup flag for the search.
     */
    private fun handleViewModelEvents(event: ConfirmLocationMapViewModel.ViewEvent) {
        when (event) {
            is ConfirmLocationMapViewModel.ViewEvent.ShowSearch -> {
                val directions = AddExtrasDirections.actionToLocationSearch(args.isPickup)
                findNavController().navigate(directions)
            }
        }
    }
}
