/*
 * Debug menu screen. The fragment gets its view-model factory and local notification manager from
 * the app component in onAttach and shows DebugMenuScreen inside a ComposeView. The screen's
 * callbacks go to the view model, the notification manager or navigation. A collector launched
 * from the constructor shows a toast when the view model reports that an expired recent search was
 * added.
 */
package com.welrivex.yourparkingspace.app.presentation.account.debugMenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.notifications.LocalNotificationManager
import javax.inject.Inject
import unnamed.DebugMenuScreen

class DebugMenuFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var notificationManager: LocalNotificationManager

    private val viewModel: DebugMenuViewModel by viewModels { viewModelFactory }

    init {
        // This is launched in init but runs only once the fragment reaches STARTED, which comes
        // after onAttach has injected viewModelFactory. The first read of the lazy viewModel
        // therefore finds the factory already set.
        lifecycleScope.launchWhenStarted {
            viewModel.actionFlow.collect { action ->
                if (action == DebugMenuViewModel.DebugMenuAction.AddExpiredSearchClicked) {
                    Toast.makeText(requireContext(), "Expired recent search added", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the ComposeView is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DebugMenuScreen(
                viewModel = viewModel,
                showTooltips = false,
                onSubmitLocalNotification = { bookingId, isCommercial, isMpp ->
                    notificationManager.showNotification(bookingId, isMpp, isCommercial)
                },
                onAddRecentSearchClick = { viewModel.onAddExpiredRecentSearchClick() },
                resetTooltips = {},
                onBackClick = { findNavController().navigateUp() }
            )
        }
    }
}
