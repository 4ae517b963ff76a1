/*
 * Shows the notification consent onboarding screen and, where the platform requires it, asks for
 * the runtime notification permission. Allow calls requestNotificationPermission, which completes
 * onboarding at once or launches the permission prompt; the prompt's result also completes
 * onboarding. Skip calls the view model's navigateHome. Home events from the view model navigate
 * to the home destination.
 */
package com.welrivex.yourparkingspace.onboarding.feature.notifications

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.onboarding.feature.common.OnboardingFragment
import com.welrivex.yourparkingspace.onboarding.feature.di.onboardingComponent
import unnamed.ConsentResources

class NotificationConsentFragment : OnboardingFragment(
    titleTextRes = ConsentResources.titleRes,
    titleTextColorSpanRes = ConsentResources.titleRes,
    descriptionTextRes = ConsentResources.bodyRes,
    imageRes = ConsentResources.imageRes,
    allowActionRes = ConsentResources.allowRes,
    skipActionRes = ConsentResources.skipRes
) {
    /**
     * onAttach sets this through onboardingComponent.inject, and the actions and the event
     * observer read it afterwards.
     */
    lateinit var viewModel: NotificationConsentViewModel

    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    init {
        // Register the permission launcher once the fragment reaches the created state.
        lifecycleScope.launch {
            whenCreated {
                notificationPermissionLauncher = registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    ::handlePermissionResult
                )
            }
        }
    }

    override val onActionAllow: () -> Unit
        get() = ::requestNotificationPermission

    /**
     * The getter reads viewModel each time it is accessed rather than at construction, when the
     * lateinit field is still unset.
     */
    override val onActionSkip: () -> Unit
        get() = viewModel::navigateHome

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        onboardingComponent.inject(this)
    }

    /**
     * The launcher calls this when the permission dialog closes, and it finishes onboarding the
     * same way as the early returns in requestNotificationPermission.
     */
    private fun handlePermissionResult(granted: Boolean) {
        viewModel.notificationOnboardingCompleted()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
    }

    private fun observeEvents() {
        // Binding to viewLifecycleOwner drops this observer when the view is destroyed, so a
        // recreated view does not receive events twice.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                NotificationConsentViewModel.NavigationEvent.Home ->
                    findNavController()
                        .navigate(NotificationConsentFragmentDirections.toHome())
            }
        }
    }

    fun requestNotificationPermission() {
        // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so there is nothing to ask
        // for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            viewModel.notificationOnboardingCompleted()
            return
        }
        // Check if notifications are already enabled, and if so skip over.
        val notificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        if (notificationsEnabled) {
            viewModel.notificationOnboardingCompleted()
            return
        }
        // This is reached only on API 33 or later while notifications are off.
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
