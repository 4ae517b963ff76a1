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
import kotlin.reflect.KFunction0
import kotlinx.coroutines.launch
import unnamed.ConsentResources
import unnamed.OnboardingFragment
import unnamed.StyleIds
import unnamed.onboardingComponent

class NotificationConsentFragment : OnboardingFragment(
    title = ConsentResources.titleRes,
    body = ConsentResources.bodyRes,
    image = ConsentResources.imageRes,
    buttonTextStyle = StyleIds.styleAlternate,
    allowAction = ConsentResources.allowRes,
    skipAction = ConsentResources.skipRes
) {
    lateinit var viewModel: AccountViewModel

    private lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * registerForActivityResult must run before the fragment is started, so it is deferred to the
     * created state rather than run in the constructor.
     */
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

    override fun getAllowAction(): KFunction0<Unit> = ::requestNotificationPermission

    /**
     * This reads viewModel when called, so it fails if called before onAttach has injected it.
     */
    override fun getSkipAction(): KFunction0<Unit> = viewModel::navigateHome

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onViewCreated and the actions use viewModel.
        onboardingComponent(this).inject(this)
    }

    private fun handlePermissionResult(granted: Boolean) {
        viewModel.allowNotifications()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
    }

    private fun observeEvents() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // rebuilt view does not add a second one.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                AccountViewModel.Event.NavigateHome ->
                    findNavController()
                        .navigate(AddExtrasDirections.actionHome())
            }
        }
    }

    fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is only a runtime permission from API 33, so older versions record
        // consent without prompting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            viewModel.allowNotifications()
            return
        }
        // Check if notifications are already enabled, and if so skip over.
        val notificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        if (notificationsEnabled) {
            viewModel.allowNotifications()
            return
        }
        // The result arrives in handlePermissionResult.
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
