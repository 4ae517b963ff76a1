/*
 * Hosts the app feedback screen as Compose content inside an AuthFragment. Dependencies are
 * injected in onAttach, and the view model is created lazily from the injected factory, so it must
 * not be read before attach. The screen gets the view model and two navigation callbacks. When
 * AuthFragment calls onAuthenticated, the view model fetches the email.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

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
import unnamed.NavActionIds

class AppFeedbackFragment : AuthFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: AppFeedbackViewModel by viewModels { viewModelFactory }

    /**
     * Injection runs after super.onAttach, so viewModelFactory is set before the lazy viewModels
     * delegate first reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // findParkingAction pops back to feedbackReturnDestination and keeps that
                // destination, because inclusive is false. backAction pops only the top entry.
                AppFeedback(
                    viewModel = viewModel,
                    findParkingAction = { findNavController().popBackStack(NavActionIds.feedbackReturnDestination, false) },
                    backAction = { findNavController().popBackStack() },
                )
            }
        }
    }


    override fun onAuthenticated() {
        viewModel.fetchEmail()
    }
}
