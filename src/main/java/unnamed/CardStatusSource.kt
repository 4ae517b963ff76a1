package unnamed

import kotlinx.coroutines.flow.StateFlow
import com.stripe.android.cards.CardNumber

interface CardStatusSource {
    val isLoading: StateFlow<Boolean>
    /**
     * Returns the cards matching cardNumber, possibly an empty list.
     */
    suspend fun findCards(cardNumber: CardNumber): List<CardInfo>
}
