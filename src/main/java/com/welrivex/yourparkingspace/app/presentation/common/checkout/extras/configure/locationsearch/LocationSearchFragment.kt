/*
 * Hosts a Compose location search screen inside a fragment and returns the chosen location to the
 * previous destination. The injected factory builds the view model, which is then handed a Places
 * client before the screen is composed. The screen gets the negated isPickup argument, a back
 * action, and a callback that publishes the selection as a fragment result and then pops back.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.locationsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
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
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import javax.inject.Inject
import unnamed.LocationArgsViewModel
import unnamed.LocationSearchViewModel
import unnamed.appComponent

class LocationSearchFragment : Fragment() {
    /**
     * The lazy delegate reads viewModelFactory only on first access, so injection in onAttach must
     * come before it.
     */
    private val locationViewModel by viewModels<LocationSearchViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val argsViewModel by navArgs<LocationArgsViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependency injection through the app component
        appComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access of locationViewModel, so the view model is created here with
        // the injected factory.
        locationViewModel.updatePlacesClient(Places.createClient(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle, not the fragment itself.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            LocationSearchScreen(
                locationViewModel,
                !argsViewModel.isPickup,
                { findNavController().navigateUp() },
                ::setFragmentResult
            )
        }

    }

    /**
     * A null location is still posted under the key, so the listener receives a result. The result
     * is set before navigating up.
     */
    private fun setFragmentResult(location: UberLocation?) {
        setFragmentResult(
            "location_search_result_key",
            bundleOf(
                "location_search_result" to location
            )
        )

        findNavController().navigateUp()
    }

    companion object
}
