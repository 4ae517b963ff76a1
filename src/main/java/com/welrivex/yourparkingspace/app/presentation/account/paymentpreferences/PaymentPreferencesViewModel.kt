/*
 * Keeps the user's saved payment cards for a payment-preferences screen and reports failures as
 * one-off events. loadCards and deleteCard run use cases in viewModelScope and write the result
 * into mutableCards, which the screen observes through getCards. While a delete runs the list is
 * null, and the earlier list comes back if the delete fails. Errors travel through a channel read
 * via getEvents, so each ErrorEvent reaches one collector once.
 */
package com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.common.AuthViewModel
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.usecase.DeletePaymentCard
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.payments.Card

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class PaymentPreferencesViewModel(
    private val getPaymentCards: GetPaymentCards,
    private val deletePaymentCard: DeletePaymentCard,
    override val appState: AppState,
) : AuthViewModel(appState) {

    /**
     * Default rendezvous channel: send suspends the calling coroutine until a collector of
     * getEvents takes the event.
     */
    private val events = Channel<PaymentPreferenceEvent>()

    private val eventFlow = events.receiveAsFlow()
    private val mutableCards = MutableLiveData<List<Card>?>(null)
    private val cards: LiveData<List<Card>?> = mutableCards

    // Merges with the current cards, drops duplicate ids and puts the default card first
    fun mergeAndSortCards(newCards: List<Card>) {
        val oldCards = mutableCards.value ?: emptyList<Card>()
        val list = oldCards.toMutableList()
        list.addAll(newCards)
        // distinctBy keeps the first copy of an id, so a card already held wins over a new one
        // with the same id; the sort is stable, so order inside the default and non-default groups
        // is kept.
        val merged = list.distinctBy { it.id }.sortedWith(DefaultFirstComparator())
        mutableCards.value = merged
    }

    // Inserts right after the default card, or at the front when there is none
    fun addCardAfterDefault(card: Card) {
        var i = (mutableCards.value ?: emptyList<Card>()).indexOfFirst { it.default }
        val list = (mutableCards.value ?: emptyList<Card>()).toMutableList()
        // Example: with the default at index 0, i is 0 and the new card lands at index 1.
        list.add(i + 1, card)
        mutableCards.value = list
    }

    fun deleteCard(card: Card) = viewModelScope.launch {
        val oldCards = mutableCards.value
        mutableCards.value = null
        when (val result = deletePaymentCard.execute(card.id)) {
            is Result.Success -> {
                mutableCards.value = oldCards?.filter { it.id != card.id }
            }
            is Result.Error -> {
                emitCardError(result.type, oldCards)
            }
        }
    }

    private suspend fun emitCardError(errorType: ErrorType, oldCards: List<Card>?) {
        mutableCards.value = oldCards
        events.send(PaymentPreferenceEvent.ErrorEvent(errorType))
    }

    fun getCards(): LiveData<List<Card>?> {
        return cards
    }

    fun getEvents() = eventFlow

    fun loadCards() = viewModelScope.launch {
        // A successful list is reversed before merging, and ids already shown keep their current
        // entry.
        when (val cards = getPaymentCards.execute()) {
            is Result.Success -> mergeAndSortCards(cards.value.orEmpty().reversed())
            is Result.Error -> {
                Timber.e(cards.toString())
                clearAndEmitError(cards.type)
            }
        }
    }

    private suspend fun clearAndEmitError(errorType: ErrorType) {
        // Merging an empty list keeps the current cards, re-sorted, and turns a null list into an
        // empty one.
        mergeAndSortCards(emptyList())
        events.send(PaymentPreferenceEvent.ErrorEvent(errorType))
    }

    sealed class PaymentPreferenceEvent {
        class ErrorEvent(val errorType: ErrorType) : PaymentPreferenceEvent()
    }

    class DefaultFirstComparator : Comparator<Card> {
        override fun compare(card1: Card, card2: Card): Int {
            // true ranks above false, so a default card1 against a non-default card2 gives -1 and
            // sorts first.
            return card2.default compareTo card1.default
        }
    }
}
