/*
 * Builds the cancellation policy screen for a parking space from Remote Config text and the
 * navigation arguments. The list of policy categories is settled first, and then each category's
 * text and bullet points are fetched in that same order. The policies and pages lists therefore
 * line up index by index when they are handed to the screen.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class CancellationPolicyFragment : Fragment() {

    private val viewModel: CancellationPolicyFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val instance = FirebaseRemoteConfig.getInstance()
        // Holds Hourly or Airport first, then Monthly, then Seasonal only when supported; for
        // example, an airport space with seasonal support gives Airport, Monthly, Seasonal.
        val categories = buildList {
            add(if (viewModel.isAirportSpace) CancellationPolicyType.Airport else CancellationPolicyType.Hourly)
            add(CancellationPolicyType.Monthly)
            if (viewModel.supportsSeasonal) add(CancellationPolicyType.Seasonal)
        }
        // Read once per view creation, so Remote Config values fetched later do not reach a screen
        // already showing.
        val policies = categories.map { it.getPolicyTextAndBulletPoints(instance) }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CancellationPolicyScreen(
                    spaceTitle = viewModel.spaceTitle,
                    initialPolicyType = viewModel.selectedPolicyType,
                    policies = policies,
                    pages = categories,
                    onBackClick = { findNavController().navigateUp() }
                )
            }
        }
    }
}
