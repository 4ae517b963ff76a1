package unnamed

import com.welrivex.yourparkingspace.domain.payments.PaymentType

/**
 * Helpers for extracting the appropriate payment type icon
 */
object PaymentTypeIcons {

    val iconResIds = mapOf(
        PaymentType.GOOGLE_PAY to CardTypeConstants.googlePayIcon,
        PaymentType.PAYPAL to CardTypeConstants.payPalIcon,
    )

    /**
     * Any type without an entry in iconResIds gets defaultIcon.
     */
    fun iconFor(type: PaymentType): Int = iconResIds[type] ?: CardTypeConstants.defaultIcon
}
