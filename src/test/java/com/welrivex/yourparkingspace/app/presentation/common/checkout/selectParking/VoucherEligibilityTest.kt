/*
 * Builds a park-now tab and a promo-code state holding two vouchers that differ only in minimum
 * booking price. It runs parkNowTabVoucherFilter on a quote whose discounted and pre-discount
 * prices differ, then checks which voucher codes survive on the returned tab.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.domain.models.voucher.Usages
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.models.voucher.VoucherType
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The voucher rule of the park-now tab: a voucher is offered only when the price before discount
 * reaches its minimum booking price.
 */
@RunWith(AndroidJUnit4::class)
class VoucherEligibilityTest {

    /**
     * Every voucher made here is unexpired, static, worth 2.0 and unused with a limit of one, so
     * its minimum booking price is the only field that varies between vouchers besides code and
     * id.
     */
    private fun voucher(code: String, minBookingPrice: Double) = Voucher(
        code = code, expired = false, expiryDate = null, id = code.hashCode(), order = 0,
        type = VoucherType.STATIC, value = 2.0, usages = Usages(used = 0, limit = 1),
        minBookingPrice = minBookingPrice,
    )

    @Test
    fun onlyVouchersWhoseMinimumThePreDiscountTotalReachesAreOffered() {
        // The tab starts with no vouchers, so any voucher on the filtered tab came from the
        // promo-code state.
        val tab = CashlessTab.ParkNow(
            spaceId = 1, durationInMins = 60, vouchers = emptyList(),
            timeFormatter = SimpleDateFormat("HH:mm"), dateFormatter = SimpleDateFormat("dd MMM"),
            customIntervalsEnabled = false, customIntervals = emptyList(),
        )
        val state = PromoCodeState(shortTermVouchers = listOf(voucher("TEN", 10.0), voucher("TWELVE", 12.0)))
        // The discounted price (8) is below both minimums; the price before discount (10) is what counts.
        val quote = BookingQuote(bookingPriceAmount = 8.0, preDiscountTotalAmount = 10.0)

        // The filter's result is nullable, and the !! turns a null into a failure. Only the first
        // element of the returned pair, the tab, is checked.
        val (filtered, _) = parkNowTabVoucherFilter(tab, quote, state)!!

        // With a pre-discount total of 10, TEN (minimum 10) is kept, so reaching the minimum
        // exactly is enough. TWELVE (minimum 12) is dropped.
        assertEquals(listOf("TEN"), filtered.vouchers.map { it.code })
    }
}
