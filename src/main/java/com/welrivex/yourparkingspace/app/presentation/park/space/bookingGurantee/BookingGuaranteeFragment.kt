/*
 * Hosts the booking guarantee screen for a parking space inside a fragment. It passes the screen
 * the space's title from the navigation arguments and a back action that pops the navigation
 * stack. The Compose content is created when the view is made and is disposed with the view's
 * lifecycle.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.bookingGurantee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

class BookingGuaranteeFragment : Fragment() {

    private val viewModel: BookingGuaranteeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BookingGuaranteeScreen(
                    spaceTitle = viewModel.spaceDetailTitle,
                    modifier = Modifier.fillMaxWidth(),
                    onBackClick = { findNavController().navigateUp() },
                )
            }
        }
    }
}
