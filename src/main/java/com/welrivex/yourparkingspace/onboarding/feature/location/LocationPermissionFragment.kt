/*
 * Shows the location onboarding screen and maps its two buttons to a permission request or a
 * preference check. Allow opens the system fine-location permission dialog, and its result goes to
 * the view model, which updates preferences and publishes an event. Skip asks the view model to
 * read the stored onboarding flag directly. After the view is created, the fragment observes the
 * view model's state and navigates to the granted or denied destination for each event. Injection
 * in onAttach must come before any handler or observer reads viewModel.
 */
package com.welrivex.yourparkingspace.onboarding.feature.location

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.onboarding.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.onboarding.feature.common.OnboardingFragment
import com.welrivex.yourparkingspace.onboarding.feature.di.onboardingComponent

class LocationPermissionFragment :
    OnboardingFragment(R.string.allowLocationTransitionTitle, R.string.allowLocationTitle, R.string.allowLocationNoticeText, R.drawable.img_location_marketing, R.string.AllowLocation, R.string.RemindMeLater) {

    @Inject
    lateinit var viewModel: LocationPermissionViewModel

    private lateinit var locationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Returned from a getter as a function reference, so the base class calls
     * requestLocationPermission each time Allow is used.
     */
    override val onActionAllow: () -> Unit
        get() = ::requestLocationPermission

    /**
     * Evaluated only when the base class asks for the handler, so viewModel is read after
     * injection rather than at construction, when the lateinit is still unset.
     */
    override val onActionSkip: () -> Unit
        get() = viewModel::checkPreferences

    init {
        // The launcher is registered once the fragment reaches the CREATED state.
        lifecycleScope.launch {
            whenCreated {
                locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    handlePermissionResult(isGranted)
                }
            }
        }
    }

    /**
     * Records the step as handled through the view model, which then publishes an event that
     * observeEvents turns into navigation.
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        viewModel.acceptLocationPermission()
    }

    private fun observeEvents() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view. A new view
        // receives the latest stored event immediately and navigates with it.
        viewModel.state.observe(viewLifecycleOwner) { handleEvent(it) }
    }

    private fun handleEvent(event: LocationPermissionViewModel.PermissionEvent) = when (event) {
        LocationPermissionViewModel.PermissionEvent.GrantedEvent -> LocationNavigation.grantedAction()
        LocationPermissionViewModel.PermissionEvent.DeniedEvent -> LocationNavigation.deniedAction()
    }.let { findNavController().navigate(it) }

    private fun requestLocationPermission() {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION

        // The launcher must already have been assigned by the CREATED block in init, or the
        // lateinit access throws.
        locationPermissionLauncher.launch(permission)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so viewModel is set before observeEvents uses it.
        onboardingComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvents()
    }
}
