/*
 * Shows the login bottom sheet, turns its button taps into view-model calls and reacts to the view
 * model's event stream by navigating, opening links, showing toasts or running social sign-in.
 * Dependencies are injected in onAttach, which also attaches the social providers to this
 * fragment. A Google or Facebook tap disables both social buttons and notifies the view model, and
 * the ProviderSelected event it emits starts authentication here. A token from a successful
 * sign-in goes back to the view model, and the social buttons are re-enabled once authentication
 * returns.
 */
package com.welrivex.yourparkingspace.auth.presentation.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.auth.R
import com.welrivex.yourparkingspace.auth.databinding.LoginFragmentBinding
import com.welrivex.yourparkingspace.auth.AuthGraphDirections
import com.welrivex.yourparkingspace.auth.di.authComponent
import com.welrivex.yourparkingspace.auth.domain.models.SocialProvider
import com.welrivex.yourparkingspace.auth.presentation.common.BaseBottomSheetDialogFragment
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProvider
import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProviders
import com.welrivex.yourparkingspace.auth.presentation.login.LoginViewModel.LoginEvent
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.LoginType
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.applyTopInsetPadding
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.boldSubstring
import unnamed.colorSubstring
import unnamed.disableOnClick
import unnamed.underlineSubstring

class LoginFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var socialAuthProviders: SocialAuthProviders

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Built lazily from the injected factory, so it must not be read before onAttach has run
     * inject.
     */
    private val viewModel by viewModels<LoginViewModel> { viewModelFactory }
    private val binding by ViewBinding { LoginFragmentBinding.bind(it) }

    init {
        // Launched from the constructor on the fragment's lifecycle scope, not the view's.
        // repeatOnLifecycle collects only while the fragment is at least STARTED, cancels
        // collection when it drops below that, and starts a fresh collection on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is LoginEvent.LoginSucceeded -> showLoading(true)
                        is LoginEvent.LoginFailed -> {
                            Toast.makeText(requireActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show()
                            // Only the email button is re-enabled here; the Google and Facebook
                            // buttons are re-enabled by loginWithSocial.
                            binding.loginEmailButton.isEnabled = true
                        }
                        is LoginEvent.ProviderSelected -> loginWithSocial(event.provider)
                        is LoginEvent.SocialResultReceived -> {
                            Timber.d("Navigate to create or connect account")
                            // Records the provider's login type on the registration analytics
                            // event before moving to the social sign-up screen with the provider
                            // and its result.
                            analyticsManager.accountRegistrationEvent.loginType = event.provider.loginType()

                            findNavController().navigate(
                                LoginFragmentDirections.toSignupSocial(event.provider, event.result)
                            )
                        }
                        is LoginEvent.SocialAccountConflict -> Toast.makeText(requireContext(), "Social sign in conflict", Toast.LENGTH_SHORT).show()
                        is LoginEvent.LoginWithEmail -> {
                            findNavController()
                                .navigate(LoginFragmentDirections.openLoginFlow())
                        }
                        is LoginEvent.PrivacyPolicyClicked -> startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)))
                        )
                        is LoginEvent.TermsClicked -> startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url)))
                        )
                    }
                }
            }
        }
    }

    private fun loginWithSocial(provider: SocialProvider) {
        lifecycleScope.launch {
            // authenticate suspends until the provider answers. Only Success reaches the view
            // model; Canceled and Error fall through silently, with no message to the user.
            when (val result = socialAuthProviders.authenticate(provider)) {
                is SocialAuthProvider.Result.Success -> {
                    viewModel.onSocialAuthTokenReceived(provider,result)
                }
                is SocialAuthProvider.Result.Canceled -> {

                }
                is SocialAuthProvider.Result.Error -> {

                }
            }

            // Runs after every outcome, which undoes the disable done by the Google and Facebook
            // click handlers.
            setLoginButtonsEnabled(true)
        }
    }

    /**
     * The superclass builds the dialog and setupDialogExpanded is applied to it before it is
     * returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setupDialogExpanded()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_fragment, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        view.applyTopInsetPadding()

        termsLinkText.underlineSubstring()
        termsLinkText.setOnClickListener { viewModel.onTermsClicked() }

        privacyLinkText.underlineSubstring()
        privacyLinkText.setOnClickListener { viewModel.onPrivacyPolicyClicked() }

        // Colors the terms-and-privacy text with the link color.
        termsAndPrivacyText.colorSubstring(getString(R.string.terms_and_privacy_text), R.color.link_color)
        // The second call also colors the period that follows it.
        termsAndPrivacyText.colorSubstring(".", R.color.link_color)

        subtitleText.boldSubstring(getString(R.string.login_subtitle))

        loginEmailButton.disableOnClick {
            viewModel.onLoginWithEmail()
        }

        googleButton.setOnClickListener {
            setLoginButtonsEnabled(false)
            // The login analytics event is started with its type before the view model is called,
            // so it exists before the ProviderSelected event arrives.
            analyticsManager.initLoginEvent(LoginType.GOOGLE)
            viewModel.onLoginWithGoogle()
        }

        facebookButton.setOnClickListener {
            setLoginButtonsEnabled(false)
            analyticsManager.initLoginEvent(LoginType.FACEBOOK)
            viewModel.onLoginWithFacebook()
        }

        signUpButton.disableOnClick {
            findNavController().navigate(AuthGraphDirections.toSignupWithEmail())
        }

        // A result posted under this key re-enables the email and sign-up buttons that
        // disableOnClick turned off, so either can be tapped again.
        setFragmentResultListener("dialog_cancelled_request_key") { _, _ ->
            loginEmailButton.isEnabled = true
            signUpButton.isEnabled = true
        }
    }

    private fun setLoginButtonsEnabled(enable: Boolean) {
        binding.googleButton.isEnabled = enable
        binding.facebookButton.isEnabled = enable
    }

    /**
     * Hides the loading state that a LoginSucceeded event turned on when the sheet is cancelled.
     */
    override fun onCancel(dialog: DialogInterface) {
        showLoading(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with a null Intent are not forwarded, so the social providers only receive
        // results that carry data.
        if (data != null) {
            socialAuthProviders.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first because attach and the view model delegate both read injected
        // lateinit fields, and reading one before it is set throws.
        authComponent.inject(this)

        socialAuthProviders.attach(this)
    }

    companion object
}
