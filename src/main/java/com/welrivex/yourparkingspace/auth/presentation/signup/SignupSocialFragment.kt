/*
 * Shows the form that completes a sign-up after a social login, prefilled with the first name,
 * last name and email from the login result in the navigation arguments. Create account first
 * shows an error under each unticked terms or privacy box. Only when both boxes are ticked does it
 * store the typed details in the view model and start the login with the provider and token from
 * the arguments. The view model's state then drives the screen: Success reports a positive auth
 * result and leaves the auth flow, while Error, like any emitted update failure, shows a generic
 * error.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.auth.R
import com.welrivex.yourparkingspace.auth.databinding.SignupSocialFragmentBinding
import com.welrivex.yourparkingspace.auth.di.authComponent
import com.welrivex.yourparkingspace.auth.presentation.common.AuthViewState
import com.welrivex.yourparkingspace.auth.presentation.common.FragmentAuthManager
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.model.AlertMessageType
import javax.inject.Inject
import unnamed.EditTextDelegate

/**
 * Sign-up completion after a social login that has no account yet: the details the provider gave
 * are filled in, and creating the account logs the user in with the provider's token.
 */
class SignupSocialFragment : Fragment(R.layout.signup_social_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SignupSocialViewModel by viewModels { viewModelFactory }

    private val binding by ViewBinding(SignupSocialFragmentBinding::bind)

    private val args by lazy { SignupSocialFragmentArgs.fromBundle(requireArguments()) }

    private val firstName by EditTextDelegate { binding.firstNameEditText }
    private val lastName by EditTextDelegate { binding.lastNameEditText }
    private val email by EditTextDelegate { binding.emailEditText }
    private val phone by EditTextDelegate { binding.phoneEditText }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onViewCreated, because the viewModels delegate
        // reads viewModelFactory the first time viewModel is used.
        authComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstNameEditText.setText(args.result.firstName)
        binding.lastNameEditText.setText(args.result.lastName)
        binding.emailEditText.setText(args.result.email)

        binding.createAccountButton.setOnClickListener {
            binding.termsError.isVisible = !binding.termsCheckbox.isChecked
            binding.privacyError.isVisible = !binding.privacyCheckbox.isChecked
            if (binding.termsCheckbox.isChecked && binding.privacyCheckbox.isChecked) {
                viewModel.userDetails = SignupSocialViewModel.User(firstName, lastName, email, phone)
                viewModel.loginSocial(args.provider, args.result.token)
            }
        }
        binding.loginButton.setOnClickListener {
            viewModel.cancelSignUp()
            findNavController().popBackStack()
        }

        viewModel.state.observe(viewLifecycleOwner) {
            // The button is disabled only while the state is Loading, so a second tap cannot start
            // another login meanwhile. showError re-enables it, including for failures that arrive
            // through updateFailures rather than this state.
            binding.createAccountButton.isEnabled = it != AuthViewState.Loading
            when (it) {
                AuthViewState.Success -> {
                    FragmentAuthManager.setAuthResult(this, true)
                    // Inclusive popping removes the auth graph itself along with every screen
                    // above it.
                    findNavController().popBackStack(R.id.authGraph, true)
                }
                AuthViewState.Error -> showError()
                AuthViewState.Loading -> Unit
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.updateFailures.collect { showError() }
        }
    }

    private fun showError() {
        binding.createAccountButton.isEnabled = true
        binding.messageView.showMessage(AlertMessageType.ERROR, getString(R.string.unexpected_error))
    }
}
