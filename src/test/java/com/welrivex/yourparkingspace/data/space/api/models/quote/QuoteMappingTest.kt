package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class QuoteMappingTest {
    private val gbp = ApiCurrency("GBP", "en_GB")

    @Test
    fun multiQuoteNeedsSessionsAndTotalsAndDefaultsTheRest() {
        // An empty quotes list is expected to give null even though the total, the fee and the
        // currency are all set.
        assertNull(ApiMultiQuotes(quotes = emptyList(), totalValue = 10.0, serviceFee = 1.0, currency = gbp).toDomain())

        // Session 8 carries only an error, so its value is expected to be null. totalProductsValue
        // is never set here and is expected to default to 0.0.
        val quote = ApiMultiQuotes(
            quotes = listOf(
                ApiMultiQuote(quoteId = 7, data = ApiQuoteData(value = 4.5)),
                ApiMultiQuote(quoteId = 8, message = "Space full", errors = true, statusCode = 422)
            ),
            totalValue = 4.5, serviceFee = 0.75, currency = gbp
        ).toDomain()!!
        assertEquals(4.5, quote.value, 0.0)
        assertEquals(0.0, quote.totalProductsValue, 0.0)
        assertEquals(listOf(7, 8), quote.sessions.map { it.quoteId })
        assertFalse(quote.sessions[0].errors)
        assertTrue(quote.sessions[1].errors)
        assertNull(quote.sessions[1].value)
    }

    @Test
    fun longTermQuoteNeedsItsAmountsAndReadsBillingDates() {
        // Without a deposit, the long-term quote is expected to map to null even though value and
        // fee are present.
        assertNull(ApiLongTermQuote(value = 120.0, serviceFee = 5.0, currency = gbp).toDomain())

        val quote = ApiLongTermQuote(
            value = 120.0, serviceFee = 5.0, deposit = 60.0, currency = gbp,
            firstBillingDate = "2030-01-15", nextBillingDate = null
        ).toDomain()!!
        assertEquals(120.0, quote.value, 0.0)
        assertEquals(0.0, quote.arrangementFee, 0.0)
        // Formatting back with the same yyyy-MM-dd pattern must return the input string, so the
        // parsed date has to fall on that calendar day in the default time zone.
        assertEquals("2030-01-15", SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(quote.firstBillingDate!!))
        assertNull(quote.nextBillingDate)
    }
}
