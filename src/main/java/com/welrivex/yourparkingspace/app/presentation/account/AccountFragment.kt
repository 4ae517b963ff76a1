package com.welrivex.yourparkingspace.app.presentation.account

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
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
import com.welrivex.yourparkingspace.app.presentation.spaceowner.SpaceOwnerActivity
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import unnamed.AnalyticsManager
import unnamed.AppInjector
import unnamed.AuthButton
import unnamed.FragmentScreen
import unnamed.FragmentViewBindingDelegate
import unnamed.HelpSupportOptionDialog
import unnamed.applyInsets
import unnamed.navigateSafely
import unnamed.shareText
import unnamed.showTextDialog
import unnamed.showToast
import unnamed.AccountFragmentBinding

@FragmentScreen
class AccountFragment : Fragment(R.layout.account_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val viewModel : AccountViewModel by viewModels { viewModelFactory }
    private val binding by FragmentViewBindingDelegate(AccountFragmentBinding::bind)

    /**
     * Registered once per fragment instance on its own lifecycle, not the view's, so events are
     * only handled while the fragment is at least STARTED.
     */
    init { lifecycleScope.launchWhenStarted { viewModel.events().collect { handleEvent(it) } } }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which uses analyticsManager, and before viewModel is first
        // read, which needs viewModelFactory.
        AppInjector.from(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsManager.trackScreen("Account Fragment", "account_screen")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        observeViewModel()
    }

    private fun onFirstMenuClick(it: View) {
        findNavController().navigateSafely(AddExtrasDirections.toBookings())
    }
    private fun onSecondMenuClick(it: View) {
        findNavController().navigateSafely(AddExtrasDirections.toSavedCards())
    }
    private fun onSettingsClick(it: View) {
        openSettings()
    }
    private fun onThirdMenuClick(it: View) {
        findNavController().navigateSafely(AddExtrasDirections.toReceipts())
    }
    private fun onFourthMenuClick(it: View) {
        findNavController().navigateSafely(AddExtrasDirections.toPaymentHistory())
    }
    private fun onHelpClick(it: View) {
        HelpSupportOptionDialog.newInstance(
            supportEnabled = viewModel.isSupportEnabled()
        ).show(
            childFragmentManager,
            "HelpSupportOptionDialog"
        )
    }
    private fun onShareClick(it: View) {
        shareText(requireContext(), getString(R.string.share_message))
    }
    private fun onFifthMenuClick(it: View) {
        findNavController().navigate(AddExtrasDirections.toVehicles())
    }
    private fun onSixthMenuClick(it: View) {
        findNavController().navigate(AddExtrasDirections.toHelp())
    }

    fun observeViewModel() {
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed.
        viewModel.isLoggedIn().observe(viewLifecycleOwner) { loggedIn ->
            updateAuthButton(loggedIn)
        }
        viewModel.isHiyaVisible().observe(viewLifecycleOwner) { visible ->
            binding.hiyaCarView.isVisible = visible
        }
    }

    private fun updateAuthButton(loggedIn: Boolean) {
        val buttonText: String
        // The listener captures the current loggedIn value, so it is replaced on every login state
        // change.
        binding.authButton.setOnClickListener{
            if (loggedIn) showLogoutDialog() else authenticate()
        }

        if (loggedIn) {
            buttonText = getString(R.string.log_out)
        } else {
            buttonText = getString(R.string.log_in)
        }

        binding.authButton.text = buttonText
    }

    // Opens the authentication flow and waits until it reports a result
    private fun authenticate() {
        lifecycleScope.launchWhenStarted {
            // Clears any stored result first, so a result left by an earlier flow can't reach the
            // listener below as soon as it is set.
            clearFragmentResult("REQUEST_AUTHENTICATE")

            // Captured before navigating so a successful login can return here. This throws if the
            // controller has no current destination.
            val preAuthDestination = findNavController().currentDestination!!
            val preAuthDestinationId = preAuthDestination.id
            val deferredReturn = CompletableDeferred<Boolean>()

            findNavController().navigate(R.id.authentication_graph)

            setFragmentResultListener("REQUEST_AUTHENTICATE") { _, bundle ->
                clearFragmentResultListener("REQUEST_AUTHENTICATE")
                val authenticated = bundle.getBoolean("AUTHENTICATED", false)
                // Only a successful login pops back. The pre-auth destination itself stays on the
                // stack. On failure the back stack is left as the auth flow left it.
                if (authenticated) findNavController().popBackStack(preAuthDestinationId, false)
                deferredReturn.complete(authenticated)
            }

            // Keeps this coroutine suspended until the listener reports a result. It pauses while
            // the fragment is stopped.
            deferredReturn.await()
        }
    }



    fun showLogoutDialog() {
        showTextDialog(
            title = getString(R.string.logout_title),
            positiveButtonTextId = R.string.logout_positive,
            negativeButtonTextId = R.string.logout_negative,
            neutralButtonTextId = android.R.string.cancel,
            positiveButtonCallback = { viewModel.logout() }
        )
    }

    // region Event Handler(s)
    private fun handleEvent(event: AccountViewModel.Event) {
        if (event == AccountViewModel.Event.ShowErrorToast) {
            showToast(requireContext(), R.string.error_message_generic)
        }
    }
    // endregion

    fun setupUI(binding: AccountFragmentBinding) = with(binding) {
        toolbar.applyInsets(top = true)

        firstMenu.setOnClickListener(this@AccountFragment::onFirstMenuClick)
        secondMenu.setOnClickListener(this@AccountFragment::onSecondMenuClick)
        settings.setOnClickListener(this@AccountFragment::onSettingsClick)
        thirdMenu.setOnClickListener(this@AccountFragment::onThirdMenuClick)
        fourthMenu.setOnClickListener(this@AccountFragment::onFourthMenuClick)
        help.setOnClickListener(this@AccountFragment::onHelpClick)
        share.setOnClickListener(this@AccountFragment::onShareClick)
        fifthMenu.setOnClickListener(this@AccountFragment::onFifthMenuClick)
        hiyaCarView.setOnClickListener(this@AccountFragment::onSixthMenuClick)

        // Read once when the view is set up. Later changes are not observed.
        spaceOwnerButton.isVisible = viewModel.isSpaceOwnerEnabled()
        // Ties disposal of the composition to the fragment's view lifecycle.
        spaceOwnerButton.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        spaceOwnerButton.setContent {
            AuthButton {
                // Users who are not space owners are sent through authentication instead.
                if (viewModel.isSpaceOwner()) {
                    openSpaceOwnerActivity()
                } else {
                    authenticate()
                }
            }
        }
    }

    fun openSettings() {
        findNavController().navigateSafely(
            AddExtrasDirections.toSettings(),
            NavOptions.Builder().setPopUpTo(R.id.account_fragment, false, true).build()
        )
    }

    private fun openSpaceOwnerActivity() {
        startActivity(SpaceOwnerActivity.newIntent(requireContext()))
    }
}
