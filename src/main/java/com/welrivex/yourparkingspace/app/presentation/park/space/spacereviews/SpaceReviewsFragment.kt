/*
 * Shows a parking space's reviews. Injection in onAttach must run before the lazily created view
 * model is first read. onViewCreated then wires the toolbar's back button to navigate up. It hosts
 * a Compose SpaceReviews screen fed by the navigation arguments and the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.SpaceReviewsFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject

class SpaceReviewsFragment : Fragment(R.layout.space_reviews_fragment) {
    private val binding by ViewBinding(SpaceReviewsFragmentBinding::bind)

    private val argsViewModel by navArgs<SpaceReviewsFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory; reading reviewsViewModel before this would throw on the
        // uninitialized lateinit field.
        appComponent.inject(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first access from setContent, scoped to this fragment, through the injected
     * factory.
     */
    private val reviewsViewModel by viewModels<SpaceReviewsViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setupUI()
    }

    private fun SpaceReviewsFragmentBinding.setupUI() {

        spaceReviewsToolbar.applyInsets()
        // Returns to the previous destination in the navigation graph.
        spaceReviewsToolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        binding.composeView.apply {
            // Ties disposal of the composition to the view's lifecycle, not the fragment's, so it
            // is released when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SpaceReviews(
                    spaceId = argsViewModel.spaceDetails.id,
                    spaceTitle = argsViewModel.spaceDetails.title,
                    reviews = argsViewModel.spaceDetails.reviews,
                    viewModel = reviewsViewModel
                )
            }
        }
    }
}
