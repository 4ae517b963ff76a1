/*
 * Shows a space's access hours in a Compose screen hosted by a fragment, with the space taken from
 * navigation arguments. Title, overnight flag, access times and a locale built from the currency
 * all come from spaceDetails. Pressing back pops this destination off the back stack.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.accessHours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

class AccessHoursFragment : Fragment() {

    /**
     * The navArgs delegate reads the fragment's arguments lazily, here on first use inside
     * setContent, and fails if the arguments bundle is missing.
     */
    private val viewModel: AccessHoursFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Tying disposal to the view tree lifecycle ends the composition with the fragment's
            // view, so it never outlives a destroyed or recreated view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AccessHoursScreen(
                    spaceName = viewModel.spaceDetails.title,
                    overnight = viewModel.spaceDetails.overnight,
                    displayAccessTimes = viewModel.spaceDetails.displayAccessTimes,
                    locale = viewModel.spaceDetails.currency.toJavaLocale(),
                    modifier = Modifier.fillMaxSize(),
                    onBackClick = { findNavController().navigateUp() }
                )
            }
        }
}
