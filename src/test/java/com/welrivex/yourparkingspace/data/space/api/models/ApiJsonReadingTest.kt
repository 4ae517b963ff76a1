package com.welrivex.yourparkingspace.data.space.api.models

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.welrivex.yourparkingspace.auth.data.DateJsonAdapter
import com.welrivex.yourparkingspace.data.models.ApiSearchResponseSpace
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.QuoteStatus
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Reads API JSON the way the app's Retrofit converters do: Moshi with the generated adapters and
 * the app's date adapter.
 */
class ApiJsonReadingTest {
    /**
     * Only DateJsonAdapter is registered, so the start and end strings in bookingJson are read
     * through it. Every other type needs an adapter that Moshi can find on its own.
     */
    private val moshi = Moshi.Builder().add(DateJsonAdapter()).build()

    private fun space(json: String) =
        moshi.adapter(ApiSearchResponseSpace::class.java).fromJson(json)!!.toDomain()

    @Test
    fun searchResponseSpaceBecomesASearchResult() {
        // unknown_key is not a field of the model, so this input also checks that undeclared keys
        // are skipped instead of making fromJson throw.
        val space = space(
            """{"id":42,"title":"Station Road","quote":{"value":5.5,"serviceFee":0.5},
            "currency":{"value":"EUR","locale":"en_IE"},"rental_types":{"short":true},
            "location":{"lat":51.5,"lng":-0.1},"enabled":true,"site_id":7,"unknown_key":[1,2]}"""
        )
        assertEquals("42", space.spaceId)
        assertEquals(5.5, space.price, 0.0)
        assertEquals(0.5, space.serviceFee, 0.0)
        assertEquals(Currency("EUR", "en_IE"), space.currency)
        assertEquals(LatLng(51.5, -0.1), space.location)
        // A quote is present and the third-party flag is absent, which is expected to give
        // QUOTE_SET. The next test covers the two other cases.
        assertEquals(QuoteStatus.QUOTE_SET, space.quoteStatus)
        // rental_types names only short, so long-term support is expected to be false when its key
        // is missing.
        assertTrue(space.availableNow && space.supportsShortTermRental && !space.supportsLongTermRental)
    }

    @Test
    fun searchQuoteStatusFollowsTheQuoteAndItsProvider() {
        // There is no quote, and the location lacks lng. The test expects a price of -1.0 and a
        // null location instead of a partly filled LatLng.
        val unquoted = space("""{"id":1,"location":{"lat":51.0}}""")
        assertEquals(QuoteStatus.QUOTE_UNAVAILABLE, unquoted.quoteStatus)
        assertEquals(-1.0, unquoted.price, 0.0)
        assertEquals(null, unquoted.location)
        // The quote value is as ordinary as in the first test, yet quote_from_third_party_provider
        // set to true is expected to turn the status into QUOTE_REQUIRED.
        val thirdParty = space("""{"id":1,"quote":{"value":3.0},"quote_from_third_party_provider":true}""")
        assertEquals(QuoteStatus.QUOTE_REQUIRED, thirdParty.quoteStatus)
    }

    /**
     * The term one-off is what the test expects to map to HOURLY. The start and end, two hours
     * apart on the same day, are what the millisecond difference in bookingBecomesADomainBooking
     * checks.
     */
    private val bookingJson = """{"id":9,"status":"active","term":"one-off","price":"7.50",
        "start":"2030-01-15T10:00:00","end":"2030-01-15T12:00:00","season_plan":"mon-fri",
        "states":{"update_start_date":"DENY_ALL","update_end_date":"ONLY_ALLOW_INCREASE",
        "cancel_booking":"ALLOW_ALL","change_vrn":"ALLOW_ALL"},
        "products":{"data":[{"product_id":"p1","product_key":"park-and-go-uber","name":"Uber",
        "price":"7.50","used_at":null,"refunded_at":null,"cancelable":true,"editable":false,
        "priority_product":true}]}}"""

    @Test
    fun bookingBecomesADomainBooking() {
        val booking = moshi.adapter(ApiBooking::class.java).fromJson(bookingJson)!!.toDomain()
        assertEquals(9L, booking.id)
        assertEquals(BookingStatus.ACTIVE, booking.status)
        assertEquals(RentalType.HOURLY, booking.rentalType)
        // 12:00 minus 10:00 gives 7,200,000 ms whatever time zone the date adapter applies, as
        // long as it reads both strings the same way.
        assertEquals(2 * 3_600_000L, booking.end!!.time - booking.start.time)
        assertEquals(ApiState.ONLY_ALLOW_INCREASE, booking.allowedActions!!.updateEndDate)
        assertEquals(LtPlanType.MON_FRI, booking.seasonPlan)
        // The product price arrives as the string 7.50 and is expected as the double 7.5.
        assertEquals(7.5, booking.purchasedProductVariants.single().price, 0.0)
        assertTrue(booking.purchasedProductVariants.single().priorityProduct)
    }

    @Test
    fun bookingWithoutAStatusBecomesABookingWithNoStatus() {
        // The key is removed together with its trailing comma, so the JSON stays valid and only
        // the missing status is tested.
        val json = bookingJson.replace("\"status\":\"active\",", "")
        val booking = moshi.adapter(ApiBooking::class.java).fromJson(json)!!.toDomain()
        assertEquals(9L, booking.id)
        assertEquals(null, booking.status)
    }

    @Test
    fun bookingWithoutItsStatesIsRejected() {
        // Renaming the key to other leaves states absent, and the test expects Moshi to reject
        // that. So states is required where status is not.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(ApiBooking::class.java).fromJson(bookingJson.replace("\"states\"", "\"other\""))
        }
    }
}
