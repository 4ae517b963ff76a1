/*
 * Holds the payment screen's list, price, loading and error state along with the chosen method.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

data class PaymentViewState(
    val paymentMethods: List<PaymentMethod> = emptyList(),
    val total: Double = 0.0,
    val priceLoading: Boolean = true,
    val cardsLoading: Boolean = true,
    val hasError: Boolean = false,
    val selectedMethod: PaymentMethod? = null
) {
    /**
     * Evaluated once per instance, so a total of 0.0 always yields NoPayment whatever is selected.
     */
    val effectiveMethod: PaymentMethod? = if (total > 0) selectedMethod else {
        PaymentMethod.NoPayment
    }
}
