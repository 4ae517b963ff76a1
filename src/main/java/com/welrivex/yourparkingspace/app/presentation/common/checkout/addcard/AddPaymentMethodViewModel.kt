/*
 * Runs the add-card screen. It turns the typed card number into a brand icon, saves cards through
 * AddPaymentMethod, and reports each outcome as a one-shot event alongside a loading flag. A save
 * yields either a stored card or a setup intent secret. With a secret, the screen calls
 * startCardSetup, then passes the returned result to handleSetupIntent, and addAuthenticatedCard
 * takes an id and secret to complete the add. Event sends and loading-flag writes run in
 * viewModelScope on mainDispatcher.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardParams
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.usecase.AddPaymentMethod
import com.welrivex.yourparkingspace.domain.payments.Card
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import unnamed.CardBrands
import com.welrivex.yourparkingspace.domain.payments.CardParams as PaymentCardParams

class AddPaymentMethodViewModel(
    private val addPaymentMethod: AddPaymentMethod,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * A rendezvous channel with no buffer: each event goes to one collector only, and send
     * suspends until it is collected, so the loading flag stays true until then.
     */
    private val eventChannel: Channel<PaymentEvent2> = Channel()
    val events: Flow<PaymentEvent2> = eventChannel.receiveAsFlow()

    private val loadingState = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loadingState

    private val _cardNumber = MutableStateFlow("")
    /**
     * distinctUntilChanged stops re-emission while extra digits keep mapping to the same brand id,
     * or to null.
     */
    val cardIcon: LiveData<Int?> = _cardNumber
        .map { number ->
            // No icon until the digits name a brand; a known brand shows its logo.
            CardBrand.fromCardNumber(number)
                .takeIf { it != CardBrand.Unknown }
                ?.let { CardBrands.findBrandId(it.code) }
        }
        .distinctUntilChanged()
        .asLiveData()

    /**
     * Whitespace is dropped, so "4242 4242" is matched the same as "42424242".
     */
    fun updateCardNumber(number: String) {
        _cardNumber.value = number.filterNot { it.isWhitespace() }
    }

    /**
     * Returns the Job. If a success carries neither a card nor a secret, no event is sent and only
     * the loading flag is reset.
     */
    fun onSaveClicked(cardParams: PaymentCardParams) = viewModelScope.launch(mainDispatcher) {
        loadingState.value = true

        when (val paymentResult = addPaymentMethod.execute(cardParams)) {
            is Result.Success -> {
                // Without a stored card, the setup intent secret is passed on instead
                paymentResult.value!!.card?.let {
                    eventChannel.send(PaymentEvent2.CardEvent(it))
                } ?: paymentResult.value!!.setupIntentClientSecret?.let {
                    eventChannel.send(PaymentEvent2.ClientSecretEvent(it))
                }
            }
            is Result.Error -> {
                eventChannel.send(PaymentEvent2.ErrorEvent)
            }
        }

        loadingState.value = false
    }

    fun startCardSetup(fragment: AddPaymentMethodFragment, secret: String) {
        addPaymentMethod.setupCard(fragment, secret)
    }

    /**
     * The error callback is a plain lambda, so it launches a coroutine to send ErrorEvent;
     * onSuccess is passed through as given.
     */
    fun handleSetupIntent(requestCode: Int, data: Intent?, onSuccess: ((String, String) -> Unit)?) {
        addPaymentMethod.handleSetupIntent(requestCode, data, onSuccess) {
            viewModelScope.launch(mainDispatcher) {
                eventChannel.send(PaymentEvent2.ErrorEvent)
            }
        }
    }

    fun addAuthenticatedCard(
        id: String,
        secret: String
    ) = viewModelScope.launch(mainDispatcher) {
        loadingState.value = true

        // Unlike onSaveClicked, a success here with no card sends no event and has no secret
        // fallback.
        when (val paymentResult = addPaymentMethod.addAuthenticatedCard(id, secret)) {
            is Result.Success -> {
                paymentResult.value!!.card?.let {
                    eventChannel.send(PaymentEvent2.CardEvent(it))
                }
            }
            is Result.Error -> {
                eventChannel.send(PaymentEvent2.ErrorEvent)
            }
        }

        loadingState.value = false
    }

    /**
     * Parcelable, so Stripe card params with email and phone can travel through a Bundle or
     * Intent.
     */
    @Parcelize
    data class ExpressCard(
        val cardParams: CardParams,
        val email: String,
        val phone: String
    ) : Parcelable

    /**
     * The kinds of event that events delivers to the screen, each consumed once.
     */
    sealed class PaymentEvent2 {
        object ErrorEvent : PaymentEvent2()
        class CardEvent(val card: Card) : PaymentEvent2()
        object CancelledEvent : PaymentEvent2()
        class ClientSecretEvent(val secret: String) : PaymentEvent2()
    }
}
