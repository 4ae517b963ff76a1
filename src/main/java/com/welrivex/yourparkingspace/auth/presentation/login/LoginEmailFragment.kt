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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welrivex.yourparkingspace.common.analytics.models.LoginType
import javax.inject.Inject
import unnamed.AnalyticsManager
import unnamed.BaseFragment2
import unnamed.ColorRes
import unnamed.DialogUtils
import unnamed.EditTextDelegate
import unnamed.FragmentViewBinding
import unnamed.InjectionHelper
import unnamed.LayoutRes
import unnamed.LoginEmailFragmentBinding
import unnamed.LoginEmailViewModel
import unnamed.LoginState
import unnamed.MessageType
import unnamed.NavigationHelper
import unnamed.PasswordResetFragment
import unnamed.StringRes
import unnamed.ViewBinder
import unnamed.colorSubstring
import unnamed.disableOnClick
import unnamed.emptyBundle
import unnamed.hideKeyboard
import unnamed.setResult
import unnamed.setVisibleOrInvisible

class LoginEmailFragment : BaseFragment2() {

    private val binding by FragmentViewBinding(LoginEmailFragmentBinding::bind)

    private val email by EditTextDelegate { binding.emailEditText }
    private val password by EditTextDelegate { binding.passwordEditText }

    /**
     * Uses Android's built-in email pattern, so an empty field also counts as invalid.
     */
    private fun isEmailValid() = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    /**
     * At least six characters: "12345" fails and "123456" passes.
     */
    private fun isPasswordValid() = password.length >= 6

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: LoginEmailViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private fun observeViewModel(binding: LoginEmailFragmentBinding) {
        viewModel.loginState.observe(viewLifecycleOwner) {
            // The message view only shows while loading, and it turns invisible rather than gone
            // so the layout does not jump.
            binding.messageView.setVisibleOrInvisible(it is LoginState.Loading, invisible = true)
            if (it is LoginState.Success) {
                // On success the screen navigates up and closes the dialog itself.
                NavigationHelper.navigateUp(this, true)
                dismiss()
            }
        }
    }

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
        binding.titleText.colorSubstring(".", ColorRes.highlight)
        binding.forgotPasswordText.disableOnClick()
        binding.forgotPasswordText.setOnClickListener {
            val passwordResetFragment = PasswordResetFragment()
            passwordResetFragment.show(
                childFragmentManager,
                "PasswordResetFragment"
            )
        }
        binding.passwordEditText.setOnEditorActionListener { _, _, _ ->
            validateAndSubmit()
            hideKeyboard(binding.passwordEditText)
            // Returning true consumes the editor action.
            true
        }
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the error, and it is checked again only on submit.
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
            // The login is tracked on every tap, even when validation then fails, but the keyboard
            // action path is not tracked.
            analyticsManager.trackLogin(LoginType.EMAIL)
            validateAndSubmit()
        }

        binding.cancelButton.setOnClickListener {
            // Uses the same key as onCancel so that the caller sees one signal for both ways of
            // closing without logging in.
            setResult("dialog_cancelled_request_key", emptyBundle())
            dismiss()
        }

        binding.messageView.showMessage(
            MessageType.ERROR,
            getString(StringRes.unexpected_error)
        )
    }

    private fun validateAndSubmit() {
        // Both fields are checked before submitting so that every problem shows at once.
        showEmailError(!isEmailValid())
        showPasswordError(!isPasswordValid())

        if (isEmailValid() && isPasswordValid()) {
            viewModel.login(email, password)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before the lazy viewModel is first read, because its
        // factory is a lateinit field that would throw if unset.
        InjectionHelper.get(this).inject(this)
    }

    // Tells the caller that the dialog was closed without logging in
    override fun onCancel(dialog: DialogInterface) {
        setResult("dialog_cancelled_request_key", emptyBundle())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            DialogUtils.configure(this)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.login_email_fragment, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        observeViewModel(binding)
        ViewBinder.bind(binding.root, viewModel.loginState)
    }
}
