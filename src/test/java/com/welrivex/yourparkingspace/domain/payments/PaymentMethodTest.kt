/*
 * Checks two PaymentMethod rules. A zero amount due is expected to switch the payment type to
 * NO_PAYMENT, while any positive amount keeps it. The logo is expected to come from the card brand
 * or the payment method, with none for NoPayment.
 */
package com.welrivex.yourparkingspace.domain.payments

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.CardTypeConstants

class PaymentMethodTest {
    @Test
    fun nothingIsChargedWhenNothingIsDue() {
        assertEquals(PaymentType.NO_PAYMENT, PaymentMethod.PayPal.overridePaymentTypeIfNeeded(0.0))
        assertEquals(PaymentType.CARD, PaymentMethod.PayByCard(MockVisaCard).overridePaymentTypeIfNeeded(0.01))
    }

    @Test
    fun logoFollowsTheCardBrandOrThePaymentType() {
        assertEquals(CardTypeConstants.visaLogo, PaymentMethod.PayByCard(MockVisaCard).getLogo())
        // Changing only the brand to Visa is expected to give the default logo, so the brand
        // string is matched exactly.
        assertEquals(CardTypeConstants.defaultLogo, PaymentMethod.PayByCard(MockVisaCard.copy(brand = "Visa")).getLogo())
        assertEquals(CardTypeConstants.payPalIcon, PaymentMethod.PayPal.getLogo())
        assertNull(PaymentMethod.NoPayment.getLogo())
    }
}
