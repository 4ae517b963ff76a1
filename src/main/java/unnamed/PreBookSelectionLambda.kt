/*
 * Combines two Compose MutableState holders into one (PreBookTab, BookingQuote) -> Unit callback.
 * Each invoke hands the quote and its holder to updatePreBookQuote, then the tab and its holder to
 * updatePreBookTab.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab

class PreBookSelectionLambda(
    private val quoteState: MutableState<BookingQuote?>,
    private val tabState: MutableState<PreBookTab>,
) : (PreBookTab, BookingQuote) -> Unit {
    fun applyPreBook(
        preBookTab: PreBookTab,
        preBookQuote: BookingQuote,
    ) {
        // The quote is applied before the tab, even though invoke receives the tab as its first
        // argument.
        updatePreBookQuote(quoteState, preBookQuote)
        updatePreBookTab(tabState, preBookTab)
    }

    override fun invoke(
        preBookTab: PreBookTab,
        preBookQuote: BookingQuote,
    ) {
        applyPreBook(preBookTab, preBookQuote)
    }
}
