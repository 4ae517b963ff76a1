/*
 * Hosts a Compose screen inside a fragment. It reads the space name and product array from its
 * navigation arguments and passes them to SpaceExtrasDetailsScreen, along with a back action. The
 * composition is tied to the fragment view's lifecycle.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spaceExtras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

class SpaceExtrasDetailsFragment : Fragment() {

    private val args: SpaceExtrasDetailsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // is released together with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The products array is copied into a List for the screen, and the back callback
                // pops this destination through the nav controller.
                SpaceExtrasDetailsScreen(
                    args.spaceName,
                    args.products.toList(),
                    findNavController()::navigateUp
                )
            }
        }
    }
}
