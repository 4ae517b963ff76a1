/*
 * A card entry form: it collects card number, expiry and security code, and for guests also email
 * and phone. Text watchers reformat the card fields and recompute whether Save is enabled, a state
 * kept in saveButtonEnabled and shown only through the button's alpha. Logged-in users hand the
 * card to the view model, whose events are collected from the constructor: a client secret starts
 * card setup, whose outcome comes back through onActivityResult, and a card event returns the card
 * to the caller and navigates up. Guests get the card handed back directly with their details
 * under a separate request key. A card scanner, launched through a launcher registered in
 * onAttach, fills in the number.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.stripe.android.model.CardParams
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.EditTextString
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.applyTopInsetPadding
import com.welrivex.yourparkingspace.common.extensions.month
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.common.extensions.year
import com.welrivex.yourparkingspace.databinding.AddPaymentMethodFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.payments.CardParams as PaymentCardParams
import com.welrivex.yourparkingspace.ui.utils.addLoading
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import javax.inject.Inject

class AddPaymentMethodFragment : BaseFragment(R.layout.add_payment_method_fragment) {

    /**
     * Callers listen for these keys: ADD_PAYMENT_CARD_REQUEST carries a card under PAYMENT_CARD,
     * ADD_CARD_EXPRESS_REQUEST carries an ExpressCard under EXPRESS_CARD.
     */
    companion object {
        const val ADD_PAYMENT_CARD_REQUEST = "add_payment"
        const val PAYMENT_CARD = "payment_card"
        const val ADD_CARD_EXPRESS_REQUEST = "add_card_express_request"
        const val EXPRESS_CARD = "express_card"
    }

    private val binding: AddPaymentMethodFragmentBinding by ViewBinding { AddPaymentMethodFragmentBinding.bind(it) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: AddPaymentMethodViewModel by viewModels { viewModelFactory }

    private val args by navArgs<AddPaymentMethodFragmentArgs>()

    /**
     * Read once from the navigation args; it picks the toolbar title, whether the details group is
     * shown and which save path runs.
     */
    private val isLoggedIn: Boolean by lazy {
        args.isLoggedIn
    }

    /**
     * Each access reads the field's current text, so validation and the guest result always see
     * what is on screen.
     */
    private val email: String by EditTextString { binding.emailEditText }

    private val phone: String by EditTextString { binding.phoneEditText }

    /**
     * Collection pauses while the fragment is below STARTED, so handleEvent, which reads the
     * binding, runs while the view is up.
     */
    init {
        lifecycleScope.launchWhenStarted {
            viewModel.events
                .collect(::handleEvent)
        }
    }

    /**
     * Only lengths are checked, with no checksum. Spaces are stripped, so "4242 4242 4242 4242"
     * counts as 16. The expiry must be 5 characters, the "MM/YY" shape formatCardExpiry produces,
     * so "12/2" fails.
     */
    private fun areCardDetailsValid(): Boolean {
        val numberLength = binding.cardNumberEditText.text?.toString().orEmpty().filterNot { it.isWhitespace() }.length
        val expiry = binding.expiryEditText.text?.toString().orEmpty()
        val codeLength = binding.securityCodeEditText.text?.toString().orEmpty().length

        val numberValid = numberLength in 15..16
        val expiryValid = expiry.length == 5
        val codeValid = codeLength in 3..4
        return numberValid && expiryValid && codeValid
    }

    /**
     * Keeps digits and joins pairs with "/": typing "1225" yields "12/25". setText fires the
     * watcher again, and the equality check is what stops that from repeating forever. The cursor
     * is put at the end after each rewrite.
     */
    private fun EditText.formatCardExpiry() = text.filter(Char::isDigit)
        .chunked(2)
        .joinToString("/")
        .let { formatted -> if (!text.contentEquals(formatted)) {
            setText(formatted)
            setSelection(length())
        }}

    /**
     * Same scheme in groups of four: "42424242" becomes "4242 4242"; the equality check again ends
     * the re-entry from setText.
     */
    private fun EditText.formatCardNumber() = text.filter(Char::isDigit)
        .chunked(4)
        .joinToString(" ")
        .let { formatted -> if (!text.contentEquals(formatted)) {
            setText(formatted)
            setSelection(length())
        }}

    /**
     * Save is re-evaluated before every event, so after an error or cancel it reflects the current
     * fields again.
     */
    private fun handleEvent(event: AddPaymentMethodViewModel.PaymentEvent2) {
        updateSaveButtonState()
        when (event) {
            is AddPaymentMethodViewModel.PaymentEvent2.CardEvent -> {
                setFragmentResult(ADD_PAYMENT_CARD_REQUEST, bundleOf(PAYMENT_CARD to event.card))
                findNavController().navigateUp()
            }

            is AddPaymentMethodViewModel.PaymentEvent2.ClientSecretEvent -> viewModel.startCardSetup(this, event.secret)
            AddPaymentMethodViewModel.PaymentEvent2.ErrorEvent ->
                requireContext().showToast(R.string.error_add_card_failed)

            // A cancel needs nothing beyond the Save refresh above.
            AddPaymentMethodViewModel.PaymentEvent2.CancelledEvent -> {
            }
        }
    }

    /**
     * Only the number is copied. setText fires the card number watcher, which formats it and
     * passes it to the view model.
     */
    private fun handleScannedCard(card: CreditCard) {
        card.cardNumber?.let { number -> binding.cardNumberEditText.setText(number) }
    }

    /**
     * These extras configure the CardIO scanner; the scan result is read in the launcher callback
     * set up in onAttach.
     */
    private fun launchCardScanner() {
        Intent(requireContext(), CardIOActivity::class.java).apply {
            putExtra(
                "io.card.payment.guideColor",
                ContextCompat.getColor(requireContext(), R.color.green2DC98A)
            )
            putExtra("io.card.payment.hideLogo", true)
            putExtra("io.card.payment.requireExpiry", true)
            putExtra("io.card.payment.suppressManual", true)
            putExtra("io.card.payment.intentSenderIsPayPal", false)
            putExtra("io.card.payment.scanInstructions", getString(R.string.card_scan_instructions))
            putExtra("io.card.payment.suppressConfirmation", true)
        }.also(launcher::launch)
    }

    private fun onSaveClicked() {
        // Logged-in users save the card. Guests hand the card back to the caller together with
        // their email and phone. The number goes without the spaces that formatCardNumber inserts.
        val cardNumber = binding.cardNumberEditText.text.toString().filterNot { it.isWhitespace() }
        val expiryMonth = binding.expiryEditText.month()
        val expiryYear = binding.expiryEditText.year()
        val securityCode = binding.securityCodeEditText.text.toString()
        if (isLoggedIn) {
            viewModel.onSaveClicked(PaymentCardParams(cardNumber, expiryMonth, expiryYear, securityCode))
        } else {
            val cardParams = CardParams(cardNumber, expiryMonth, expiryYear, securityCode)
            // Only guests see the details group, so only they are validated. On failure the layout
            // errors keep Save dimmed until those fields are edited. A guest's card is handed back
            // with their email and phone, and the caller turns it into a token.
            if (validateUserDetails(binding)) {
                setFragmentResult(
                    ADD_CARD_EXPRESS_REQUEST, bundleOf(
                        EXPRESS_CARD to AddPaymentMethodViewModel.ExpressCard(
                            cardParams = cardParams,
                            email = email,
                            phone = phone
                        )
                    )
                )
                findNavController().navigateUp()
            }
        }
        // Save is dimmed after every attempt, including a failed guest validation. Editing any
        // field re-enables it through updateSaveButtonState, and for logged-in users the next view
        // model event does too.
        setSaveButtonEnabled(false)
    }

    /**
     * The button stays clickable whatever this holds; the click listener checks it. It starts
     * false, so clicks do nothing until the fields pass.
     */
    private var saveButtonEnabled = false

    private fun setSaveButtonEnabled(value: Boolean) {
        saveButtonEnabled = value
        val alpha = if (value) 1.0f else 0.6f
        binding.saveButton.alpha = alpha
    }

    private fun AddPaymentMethodFragmentBinding.setupUI() {
        toolbar.apply {
            applyTopInsetPadding()
            title = getString(if (isLoggedIn) R.string.add_payment_title else R.string.add_payment_details_title)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // Overlays a loading indicator tied to the view model's isLoading.
        root.addLoading(viewModel.isLoading, false)

        myDetailsGroup.visibility = if (isLoggedIn) View.GONE else View.VISIBLE

        // Clearing the error on edit matters because updateSaveButtonState treats any set error as
        // invalid; without it Save would stay dimmed after a failed check.
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                emailInputLayout.error = null
                updateSaveButtonState()
            }
        })

        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                phoneInputLayout.error = null
                updateSaveButtonState()
            }
        })

        // The view model is fed before formatting, so it first sees the raw text and then, through
        // the re-entry from setText, the spaced text.
        cardNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { viewModel.updateCardNumber(it.toString()) }
                cardNumberEditText.formatCardNumber()
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The expiry is reformatted as the user types; the formatted length is what
        // areCardDetailsValid checks.
        expiryEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                expiryEditText.formatCardExpiry()
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        securityCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        scanCardButton.setOnClickListener {
            launchCardScanner()
        }

        // Clicks are dropped unless the card and details checks last passed.
        saveButton.setOnClickListener {
            if (saveButtonEnabled) {
                onSaveClicked()
            }
        }

        // A null icon hides the image; otherwise the resource is shown.
        viewModel.cardIcon.observe(viewLifecycleOwner) { icon ->
            cardIcon.isVisible = icon != null
            icon?.let { cardIcon.setImageResource(it) }
        }
    }

    /**
     * Email and phone errors are only set by validateUserDetails, so blank guest details don't dim
     * Save before the first attempt. Logged-in users never get these errors, so for them only the
     * card checks count.
     */
    private fun updateSaveButtonState() {
        val detailsValid =
            (binding.emailInputLayout.error == null && binding.phoneInputLayout.error == null)
        setSaveButtonEnabled(areCardDetailsValid() && detailsValid)
    }

    /**
     * Uses the platform Patterns matchers. Errors are set on failure but never cleared here; the
     * text watchers clear them. The parameter shadows the binding property.
     */
    private fun validateUserDetails(binding: AddPaymentMethodFragmentBinding): Boolean {
        val isEmailValid = email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val isPhoneValid = phone.isNotBlank() && Patterns.PHONE.matcher(phone).matches()
        if (!isEmailValid)
            binding.emailInputLayout.error = getString(R.string.error_message_invalid_email)
        if (!isPhoneValid)
            binding.phoneInputLayout.error = getString(R.string.error_message_invalid_phone)
        return isEmailValid && isPhoneValid
    }


    /**
     * Assigned in onAttach, so it exists before the scan button can be tapped.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * The card setup started from handleEvent reports here; handleSetupIntent interprets the
     * request, and a card is only added when both the setup intent and the card number come back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.handleSetupIntent(requestCode, data) { setupIntent, cardNumber ->
            if (setupIntent != null && cardNumber != null) {
                viewModel.addAuthenticatedCard(setupIntent, cardNumber)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Injection comes first because viewModels reads the lateinit factory. Registering here also
     * meets the rule that registerForActivityResult is called before the fragment starts.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        coreComponent().inject(this)
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data = result.data ?: return@registerForActivityResult

                data.getParcelableExtra<CreditCard>("io.card.payment.scanResult")?.let(::handleScannedCard)
            }
    }

    /**
     * The binding delegate needs the created view, so the UI is wired here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setupUI()
    }
}
