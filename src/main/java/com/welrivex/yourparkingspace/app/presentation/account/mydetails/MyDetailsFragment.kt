/*
 * Shows the My details screen as Compose content inside an AuthFragment. The view model comes from
 * an injected factory, and user details are fetched from onAuthenticated, the hook the base class
 * calls once the user is signed in.
 */
package com.welrivex.yourparkingspace.app.presentation.account.mydetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.AuthFragment
import javax.inject.Inject

class MyDetailsFragment : AuthFragment() {

    /**
     * Set by appComponent.inject in onAttach. The viewModels delegate reads it lazily, so it has
     * to be injected before viewModel is first read.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Overrides the base class's view model, so AuthFragment works with this screen's
     * MyDetailsViewModel.
     */
    override val viewModel: MyDetailsViewModel by viewModels { viewModelFactory }

    override fun onAuthenticated() {
        viewModel.fetchUserDetails()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs right after super.onAttach and before onCreate, so the factory is ready
        // before anything touches the lazy viewModel.
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so the
            // content lives as long as the fragment's view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Back navigates up the fragment's nav graph.
                MyDetails(
                    viewModel = viewModel,
                    backAction = { findNavController().navigateUp() }
                )
            }
        }
    }
}
