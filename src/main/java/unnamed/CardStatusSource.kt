/*
 * Contract for looking up cards by number while exposing a loading flag.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface CardStatusSource {
    val isLoading: StateFlow<Boolean>
    suspend fun findCards(cardNumber: CardNumber): List<CardInfo>
}
