/*
 * Shows the extras offered for a parking space as a Compose screen, filled from the fragment's
 * navigation arguments. The title and products come straight from those arguments, and the back
 * action pops the navigation stack.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.availableExtras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

class AvailableExtrasFragment : Fragment() {

    /**
     * Generated argument holder, read lazily from the fragment's arguments bundle on first access.
     */
    private val viewModel: AvailableExtrasFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // composition follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AvailableExtrasScreen(
                    spaceTitle = viewModel.spaceTitle,
                    products = viewModel.products.toList(),
                    onBackClick = findNavController()::navigateUp
                )
            }
        }
    }
}
