/*
 * Hosts the notification settings screen as Compose content inside a fragment gated by
 * authentication. Dagger fills the view model factory in onAttach, before the lazily created view
 * model is first read. Settings are fetched only once the base class reports the user as
 * authenticated. The composable's back action pops the navigation stack.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myNotifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.AuthFragment
import javax.inject.Inject

class MyNotificationsFragment : AuthFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: MyNotificationsViewModel by viewModels { viewModelFactory }

    override fun onAuthenticated() {
        viewModel.fetchNotificationSettings()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first touched, because the lazy delegate reads the lateinit
        // factory and would throw if it were still unset.
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed, rather
            // than when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Inside the back lambda, this is the ComposeView, so the nav controller is looked
                // up through the view tree.
                MyNotifications(
                    viewModel = viewModel,
                    backAction = {
                        Navigation.findNavController(this).navigateUp()
                    }
                )
            }
        }
    }
}
