/*
 * Drives the email sign-up form. It reads six text fields through EditTextDelegate properties,
 * validates them when the create account button is pressed, and asks SignupEmailViewModel to
 * register. Dagger injection in onAttach must run before viewModel is first read, because the
 * viewModels delegate needs viewModelFactory. The view state LiveData then disables the button
 * while loading, logs the registration and sets a positive auth result on Success, and shows a
 * generic message on Error.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.auth.R
import com.welrivex.yourparkingspace.auth.databinding.SignupEmailFragmentBinding
import com.welrivex.yourparkingspace.auth.di.authComponent
import com.welrivex.yourparkingspace.auth.presentation.common.AuthViewState
import com.welrivex.yourparkingspace.auth.presentation.common.FragmentAuthManager
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.model.AlertMessageType
import javax.inject.Inject
import unnamed.EditTextDelegate

/**
 * Sign-up with email: name, email, mobile, password twice and the terms. A new account logs the
 * user in, which closes the authentication screens.
 */
class SignupEmailFragment : Fragment(R.layout.signup_email_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val viewModel: SignupEmailViewModel by viewModels { viewModelFactory }

    private val binding by ViewBinding(SignupEmailFragmentBinding::bind)

    private val firstName by EditTextDelegate { binding.firstNameEditText }
    private val lastName by EditTextDelegate { binding.lastNameEditText }
    private val email by EditTextDelegate { binding.emailEditText }
    private val phone by EditTextDelegate { binding.phoneEditText }
    private val password by EditTextDelegate { binding.passwordEditText }
    private val confirmPassword by EditTextDelegate { binding.confirmPasswordEditText }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory and analyticsManager; this runs before onViewCreated, where both
        // are first used.
        authComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createAccountButton.setOnClickListener { validateAndSubmit() }
        // Pops only this screen, unlike Success, which pops the whole authGraph.
        binding.loginButton.setOnClickListener { findNavController().popBackStack() }

        viewModel.viewState.observe(viewLifecycleOwner) {
            // The button is re-enabled for both Success and Error, so a failed attempt can be
            // retried.
            binding.createAccountButton.isEnabled = it != AuthViewState.Loading
            when (it) {
                AuthViewState.Success -> {
                    analyticsManager.logAccountRegistrationEvent()
                    // Recorded before leaving, so the auth result exists by the time the graph is
                    // popped.
                    FragmentAuthManager.setAuthResult(this, true)
                    // inclusive true removes the authGraph destination itself along with
                    // everything above it.
                    findNavController().popBackStack(R.id.authGraph, true)
                }
                // Every error shows the same generic text; no detail from the view model is
                // displayed here.
                AuthViewState.Error -> binding.messageView.showMessage(
                    AlertMessageType.ERROR, getString(R.string.error), getString(R.string.unexpected_error)
                )
                // Loading changes nothing beyond disabling the button above.
                AuthViewState.Loading -> Unit
            }
        }
    }

    /**
     * Every field is checked before sending, so all problems show at once.
     */
    private fun validateAndSubmit() {
        // An empty string fails this pattern too, so emailValid is false for empty input, while
        // the message below tells the two cases apart.
        val emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        binding.emailInputLayout.error = when {
            email.isEmpty() -> getString(R.string.email_required)
            !emailValid -> getString(R.string.error_message_invalid_email)
            else -> null
        }
        // Only the length is checked: "abc12" (5 characters) fails and "abc123" passes.
        val passwordValid = password.length >= 6
        binding.passwordInputLayout.error = when {
            password.isEmpty() -> getString(R.string.password_required)
            !passwordValid -> getString(R.string.password_too_short)
            else -> null
        }
        // Two empty fields match, so this check passes with no password; the empty password is
        // still caught by passwordValid.
        val passwordsMatch = password == confirmPassword
        binding.confirmPasswordInputLayout.error = if (passwordsMatch) null else getString(R.string.signup_passwords_do_not_match)
        // The checkbox errors are set on every attempt, so ticking a box clears its error the next
        // time the button is pressed.
        binding.termsError.isVisible = !binding.termsCheckbox.isChecked
        binding.privacyError.isVisible = !binding.privacyCheckbox.isChecked

        if (emailValid && passwordValid && passwordsMatch && binding.termsCheckbox.isChecked && binding.privacyCheckbox.isChecked) {
            // An empty phone is passed as null rather than as an empty string; the names are
            // passed as typed, even when empty.
            viewModel.register(email, password, firstName, lastName, phone.ifEmpty { null })
        }
    }
}
