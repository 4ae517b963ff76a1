package unnamed

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab

class PreBookSelectionLambda(
    private val quoteState: iu1<BookingQuote?>,
    private val tabState: iu1<PreBookTab>,
) : (PreBookTab, BookingQuote) -> Unit {
    fun applyPreBook(
        preBookTab: PreBookTab,
        preBookQuote: BookingQuote,
    ) {
        // The quote holder accepts null, but this path always stores a non-null quote, then sets
        // the tab.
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
