/*
 * Shows the payment-card screen as Compose content, backed by a view model built from an injected
 * factory. Injection runs in onAttach, before anything reads the lazily created view model, and
 * the event collector started in init runs only once the fragment is started. Cards load when
 * authentication is reported. User actions from the composable either navigate or call deleteCard.
 * A card returned under fragment result "add_payment" goes to addCardAfterDefault, and error
 * events become text dialogs.
 */
package com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.AuthFragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.domain.account.usecase.DeletePaymentCard
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.payments.Card
import javax.inject.Inject
import unnamed.Strings
import unnamed.showTextDialog

class PaymentPreferencesFragment : AuthFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: PaymentPreferencesViewModel by viewModels {
        viewModelFactory
    }

    init {
        // launchWhenStarted keeps collection suspended while the fragment is below STARTED, so no
        // dialog is shown to a stopped fragment; it also delays the first viewModel read until
        // after onAttach has injected the factory.
        lifecycleScope.launchWhenStarted {
            viewModel.getEvents().collect {
                handleEvent(it)
            }
        }
    }

    override fun onAuthenticated() {
        viewModel.loadCards()
    }

    private fun handleEvent(event: PaymentPreferencesViewModel.PaymentPreferenceEvent) {
        when (event) {
            is PaymentPreferencesViewModel.PaymentPreferenceEvent.ErrorEvent -> {
                // ErrorWithMessage is matched first so its own message is shown as is; error types
                // not listed here fall through to the generic error string.
                when (val error = event.errorType) {
                    is ErrorWithMessage -> {
                        showTextDialog(error.message)
                    }
                    is DeletePaymentCard.Failed -> {
                        showTextDialog(getString(R.string.delete_payment_card_failed))
                    }
                    is GetPaymentCards.Failed -> {
                        showTextDialog(getString(R.string.get_payment_cards_failed))
                    }
                    else -> {
                        showTextDialog(getString(Strings.generic_error))
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before the viewModels delegate is first read, because viewModelFactory is
        // lateinit and reading it uninitialized throws.
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle rather than to window
            // detach, so it is released when the fragment's view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                PaymentPreferences(
                    viewModel = viewModel,
                    onAddPaymentMethodClicked = {
                        findNavController().navigate(PaymentEvents.addCardEvent())
                    },
                    onDeleteClicked = { card ->
                        viewModel.deleteCard(card)
                    },
                    backAction = {
                        findNavController().popBackStack()
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFragmentResultListener("add_payment") { _, bundle ->
            val card: Card? = bundle.getParcelable("payment_card")
            // A result bundle without a card under "payment_card" is ignored silently.
            card?.let { nonNullCard ->
                viewModel.addCardAfterDefault(nonNullCard)
            }
        }
    }
}
