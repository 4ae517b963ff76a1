/*
 * Exposes the view model's applyPromoCode as a Function1, passing each promo code string through
 * unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class ApplyPromoCodeReference(
    private val receiver: SelectParkingViewModel
) : Function1<String, Unit> {
    override fun invoke(promoCode: String) {
        receiver.applyPromoCode(promoCode)
    }
}
