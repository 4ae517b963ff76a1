/*
 * Calls the quote and long-term price helpers directly on hand-built values, with no screen or
 * backend involved. Each expected total is summed by hand from the pence prices, fees and starting
 * totals passed in. The same UK currency formatter is given to the helpers and to the expected
 * strings, so formatting cannot be the cause of a mismatch.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.removeProducts
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.updateBookingQuoteWithSelectedVariants
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.mpp.common.MonetaryValue
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The price rules of select parking: extras added to and taken off the booking quote (with their
 * convenience fee), and the monthly amount to pay.
 */
@RunWith(AndroidJUnit4::class)
class SelectParkingRulesTest {

    /**
     * Shared by every test, so the helpers' formatted totals and the expected strings come from
     * one formatter.
     */
    private val priceFormat = NumberFormat.getCurrencyInstance(Locale.UK)

    /**
     * Only the key, the price in pence and the convenience fee vary; every other field is fixed
     * filler.
     */
    private fun variant(key: String, pence: Int, feePounds: Double? = null) = ProductVariant(
        productId = "p-$key",
        productName = "Product $key",
        key = key,
        name = "Variant $key",
        description = "",
        price = MonetaryValue(pence, "GBP", Locale.UK),
        fromPrice = null,
        status = "available",
        imageUrls = null,
        convenienceFeePrice = feePounds,
        selectedByDefault = false,
    )

    @Test
    fun extrasAreAddedToTheTotalsWithTheirConvenienceFee() {
        // A pre-discount total is set so the test can check that the extras are added to it as
        // well.
        val quote = BookingQuote(totalDueAmount = 10.0, preDiscountTotalAmount = 12.0)
        // £5.00 and £2.50 plus a £0.30 convenience fee on the second.
        val updated = quote.updateBookingQuoteWithSelectedVariants(
            listOf(variant("lounge", 500), variant("fasttrack", 250, feePounds = 30.0)),
            priceFormat,
        )

        // 10.00 plus 5.00, 2.50 and the 0.30 fee gives 17.80.
        assertEquals(17.8, updated.totalDueAmount, 0.001)
        // The same 7.80 is added to the pre-discount 12.00.
        assertEquals(19.8, updated.preDiscountTotalAmount!!, 0.001)
        // This total covers the extras and the fee alone, not the booking.
        assertEquals(7.8, updated.selectedProductVariantsTotalValue, 0.001)
        // The formatted string follows the numeric total, as £17.80.
        assertEquals(priceFormat.format(17.8), updated.totalDue)
        assertEquals(2, updated.selectedProductVariants.size)
    }

    @Test
    fun removingAnExtraTakesOnlyItsValueOffTheTotals() {
        // After this the due total is 10.00 + 5.00 + 12.00 = 27.00.
        val quote = BookingQuote(totalDueAmount = 10.0)
            .updateBookingQuoteWithSelectedVariants(listOf(variant("lounge", 500), variant("uber", 1200)), priceFormat)

        // The extra is removed by its key.
        val updated = quote.removeProducts("lounge", priceFormat)

        // 27.00 less the lounge's 5.00 leaves 22.00.
        assertEquals(22.0, updated.totalDueAmount, 0.001)
        assertEquals(12.0, updated.selectedProductVariantsTotalValue, 0.001)
        assertEquals(listOf("uber"), updated.selectedProductVariants.map { it.key })
        // With no pre-discount total there is none after the change either.
        assertNull(updated.preDiscountTotalAmount)
    }

    /**
     * The recurring rental price of 100.0 plays no part in the expected value, which comes from
     * the pre-discount total of 50.0 less the discount of 0.125.
     */
    @Test
    fun monthlyAmountToPayIsTheDiscountedTotalRoundedToPence() {
        // Every amount not under test is zero or null, so only the pre-discount total and the
        // discount shape the result.
        val details = LongTermBookingDetails(
            start = Date(),
            firstBillingDate = null,
            nextBillingDate = null,
            recurringRentalPrice = 100.0,
            deposit = 0.0,
            preDiscountTotal = 50.0,
            discount = 0.125,
            arrangementFee = 0.0,
        )

        // 49.875 rounds half up to 49.88.
        assertEquals(49.88, details.priceToPay(), 0.0)
    }
}
