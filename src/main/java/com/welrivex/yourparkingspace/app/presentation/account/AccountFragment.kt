/*
 * Drives the account screen: once dependencies are injected in onAttach, it logs a screen view,
 * wires each menu row to a navigation action, dialog or activity launch, and mirrors the view
 * model's login state and hiyaCarView visibility into the layout. A coroutine started at
 * construction sends view model events to a toast handler while the fragment is started. Login
 * goes through a separate authentication graph, whose outcome comes back as a fragment result
 * under REQUEST_AUTHENTICATE. Logout needs confirmation in a dialog before the view model is told.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.AccountFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionDialog
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import unnamed.BottomNavVisible
import unnamed.showTextDialog

@BottomNavVisible
class AccountFragment : Fragment(R.layout.account_fragment) {

    /**
     * Both fields are filled by appComponent.inject in onAttach, so nothing may read them before
     * attach; the lazy viewModel and the screen-view log in onCreate depend on this.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Built lazily on first access with the injected factory, so the first read must come after
     * onAttach.
     */
    private val viewModel : AccountViewModel by viewModels { viewModelFactory }
    private val binding by ViewBinding(AccountFragmentBinding::bind)

    /**
     * Runs in the fragment's own lifecycle scope rather than the view's, so one collector lives
     * across view recreation. Collection only runs while the fragment is started, and by then
     * injection has happened and the lazy viewModel can be built.
     */
    init { lifecycleScope.launchWhenStarted { viewModel.events.collect { handleEvent(it) } } }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, so it is logged once per fragment instance and not again when only
        // the view is rebuilt on returning from the back stack.
        analyticsManager.logScreenView("Account Fragment", "account_screen")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        observeViewModel()
    }

    private fun onMyDetailsClick(view: View) {
        findNavController().navigate(AccountFragmentDirections.toMyDetails())
    }
    private fun onPaymentPreferencesClick(view: View) {
        findNavController().navigate(AccountFragmentDirections.toPaymentPreferences())
    }
    private fun onAppFeedbackClick(view: View) {
        openAppFeedback()
    }
    private fun onMyNotificationsClick(view: View) {
        findNavController().navigate(AccountFragmentDirections.toMyNotifications())
    }
    private fun onMyReferralCodesClick(view: View) {
        findNavController().navigate(AccountFragmentDirections.toMyReferralCodes())
    }
    private fun onHelpClick(view: View) {
        HelpSupportOptionDialog.createInstance().show(
            childFragmentManager,
            "HelpSupportOptionDialog"
        )
    }
    private fun onMyVehiclesClick(view: View) {
        findNavController().navigate(AccountFragmentDirections.toDriveTab())
    }
    private fun onHiyaCarClick(view: View) {
        findNavController().navigate(AccountFragmentDirections.toHiyaCarFragment())
    }

    fun observeViewModel() {
        // Observers are tied to the view lifecycle, so each onViewCreated registers fresh ones and
        // the old ones are dropped with the destroyed view, which avoids duplicate callbacks.
        viewModel.loggedIn.observe(viewLifecycleOwner) { loggedIn ->
            updateAuthButton(loggedIn)
        }
        viewModel.hiyaCarVisible.observe(viewLifecycleOwner) { visible ->
            binding.hiyaCarView.isVisible = visible
        }
    }

    private fun updateAuthButton(loggedIn: Boolean) {
        val buttonText: String
        // The listener is replaced on every login-state emission and captures that value, so a tap
        // acts on the latest observed state: true opens the logout dialog and false starts
        // authentication.
        binding.loginLogoutButton.setOnClickListener{
            if (loggedIn) showLogoutDialog() else authenticate()
        }

        if (loggedIn) {
            buttonText = getString(R.string.log_out)
        } else {
            buttonText = getString(R.string.log_in)
        }

        binding.loginLogoutButton.setText(buttonText)
    }

    // Opens the authentication flow and waits until it reports a result
    private fun authenticate() {
        lifecycleScope.launchWhenStarted {
            // Drops any result left under this key by an earlier attempt, so the listener
            // registered below cannot fire at once with a stale answer.
            clearFragmentResult("REQUEST_AUTHENTICATE")

            // The destination id is captured before navigating away so the screen can be restored
            // later; the !! throws if the controller has no current destination.
            val preAuthDestination = findNavController().currentDestination!!
            val preAuthDestinationId = preAuthDestination.id
            val deferredReturn = CompletableDeferred<Boolean>()

            findNavController().navigate(R.id.authentication_graph)

            setFragmentResultListener("REQUEST_AUTHENTICATE") { _, bundle ->
                clearFragmentResultListener("REQUEST_AUTHENTICATE")
                val authenticated = bundle.getBoolean("AUTHENTICATED", false)
                // On success, popBackStack with inclusive false removes the authentication screens
                // and leaves the remembered destination on top. A missing or false flag leaves the
                // back stack as it is.
                if (authenticated) findNavController().popBackStack(preAuthDestinationId, false)
                deferredReturn.complete(authenticated)
            }

            // Suspends until the listener completes the deferred; the boolean is not used after
            // that.
            deferredReturn.await()
        }
    }



    fun showLogoutDialog() {
        showTextDialog(
            message = getString(R.string.logout_title),
            positiveButtonText = R.string.logout_positive,
            negativeButtonText = R.string.logout_negative,
            positiveListener = { viewModel.onLogoutConfirmed() }
        )
    }

    // region Event Handler(s)
    private fun handleEvent(event: AccountViewModel.Event) {
        // Every event other than LoggedOut is treated as a failure and shows the generic error
        // toast; LoggedOut shows nothing here.
        if (event != AccountViewModel.Event.LoggedOut) {
            requireContext().showToast(R.string.error_message_generic)
        }
    }
    // endregion

    fun setupUI(binding: AccountFragmentBinding) = with(binding) {
        toolbar.applyInsets(fixedHeight = true)

        // Most rows are wired to member function references; only debugMenuView and
        // listSpaceButton use inline lambdas.
        myDetailsButton.setOnClickListener(this@AccountFragment::onMyDetailsClick)
        paymentPreferencesButton.setOnClickListener(this@AccountFragment::onPaymentPreferencesClick)
        appFeedbackButton.setOnClickListener(this@AccountFragment::onAppFeedbackClick)
        myNotificationsButton.setOnClickListener(this@AccountFragment::onMyNotificationsClick)
        myReferralCodesButton.setOnClickListener(this@AccountFragment::onMyReferralCodesClick)
        helpAndSupportButton.setOnClickListener(this@AccountFragment::onHelpClick)
        debugMenuView.setOnClickListener { findNavController().navigate(AccountFragmentDirections.toDebugMenu()) }
        myVehiclesButton.setOnClickListener(this@AccountFragment::onMyVehiclesClick)
        hiyaCarView.setOnClickListener(this@AccountFragment::onHiyaCarClick)

        // The space-owner portal asks for a login itself when the user is logged out.
        listSpaceButton.setOnClickListener { openSpaceOwnerActivity() }
    }

    fun openAppFeedback() {
        // setPopUpTo(account_fragment, false, true) pops everything above this screen and saves
        // its state before pushing the feedback destination, so repeated opens do not pile
        // feedback screens on top of each other.
        findNavController().navigate(
            AccountFragmentDirections.toAppFeedback(),
            NavOptions.Builder().setPopUpTo(R.id.account_fragment, false, true).build()
        )
    }

    private fun openSpaceOwnerActivity() {
        startActivity(SpaceOwnerActivity.createIntent(requireContext()))
    }
}
