package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import unnamed.AppFeedbackViewModel
import unnamed.ShortcutAppFeedbackScreen
import unnamed.appComponent

class ShortcutAppFeedbackFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent().inject(this)
    }

    /**
     * Lazy; first read in onCreateView, after onAttach has injected the factory.
     */
    val viewModel: AppFeedbackViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Runs on every view creation, resetting state whenever the view is recreated.
        viewModel.setInitialState()
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Finishes the host activity; does nothing once detached.
            ShortcutAppFeedbackScreen(viewModel, onClose = { activity?.finish() })
        }
    }
}
