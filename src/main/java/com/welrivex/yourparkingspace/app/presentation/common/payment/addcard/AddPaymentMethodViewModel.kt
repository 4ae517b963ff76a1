/*
 * View model for a screen that adds a payment card. Card details go to onSaveClicked, which runs
 * the add use case on the io scheduler and turns each outcome into an Events value on a subject
 * the screen observes. A card in the result ends the flow. A setup secret instead is emitted as
 * SetupCard, for the screen to hand back to setupCard. The activity result then comes through
 * handleSetupIntent, whose success callback takes the same id and secret pair that
 * addAuthenticatedCard accepts. The loading flag is raised and cleared around each call, and the
 * typed card number drives the brand icon.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.addcard

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.CardLogos
import com.welrivex.yourparkingspace.domain.account.usecase.AddPaymentMethod
import com.welrivex.yourparkingspace.domain.express.GetCardToken
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.CardParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import timber.log.Timber

class AddPaymentMethodViewModel(
    private val schedulers: RxSchedulers,
    private val addPaymentMethod: AddPaymentMethod,
    private val getCardToken: GetCardToken
) : RxViewModel() {

    /**
     * A PublishSubject delivers only to current subscribers, so any event sent while the screen is
     * not subscribed is dropped rather than replayed.
     */
    private val eventsSubject = PublishSubject.create<Events>()
    val events: Observable<Events> = eventsSubject

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _cardNumber = MutableStateFlow("")
    /**
     * distinctUntilChanged makes the icon emit only when the logo changes, so typing more digits
     * of the same brand causes no redundant updates.
     */
    val cardIcon: LiveData<Int?> = _cardNumber
        .map(CardLogos::getLogoForNumber)
        .distinctUntilChanged()
        .asLiveData()

    /**
     * Second step after setup authentication; only a result that carries a card emits Success, and
     * a Success without a card sends no event.
     */
    fun addAuthenticatedCard(id: String, secret: String) {
        addPaymentMethod
            .addAuthenticatedCard(
                id,
                secret
            )
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnSubscribe {
                // doOnSubscribe runs on the thread that calls this method, before subscribeOn
                // switches threads, and LiveData.setValue needs the main thread, so this method
                // must be called from it.
                _loading.value = true
            }
            .doOnTerminate {
                // doOnTerminate sits after observeOn, so it runs on the ui scheduler for both
                // success and error.
                _loading.value = false
            }
            .subscribeBy(
                onError = {
                    eventsSubject.onNext(Events.FailedToAddCard)
                },
                onSuccess = { result ->
                    when (result) {
                        is Result.Success -> {
                            val card = result.value.card
                            if (card != null) {
                                eventsSubject.onNext(Events.Success(card))
                            }
                        }
                        is Result.Error -> {
                            eventsSubject.onNext(Events.FailedToAddCard)
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * First step of adding a card; the outcome is reported only through events, never returned.
     */
    fun onSaveClicked(
        cardNum: String,
        expiryMonth: Int,
        expiryYear: Int,
        code: String
    ) {
        addPaymentMethod
            .execute(CardParams(cardNum, expiryMonth, expiryYear, code))
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnSubscribe {
                _loading.value = true
            }
            .doOnTerminate {
                _loading.value = false
            }
            .subscribeBy(
                onError = {
                    Timber.e(it, "executing AddPaymentMethod")
                    eventsSubject.onNext(Events.FailedToAddCard)
                },
                onSuccess = { result ->
                    when (result) {
                        is Result.Success -> {
                            val card = result.value.card
                            if (card != null) {
                                eventsSubject.onNext(Events.Success(card))
                            } else {
                                // No card means the card needs further setup, so the client secret
                                // is passed on as SetupCard; if both card and secret are null, no
                                // event is sent.
                                val clientSecret = result.value.setupIntentClientSecret
                                if (clientSecret != null) {
                                    eventsSubject.onNext(Events.SetupCard(clientSecret))
                                }
                            }
                        }
                        is Result.Error -> {
                            // Validation error types become field-specific events so the screen
                            // can flag one input; any other error type becomes the generic
                            // failure.
                            when (result.type) {
                                AddPaymentMethod.InvalidNumber -> eventsSubject.onNext(Events.InvalidNumber)
                                AddPaymentMethod.InvalidExpiry -> eventsSubject.onNext(Events.InvalidExpiry)
                                AddPaymentMethod.InvalidSecurityCode -> eventsSubject.onNext(Events.InvalidCode)
                                else -> eventsSubject.onNext(Events.FailedToAddCard)
                            }
                        }
                        else -> {
                            eventsSubject.onNext(Events.FailedToAddCard)
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    fun updateCardNumber(number: String) {
        // Whitespace is stripped before logo lookup, so "4242 4242" is matched as "42424242".
        _cardNumber.value = number.filterNot { it.isWhitespace() }
    }

    // Express

    fun getCardToken(cardNum: String, expiryMonth: Int, expiryYear: Int, code: String) {
        // The coroutine runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch {
            _loading.value = true
            val result = getCardToken.execute(CardParams(cardNum, expiryMonth, expiryYear, code))
            // Loading is cleared before the event is sent, so a screen reacting to the event
            // already sees loading as false.
            _loading.value = false

            // A token result becomes CardToken, and the tokenization error type gets its own
            // event, separate from the validation errors.
            when (result) {
                is Result.Success -> eventsSubject.onNext(Events.CardToken(result.value))
                is Result.Error -> when (result.type) {
                    AddPaymentMethod.InvalidNumber -> eventsSubject.onNext(Events.InvalidNumber)
                    AddPaymentMethod.InvalidExpiry -> eventsSubject.onNext(Events.InvalidExpiry)
                    AddPaymentMethod.InvalidSecurityCode -> eventsSubject.onNext(Events.InvalidCode)
                    GetCardToken.CardTokenError -> eventsSubject.onNext(Events.TokenizationError)
                }
            }
        }
    }

    /**
     * Any failure the use case reports here becomes FailedToAddCard; onSuccess may be null, in
     * which case it is passed to the use case as null.
     */
    fun handleSetupIntent(requestCode: Int, data: Intent?, onSuccess: ((id: String, secret: String) -> Unit)? = null) {
        addPaymentMethod.handleSetupIntent(
            requestCode,
            data,
            onSuccess,
            {
                eventsSubject.onNext(Events.FailedToAddCard)
            }
        )
    }

    fun setupCard(fragment: AddPaymentMethodFragment, secret: String) {
        addPaymentMethod.setupCard(fragment, secret)
    }

    sealed class Events {
        class Success(val card: Card) : Events()
        class SetupCard(val secret: String) : Events()
        class CardToken(val token: String) : Events()
        object TokenizationError : Events()
        object InvalidNumber : Events()
        object InvalidExpiry : Events()
        object InvalidCode : Events()
        object FailedToAddCard : Events()
    }

    @Parcelize
    data class ExpressCard(
        val last4: String,
        val brand: String?,
        val token: String,
        val email: String,
        val phone: String
    ) : Parcelable
}
