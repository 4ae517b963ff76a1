/*
 * Shows the app feedback Compose screen in a fragment for the shortcut entry point. Injection in
 * onAttach fills the factory before the lazy view model is first read in onCreateView. That view
 * model is marked as shortcut-launched, and both screen exits close the host activity.
 */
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
import com.welrivex.yourparkingspace.app.di.appComponent
import javax.inject.Inject

class ShortcutAppFeedbackFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the first viewModel access, or reading the lateinit factory throws.
        appComponent.inject(this)
    }

    val viewModel: AppFeedbackViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        viewModel.setLaunchedFromShortcut()
        // Disposes the composition when the view tree's lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppFeedback(viewModel, findParkingAction = { activity?.finish() }, backAction = { activity?.finish() })
        }
    }
}
