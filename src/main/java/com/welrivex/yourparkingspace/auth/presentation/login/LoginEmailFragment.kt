/*
 * Runs email-and-password login inside a bottom-sheet dialog. Field values are read through
 * delegates, checked locally, and passed to LoginEmailViewModel only when both checks pass. The
 * view model's viewState drives the error banner and the loading overlay, and closes the dialog on
 * success. Cancelling through the button or by dismissing the sheet posts a
 * "dialog_cancelled_request_key" fragment result so the caller can tell a cancel apart from a
 * login. Dependencies are injected in onAttach, and they must be in place before the view is set
 * up.
 */
package com.welrivex.yourparkingspace.auth.presentation.login

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welrivex.yourparkingspace.auth.R
import com.welrivex.yourparkingspace.auth.databinding.LoginEmailFragmentBinding
import com.welrivex.yourparkingspace.auth.di.authComponent
import com.welrivex.yourparkingspace.auth.presentation.common.AuthViewState
import com.welrivex.yourparkingspace.auth.presentation.common.BaseBottomSheetDialogFragment
import com.welrivex.yourparkingspace.auth.presentation.common.FragmentAuthManager
import com.welrivex.yourparkingspace.auth.presentation.common.addLoading
import com.welrivex.yourparkingspace.auth.presentation.login.passwordReset.PasswordResetFragment
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.LoginType
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.hideKeyboard
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import com.welrivex.yourparkingspace.ui.model.AlertMessageType
import javax.inject.Inject
import unnamed.EditTextDelegate
import unnamed.StringRes
import unnamed.colorSubstring
import unnamed.setVisibleOrInvisible

class LoginEmailFragment : BaseBottomSheetDialogFragment() {

    private val binding by ViewBinding(LoginEmailFragmentBinding::bind)

    private val email by EditTextDelegate { binding.emailEditText }
    private val password by EditTextDelegate { binding.passwordEditText }

    /**
     * Uses Android's built-in email pattern, so an empty field fails as well as a malformed
     * address.
     */
    private fun isEmailValid() = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    /**
     * Only length is checked: "abcde" (5) fails and "abcdef" (6) passes.
     */
    private fun isPasswordValid() = password.length >= 6

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The lambda is evaluated lazily on first access, which happens in onViewCreated, after
     * onAttach has injected the factory.
     */
    private val viewModel: LoginEmailViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private fun observeViewModel(binding: LoginEmailFragmentBinding) {
        // Bound to viewLifecycleOwner so the observer is removed when the dialog's view is
        // destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) {
            // The error message shows after a failed login, and it turns invisible rather than gone
            // so the layout does not jump.
            binding.messageView.setVisibleOrInvisible(it is AuthViewState.Error, true)
            if (it is AuthViewState.Success) {
                // On success the screen reports the login and closes the dialog itself.
                FragmentAuthManager.setAuthResult(this, true)
                dismiss()
            }
        }
    }

    /**
     * Passing true picks the message from the current text: "" gives email_required and "abc"
     * gives email_unsupported. Passing false clears the error.
     */
    private fun showEmailError(value: Boolean) {
        binding.emailInputLayout.error = if (value) {
            getString(
                if (email.isEmpty()) {
                    StringRes.email_required
                } else {
                    StringRes.email_unsupported
                }
            )
        } else {
            null
        }
    }

    /**
     * Mirrors showEmailError: "" gives password_required, "123" gives password_too_short, and
     * false clears the error.
     */
    private fun showPasswordError(value: Boolean) {
        binding.passwordInputLayout.error = if (value) {
            getString(
                if (password.isEmpty()) {
                    StringRes.password_required
                } else {
                    StringRes.password_too_short
                }
            )
        } else {
            null
        }
    }

    private fun setupUI(binding: LoginEmailFragmentBinding) {
        binding.titleText.colorSubstring(".", R.color.highlight)
        binding.forgotPasswordText.setOnClickListener {
            val passwordResetFragment = PasswordResetFragment()
            passwordResetFragment.show(
                childFragmentManager,
                "PasswordResetFragment"
            )
        }
        // Submits on any IME action, whatever its id, and returns true so the event counts as
        // handled.
        binding.passwordEditText.setOnEditorActionListener { _, _, _ ->
            validateAndSubmit()
            binding.passwordEditText.hideKeyboard()
            true
        }
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any edit clears the email error, so it reappears only on the next submit attempt.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                showEmailError(false)
            }
        })
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                showPasswordError(false)
            }
        })

        binding.loginButton.setOnClickListener {
            // Logged before validation, so attempts rejected locally are still recorded.
            analyticsManager.initLoginEvent(LoginType.EMAIL)
            validateAndSubmit()
        }

        binding.cancelButton.setOnClickListener {
            // dismiss() does not trigger onCancel, so the cancel result has to be posted here as
            // well.
            setFragmentResult("dialog_cancelled_request_key", Bundle())
            dismiss()
        }

        // The banner text is set once up front, and the viewState observer only toggles its
        // visibility.
        binding.messageView.showMessage(
            AlertMessageType.ERROR,
            getString(StringRes.unexpected_error)
        )
    }

    private fun validateAndSubmit() {
        showEmailError(!isEmailValid())
        showPasswordError(!isPasswordValid())

        if (isEmailValid() && isPasswordValid()) {
            viewModel.onLoginWithEmail(email, password)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory and analyticsManager, which are needed by the viewModel delegate
        // and the login button.
        authComponent.inject(this)
    }

    // Tells the caller that the dialog was closed without logging in
    override fun onCancel(dialog: DialogInterface) {
        setFragmentResult("dialog_cancelled_request_key", Bundle())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            setupDialogExpanded()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.login_email_fragment, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are wired first, then the state observer, then the loading overlay, all on the
        // same viewState.
        setupUI(binding)
        observeViewModel(binding)
        binding.root.addLoading(viewModel.viewState)
    }
}
