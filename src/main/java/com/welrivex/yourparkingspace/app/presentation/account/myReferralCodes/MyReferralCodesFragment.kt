/*
 * Shows the user's referral codes as Compose content inside a fragment gated by authentication.
 * After injection in onAttach, vouchers are fetched once the base class reports the user as
 * authenticated. The view model's entry LiveData is observed from onViewCreated. Whenever an entry
 * arrives in the Valid state, the injected requester is asked to consider an app review.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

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
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import javax.inject.Inject

class MyReferralCodesFragment : AuthFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var reviewRequester: AppReviewRequester

    override val viewModel: MyReferralCodesViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyReferralCodes(
                    viewModel = viewModel,
                    backAction = { findNavController().navigateUp() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observation is bound to viewLifecycleOwner, so the observer is dropped when the view is
        // destroyed and added again when the view is recreated.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.entry.observe(viewLifecycleOwner) { entry ->
            if (entry.state is MyReferralCodesViewModel.EntryStatus.Valid) {
                // Runs for every emission whose state is Valid. LiveData also hands its latest
                // value to a newly attached observer, so a recreated view with a Valid entry
                // reaches this call again.
                reviewRequester.requestReviewIfApplicable(requireActivity(), "review_action_referral_code_added")
            }
        }
    }

    override fun onAuthenticated() {
        viewModel.fetchUserVouchers()
    }
}
