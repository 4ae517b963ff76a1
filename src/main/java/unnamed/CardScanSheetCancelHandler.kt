/*
 * Implements CancelHandler by making onCancel call c on the wrapped CardScanSheet.
 */
package unnamed

import com.stripe.android.stripecardscan.cardscan.CardScanSheet

class CardScanSheetCancelHandler(
    private val cardScanSheet: CardScanSheet,
) : CancelHandler {
    override fun onCancel() {
        cardScanSheet.c()
    }
}
