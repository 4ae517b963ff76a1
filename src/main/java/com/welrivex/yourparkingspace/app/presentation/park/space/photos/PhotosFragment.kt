/*
 * Hosts a Compose photo viewer in a fragment. It builds a ComposeView that renders PhotosScreen
 * with the photos and start position from the navigation arguments, and back clicks from the
 * screen navigate up.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

/**
 * Full-screen photos of a space, opened at the photo that was tapped.
 */
class PhotosFragment : Fragment() {

    private val args: PhotosFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, so the
        // composition follows the view and not the fragment, which can outlive its view on the
        // back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            PhotosScreen(
                photos = args.photos.toList(),
                startPosition = args.position,
                onBackClick = { findNavController().navigateUp() }
            )
        }
    }
}
