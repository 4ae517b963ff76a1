package com.welrivex.yourparkingspace.domain.models.quotes

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule
import com.welrivex.yourparkingspace.data.space.api.models.ApiReferralQuote
import com.welrivex.yourparkingspace.domain.models.Currency
import java.text.NumberFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * A promo code's quote as the server sends it, read with the app's Moshi, becomes the discounted
 * prices the checkout shows.
 */
class ReferralQuoteTest {
    private val adapter = AuthApiModule().provideMoshi().adapter(ApiReferralQuote::class.java)
    /**
     * With the UK currency format, amounts render with a pound sign and two decimals, as in £9.00.
     */
    private val pounds = NumberFormat.getCurrencyInstance(Locale.UK)

    /**
     * old 10.0 and new 8.0 give the 2.00 discount. The serviceFee in the JSON is 1.0.
     */
    private fun quote(voucher: String = """{"id":3,"code":"SPRING","checkout_label":"20% off"}""") = adapter.fromJson(
        """{"price":{"new":8.0,"old":10.0,"serviceFee":1.0},"currency":{"value":"GBP","locale":"en_GB"},"voucher":$voucher}"""
    )!!.toDomain()

    @Test
    fun promoCodeQuoteGivesTheDiscountedTotals() {
        val referral = quote()!!
        assertEquals(0.0, referral.arrangementFee, 0.0)
        assertEquals("", referral.voucher.name)

        // With 1.5 passed in, the expected figures are 11.5 (old 10.0 plus 1.5) before the
        // discount and 9.0 (new 8.0 plus the quote's fee of 1.0) due now.
        val booking = referral.toDiscountedBookingQuote(BookingType.Uninitialised, 1.5, pounds, "20%")
        assertEquals("-£2.00", booking.discountAmount)
        assertEquals(11.5, booking.preDiscountTotalAmount!!, 0.0)
        assertEquals(9.0, booking.totalDueAmount, 0.0)
        assertEquals("£9.00", booking.totalDue)
        assertEquals("£1.50", booking.preDiscountServiceFee)
        // When the value passed equals the quote's own fee of 1.0, no pre-discount service fee is
        // expected.
        assertNull(referral.toDiscountedBookingQuote(BookingType.Uninitialised, 1.0, pounds, "20%").preDiscountServiceFee)
    }

    @Test
    fun aQuoteWithoutItsVoucherCodeIsNoQuote() {
        // A voucher without its code is expected to make the whole quote null.
        assertNull(quote("""{"id":3}"""))
    }

    @Test
    fun plainQuoteTotalsCountOnlyTheSelectedExtras() {
        // 11.25 is 10.0 plus 1.25. The 5.0 passed after the currency is expected to stay out of
        // the total, because the list is empty.
        val booking = ShortTermQuote(10.0, 1.25, Currency("GBP", "en_GB"), 5.0, emptyList())
            .toBookingQuote(BookingType.Uninitialised, null, priceFormat = pounds)
        assertEquals(11.25, booking.totalDueAmount, 0.0)
        assertEquals("£11.25", booking.totalDue)
        assertEquals(false, booking.selectedPromoCodeInvalid)
    }
}
