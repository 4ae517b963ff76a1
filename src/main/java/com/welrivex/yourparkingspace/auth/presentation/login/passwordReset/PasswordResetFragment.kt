/*
 * Bottom-sheet dialog where the user asks for a password reset by email address. The email field
 * is validated on every text change and again on submit, and only a valid address is passed to the
 * view model. When the view model's success event emits true, a check-email dialog opens for the
 * submitted address. The factory is injected in onAttach, so the lazily created view model must
 * not be touched before then.
 */
package com.welrivex.yourparkingspace.auth.presentation.login.passwordReset

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.welrivex.yourparkingspace.auth.R
import com.welrivex.yourparkingspace.auth.databinding.PasswordResetFragmentBinding
import com.welrivex.yourparkingspace.auth.di.authComponent
import com.welrivex.yourparkingspace.auth.presentation.common.BaseBottomSheetDialogFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.applyColor
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import com.welrivex.yourparkingspace.ui.utils.addLoading

import javax.inject.Inject

import unnamed.EditTextDelegate

class PasswordResetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "PasswordResetFragment"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access with the factory injected in onAttach.
     */
    private val viewModel: PasswordResetViewModel by viewModels {
        viewModelFactory
    }

    private val binding: PasswordResetFragmentBinding by ViewBinding { PasswordResetFragmentBinding.bind(it) }
    private val email by EditTextDelegate { binding.emailEditText }
    private var requestedEmail: String? = null

    init {
        // Lifecycle observers
        lifecycleScope.launchWhenStarted {
            viewModel.successDialogEvent.collect { successDialogEvent(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        authComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.password_reset_fragment, container)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setupDialogExpanded()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding delegate reads from the view, so UI setup waits until the view exists.
        binding.setupUi()
    }

    private fun PasswordResetFragmentBinding.setupUi() {
        titleText.applyColor(".", R.color.primary2DC98A)

        // Add listeners
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates the error on each keystroke instead of waiting for submit.
                isEmailErrorEnabled = !isEmailValid()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        submitButton.setOnClickListener {
            // Submit refreshes the error too, so an untouched empty field shows it.
            isEmailErrorEnabled = !isEmailValid()
            if (isEmailValid()) {
                // Keeps the sent address so later edits to the field don't change what the success
                // dialog shows.
                requestedEmail = email
                viewModel.requestPasswordReset(email)
            }
        }

        // Add loading overlay
        loadingComposeView.addLoading(viewModel.loading)
    }

    private fun successDialogEvent(show: Boolean) {
        // A false emission does nothing, so an already open dialog is not dismissed from here.
        if (show) {
            // The address is the one captured when the request was sent, falling back to the field
            // if none was captured.
            PasswordResetCheckEmailDialog.createInstance(requestedEmail ?: email).show(childFragmentManager, "PasswordResetCheckEmailDialog")
        }
    }

    private fun isEmailValid(): Boolean {
        // The whole text must match, so an empty field or a bare "a@" fails and shows the error.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private var isEmailErrorEnabled: Boolean
        get() = binding.emailInputLayout.isErrorEnabled
        set(value) {
            // True shows the invalid-email message and false clears it by setting null.
            binding.emailInputLayout.error = if (value) getString(R.string.error_message_invalid_email) else null
        }

}
