/*
 * Sends the app's analytics to Mixpanel and keeps the device's OneSignal push identity tied to the
 * same user id. One tracker wraps a MixpanelAPI instance. Building it registers super properties,
 * which Mixpanel attaches to every later event. The log methods turn app actions into named events
 * through track or trackMap, and many also update the people profile with set, setOnce, increment
 * or union. Timestamps go through one shared UTC formatter. Identity moves in a fixed order:
 * setUserIdAsDistinctId after sign-in, then onLogout resets Mixpanel, seeds its properties again
 * and gives OneSignal a fresh anonymous id.
 */
package com.welrivex.yourparkingspace.common.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.welrivex.yourparkingspace.common.analytics.models.BookNowEvent
import com.welrivex.yourparkingspace.common.analytics.models.SearchEvent
import com.welrivex.yourparkingspace.common.analytics.models.SpaceViewedEvent
import com.welrivex.yourparkingspace.common.analytics.models.UserProfile
import com.onesignal.OneSignal
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no state of its own besides the formatter, so every profile value and super property lives
 * inside the given MixpanelAPI and outlives this object; the init block runs before any log call,
 * so even the first event carries the platform, page and user-type super properties.
 */
class MixPanelTracker(
    private val mixPanel: MixpanelAPI,
) {
    /**
     * Shared by every method that sends a timestamp, so all date strings have the same shape with
     * no zone suffix; UTC means a Date at 09:30 on a device set one hour ahead of UTC is written
     * with hour 08, and the fixed UK locale keeps ASCII digits whatever the device language is.
     */
    private val mpDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    init {
        // Runs on construction; setUpAnonymousUser calls the same routine again after a reset,
        // because the reset wipes the super properties.
        initSuperProperties()
    }

    /**
     * Uses one map in two passes: the platform goes through the register-once call, so a value
     * already stored on the device is kept; the page name, page variant and user type are then
     * written unconditionally, so each call puts the user type back to anonymous until
     * setSpUserType changes it.
     */
    private fun initSuperProperties() {
        Timber.d("registerSuperProperties")
        // also hands the same map on to run, which is why the next block clears it first; without
        // clear, the platform entry would be registered a second time through the overwriting
        // call.
        mutableMapOf<String, Any?>().also {
            it[SUPER_PLATFORM] = "App"
            mixPanel.registerSuperPropertiesOnceMap(it)
        }.run {
            clear()
            put(SUPER_PAGE_NAME, "")
            put(SUPER_PAGE_VARIANT, "")
            put(SUPER_USER_TYPE, AnalyticsManager.UserType.USER_ANONYMOUS.state)
            mixPanel.registerSuperPropertiesMap(this)
        }
    }

    /** Links mixpanel.getDistinctId with onesignal using the externalId */
    private fun linkMixpanelIdToOneSignalPlayerId(userId: String?) {
        // A null id falls back to Mixpanel's current distinct id, which is how
        // createAnonymousUserProfile links an anonymous user; a signed-in user id passes straight
        // through.
        val uniqueId = userId ?: mixPanel.distinctId
        // OneSignal's external id and the people property written below get the same value, so a
        // push user can be matched to a Mixpanel profile.
        OneSignal.login(uniqueId)
        Timber.d("One signal external id set: $uniqueId")
        mixPanel.people.set(ONE_SIGNAL_ID, uniqueId)
    }

    /** Maps channel values to their display names */
    private fun mapValues(values: List<String>?): JSONArray {
        // Known channel codes get display spelling and anything else passes through unchanged, so
        // ["push", "other"] becomes ["Push", "other"]; a null list gives an empty JSON array
        // rather than null.
        val mapped = values?.toMutableList()?.map {
            when (it) {
                "email" -> "Email"
                "push" -> "Push"
                "sms" -> "SMS"
                else -> it
            }
        }
        return JSONArray(mapped ?: emptyList<String>())
    }

    /**
     * The event name and its only property key are the same string (see EVENT_D02 and
     * D02_ADD_ADDITIONAL_DATES).
     */
    fun logAddAdditionalDateEvent(start: Date) {
        val dateStr = mpDateFormat.format(start)
        mixPanel.trackMap(EVENT_D02, mapOf(
            D02_ADD_ADDITIONAL_DATES to dateStr,
        ))
    }

    fun logAppOpen(user: UserProfile?, userLatLng: Pair<Double, Double>?) {
        // toString(4) pretty-prints the current super properties with four-space indent, only for
        // the debug log.
        Timber.d("logAppOpen: ${mixPanel.superProperties.toString(4)}")

        // A location pair such as (51.5, -0.12) is sent as the single string "51.5, -0.12"; with
        // no pair the same event is sent without properties.
        userLatLng?.let { (lat, lng) ->
            val location = "$lat, $lng"
            mixPanel.trackMap(EVENT_A01, mapOf(A01_USER_LOCATION to location))
        } ?: run {
            // No location
            mixPanel.track(EVENT_A01)
        }

        val date = mpDateFormat.format(Date())

        // setOnce keeps the earliest value, so this records the first open and later opens leave
        // it alone, while the counter below grows by one on each call.
        mixPanel.people.setOnce(A01_FIRST_APP_OPEN, date)
        mixPanel.people.increment(A01_TOTAL_APP_OPENS, 1.0)

        // Run on every open so that a profile created before a counter existed still gets it at
        // zero; see initUserProperties for why this never resets values.
        initUserProperties()

        // With a null user only the anonymous open data is recorded; otherwise the profile is
        // overwritten on each open, and the email goes under both the F01 key and Mixpanel's
        // reserved $email key.
        user?. run {
            mixPanel.people.set(F01_FIRST_NAME, firstName)
            mixPanel.people.set(F01_SURNAME, lastName)
            mixPanel.people.set(F01_EMAIL, email)
            mixPanel.people.set(MIXPANEL_EMAIL, email)
            mixPanel.people.set(F01_PHONE_NUMBER, mobile)
        }
    }

    /**
     * Adding 0.0 creates each numeric counter at zero when it is missing and leaves an existing
     * count as it is, so calling this again never loses data; the union with an empty array
     * creates the booked-spaces list the same way. Reports and segments can then see zero counts
     * for users who never did the action.
     */
    private fun initUserProperties() {
        mixPanel.people.increment(B01_NUMBER_OF_SEARCHES_MADE, 0.0)
        mixPanel.people.increment(C01_INCREMENTAL_PARKING_SPACES_VIEWS, 0.0)
        mixPanel.people.increment(C01_AIRPORT_SPACES_VIEWED_COUNT, 0.0)
        mixPanel.people.increment(I01_INCREMENTAL_BOOKING_VALUE, 0.0)
        mixPanel.people.increment(I01_TOTAL_NUMBER_OF_BOOKINGS, 0.0)
        mixPanel.people.increment(I01_TOTAL_NUMBER_OF_AIRPORT_BOOKINGS, 0.0)
        mixPanel.people.union(I01_BOOKED_SPACES, JSONArray(listOf<String>()))
        mixPanel.people.increment(EV01_BANNER_CLICKED_COUNT, 0.0)
        mixPanel.people.increment(EV02_INTRO_FIND_PARKING_CLICKED_COUNT, 0.0)
        mixPanel.people.increment(EV03_FIND_EV_FILTER_OPENED_COUNT, 0.0)
        mixPanel.people.increment(EV04_FILTER_FIND_EV_COUNT, 0.0)
        mixPanel.people.increment(EV04_FILTER_SHOW_EV_ONLY_COUNT, 0.0)
        mixPanel.people.increment(EV05_EV_SEARCH_COUNT, 0.0)
        mixPanel.people.increment(EV06_EV_PINS_VIEWED_COUNT, 0.0)
        mixPanel.people.increment(EV07_TAKE_ME_THERE_COUNT, 0.0)
        mixPanel.people.increment(EV08_OPEN_APP_COUNT, 0.0)
    }

    fun logBookingCancellationConfirmed(date: Date) {
        val dateStr = mpDateFormat.format(date)
        mixPanel.trackMap(EVENT_J02, mapOf(
            J02_BOOKING_CANCELLED to dateStr,
        ))
    }

    fun logBookingCancellationRequest(reason: String, date: Date) {
        val dateStr = mpDateFormat.format(date)
        mixPanel.trackMap(EVENT_J01, mapOf(
            J01_BOOKING_CANCEL_REQUEST_DATE to dateStr,
            J01_BOOKING_CANCEL_REQUEST_TYPE to reason,
        ))
    }

    fun logBookingUpdated(
        arrival: Date?,
        departure: Date?,
        duration: Double,
        price: Double,
        currency: String,
    ) {
        // A missing arrival or departure is sent as an empty string, so both keys are always
        // present in the event.
        val arrivalStr = arrival?.let { mpDateFormat.format(it) } ?: ""
        val departureStr = departure?.let { mpDateFormat.format(it) } ?: ""

        mixPanel.trackMap(EVENT_S01, mapOf(
            S01_ARRIVING_ON to arrivalStr,
            S01_DEPARTING_ON to departureStr,
            S01_DURATION to duration,
            S01_UPDATED_PRICE to price,
            S01_CURRENCY to currency
        ))
    }

    fun logContactCustomerService(date: Date, method: String) {
        val dateStr = mpDateFormat.format(date)
        mixPanel.trackMap(EVENT_O02, mapOf(
            O02_CONTACT_CS_DATE to dateStr,
            O02_CONTACT_CS_TYPE to method,
        ))
    }

    fun logContactSpaceOwner(date: Date, method: String) {
        val dateStr = mpDateFormat.format(date)
        mixPanel.trackMap(EVENT_O01, mapOf(
            O01_CONTACT_SPACE_OWNER_DATE to dateStr,
            O01_CONTACT_SPACE_OWNER_TYPE to method,
        ))
    }

    fun logDailyBookNowD01Event(bookNowEvent: BookNowEvent) {
        // run makes the event's fields readable by bare name inside the block; the same pattern is
        // used for the monthly, search and space-viewed events.
        bookNowEvent.run {
            val arrivalDate = arrival?.let { mpDateFormat.format(it) } ?: ""
            val departureDate = departure?.let { mpDateFormat.format(it) } ?: ""

            mixPanel.trackMap(EVENT_D01, mapOf(
                D01_ENTRY_POINT_REVIEW_YOUR_RESERVATION to entryPoint,
                D01_LOCATION to spaceLocation,
                D01_ARRIVING_ON_1 to arrivalDate,
                D01_DEPARTING_ON_1 to departureDate,
                D01_DURATION_1 to duration,
                D01_PRICE_OF_PARKING_1 to price,
                D01_LOCATION_ID to siteId,
                D01_TYPE_OF_PARKING_SPACE to spaceType,
                D01_SPACE_FEATURES to features,
                D01_PARKING_SPACE_DESCRIPTION to description.take(MIXPANEL_STRING_MAX_SIZE),
                D01_IS_AIRPORT_SPACE to isAirportSpace,
                D01_CURRENCY to currency,
            ))
        }
    }

    fun logEvBannerClicked() {
        mixPanel.track(EVENT_EV01)
        // Each EV action pairs its event with a profile counter seeded by initUserProperties, so
        // the count and the event history move together.
        mixPanel.people.increment(EV01_BANNER_CLICKED_COUNT, 1.0)
    }

    fun logEvChargePointViewed(
        name: String,
        id: String,
        power: List<String>,
        total: Int,
        available: Int,
    ) {
        mixPanel.trackMap(EVENT_EV06, mapOf(
            EV06_DEVICE_NAME to name,
            EV06_DEVICE_ID to id,
            EV06_POWER to power,
            EV06_CONNECTORS_TOTAL to total,
            EV06_CONNECTORS_AVAILABLE to available,
            EV06_CONNECTORS_UNAVAILABLE to total - available,
        ))

        mixPanel.people.increment(EV06_EV_PINS_VIEWED_COUNT, 1.0)
    }

    fun logEvFilterEvSearch(connectors: List<String>, showEvOnly: Boolean) {
        // Wrapped in a JSONArray so Mixpanel stores the connectors as a list property rather than
        // as one string.
        val c = JSONArray(connectors)
        mixPanel.trackMap(EVENT_EV04, mapOf(
            EV04_CONNECTORS to c,
            EV04_SHOW_EV_ONLY to showEvOnly,
        ))

        // The literal key is the same string as EV04_FILTER_FIND_EV_COUNT. Building one map lets
        // both counters go up in one increment call: with showEvOnly true both gain 1, with false
        // only the find-EV count does.
        mutableMapOf("EV04_Filter_Find_EV_Clicked_Count" to 1).also {
            if(showEvOnly) it[EV04_FILTER_SHOW_EV_ONLY_COUNT] = 1
        }.also {
            mixPanel.people.increment(it)
        }
    }

    fun logEvFilterOpened() {
        mixPanel.track(EVENT_EV03)

        mixPanel.people.increment(EV03_FIND_EV_FILTER_OPENED_COUNT, 1.0)
    }

    fun logEvIntroFindParkingClicked() {
        mixPanel.track(EVENT_EV02)

        mixPanel.people.increment(EV02_INTRO_FIND_PARKING_CLICKED_COUNT, 1.0)
    }

    fun logEvOpenNetworkApp(date: Date, location: String, distance: Double) {
        val dateStr = mpDateFormat.format(date)
        mixPanel.trackMap(EVENT_EV08, mapOf(
            EV08_DATE_CLICKED to dateStr,
            EV08_USER_LOCATION to location,
            EV08_USER_DISTANCE to distance,
        ))

        mixPanel.people.increment(EV08_OPEN_APP_COUNT, 1.0)
    }

    fun logEvPointGetDirections(date: Date, location: String, distance: Double) {
        val dateStr = mpDateFormat.format(date)
        mixPanel.trackMap(EVENT_EV07, mapOf(
            EV07_DATE_CLICKED to dateStr,
            EV07_USER_LOCATION to location,
            EV07_USER_DISTANCE to distance,
        ))

        mixPanel.people.increment(EV07_TAKE_ME_THERE_COUNT, 1.0)
    }

    fun logEvSearchCompleted(dest: String, connectors: List<String>, showEvOnly: Boolean, numPins: Int) {
        val c = JSONArray(connectors)
        mixPanel.trackMap(EVENT_EV05, mapOf(
            EV05_SEARCH_DESTINATION to dest,
            EV05_CONNECTORS to c,
            EV05_SHOW_EV_ONLY to showEvOnly,
            EV05_NUMBER_OF_PINS_SHOWN to numPins,
        ))

        mixPanel.people.increment(EV05_EV_SEARCH_COUNT, 1.0)
    }

    /**
     * The formatted click time is unioned into a list property, so the profile keeps a history of
     * clicks; two clicks that format to the same second collapse into one entry because union
     * skips duplicates.
     */
    fun logListYourSpaceClick(date: Date) {
        mixPanel.track(EVENT_L01)
        mixPanel.people.union(L01_LIST_YOUR_SPACE_CLICKED, JSONArray(listOf(mpDateFormat.format(date))))
    }

    fun logLoginEvent(
        loginType: String,
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
    ) {
        // The login time is taken here at call time, not passed in, unlike the cancellation and
        // contact events.
        val loginDateTime = mpDateFormat.format(Date())

        val loginMap = mapOf(G01_LOGIN_DATE_TIME to loginDateTime, G01_TYPE_OF_LOGIN to loginType)
        mixPanel.trackMap(EVENT_G01, loginMap)

        // The G01 name, surname, phone and email keys are aliases of the F01 keys, so a login
        // overwrites the same profile fields that registration and profile updates write.
        val map = mapOf(
            G01_FIRST_NAME to firstName,
            G01_SURNAME to lastName,
            G01_PHONE_NUMBER to phone,
            G01_EMAIL to email,
        )
        mixPanel.people.setMap(map)
    }

    fun logMapMarkerClicked() {
        mixPanel.track(EVENT_C02)
    }

    fun logMonthlyBookNowE01Event(bookNowEvent: BookNowEvent) {
        bookNowEvent.run {
            // Only the arrival becomes the monthly start date; departure and duration from the
            // same event object are not sent for this event.
            val startDate = arrival?.let { mpDateFormat.format(it) } ?: ""

            mixPanel.trackMap(EVENT_E01, mapOf(
                E01_ENTRY_POINT_REVIEW_YOUR_RESERVATION to entryPoint,
                E01_LOCATION to spaceLocation,
                E01_START_DATE to startDate,
                E01_BILLING_FREQUENCY to billingFrequency,
                E01_TOTAL_PRICE to price,
                E01_LOCATION_ID to siteId,
                E01_TYPE_OF_PARKING_SPACE to spaceType,
                E01_SPACE_FEATURES to features,
                E01_PARKING_SPACE_DESCRIPTION to description.take(MIXPANEL_STRING_MAX_SIZE),
                E01_CURRENCY to currency,
            ))
        }
    }

    fun logNewRegistrationEvent(
        entryPoint: String,
        loginType: String,
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        marketingOptIn: Boolean,
        isReferral: Boolean,
    ) {
        val regMap = mapOf(F01_ENTRY_POINT_REGISTRATION to entryPoint)
        mixPanel.trackMap(EVENT_F01, regMap)

        // Login type, email, registration date and referral flag go through setOnceMap, so a
        // second registration event for the same profile leaves the first values in place.
        mutableMapOf<String, Any?>().apply {
            put(F01_LOGIN_TYPE, loginType)
            put(F01_EMAIL, email)
            put(F01_COMPLETE_REGISTRATION_DATE, mpDateFormat.format(Date()))
            put(F01_REFERRED, isReferral)
        }.run {
            mixPanel.people.setOnceMap(this)
        }

        // Names, phone and newsletter choice are overwritten each time, unlike the write-once
        // fields above.
        mixPanel.people.setMap(mapOf(
            F01_FIRST_NAME to firstName,
            F01_SURNAME to lastName,
            F01_PHONE_NUMBER to phone,
            F01_NEWSLETTER_SIGN_UP to marketingOptIn,
        ))
    }

    fun logPaymentFailed() {
        mixPanel.track(EVENT_I02)
    }

    fun logPaymentSuccess(
        method: String,
        bookingType: String,
        spaceId: String,
        spaceLat: Double?,
        spaceLong: Double?,
        loginType: String,
        userLocation: String,
        isFirstBooking: Boolean,
        paymentAmount: Double,
        serviceFee: Double,
        discountAmount: Double,
        isAirportSpace: Boolean,
        currency: String,
    ) {
        // run returns the result of toMap, so map is a read-only copy of the builder. A null
        // latitude or longitude leaves its key out altogether instead of sending a null value.
        val map = mutableMapOf<String, Any?>().run {
            put(I01_PAYMENT_TYPE, method)
            put(I01_BOOKING_TYPE, bookingType)
            put(I01_LOCATION_ID, spaceId)
            put(I01_REGISTRATION_TYPE, loginType)
            put(I01_BOOKING_LOCATION, userLocation)
            put(I01_IS_FIRST_BOOKING, isFirstBooking)
            put(I01_TOTAL_COST_OF_BOOKING, paymentAmount)
            put(I01_SERVICE_FEE, serviceFee)
            put(I01_DISCOUNT_AMOUNT, discountAmount)
            put(I01_IS_AIRPORT_SPACE, isAirportSpace)
            put(I01_CURRENCY, currency)
            spaceLat?.let { put(I01_SPACE_LAT, it) }
            spaceLong?.let { put(I01_SPACE_LONG, it) }
            toMap()
        }
        mixPanel.trackMap(EVENT_I01, map)

        // setOnce keeps the first booking date, so only the earliest successful payment sets it,
        // whatever isFirstBooking says.
        mixPanel.people.setOnce(I01_DATE_OF_FIRST_BOOKING, mpDateFormat.format(Date()))

        mixPanel.people.increment(I01_TOTAL_NUMBER_OF_BOOKINGS, 1.0)
        if (isAirportSpace) {
            mixPanel.people.increment(I01_TOTAL_NUMBER_OF_AIRPORT_BOOKINGS, 1.0)
        }
        // Adds the amount to a running total: payments of 12.5 and then 7.5 leave the property at
        // 20.0 on top of any earlier value.
        mixPanel.people.increment(I01_INCREMENTAL_BOOKING_VALUE, paymentAmount)

        // union adds the payment method and space id only if they are not already in their lists,
        // so booking the same space twice leaves one entry.
        mixPanel.people.union(USER_PAYMENT_METHODS, JSONArray(listOf(method)))
        mixPanel.people.union(I01_BOOKED_SPACES, JSONArray(listOf(spaceId)))
    }

    fun logProceedToPayment(
        vehicle: String,
        time: Date,
        billingInterval: Int,
        totalPrice: Double,
        serviceFee: Double,
        isAirportSpace: Boolean,
        currency: String,
    ) {
        val dateStr = mpDateFormat.format(time)
        mixPanel.trackMap(EVENT_H01, mapOf(
            H01_PROCEEDS_TO_PAYMENT to dateStr,
            H01_BILLING_FREQUENCY to billingInterval,
            H01_TOTAL_PRICE to totalPrice,
            H01_SERVICE_FEE to serviceFee,
            H01_IS_AIRPORT_SPACE to isAirportSpace,
            H01_CURRENCY to currency,
        ))

        // Adds to the same vehicle list property that logUserVehicles maintains.
        mixPanel.people.union(H01_VEHICLE, JSONArray(arrayOf(vehicle)))
    }

    fun logProfileUpdateEvent(
        firstName: String,
        lastName: String,
        phone: String,
    ) {
        mixPanel.track(EVENT_Q01)

        val map = mapOf(
            F01_FIRST_NAME to firstName,
            F01_SURNAME to lastName,
            F01_PHONE_NUMBER to phone,
        )
        mixPanel.people.setMap(map)
    }

    fun logRentOutYourCarEvent(getStarted: Boolean) {
        // true sends the get-started event (R02) and false the plain click event (R01).
        when(getStarted) {
            true -> mixPanel.track(EVENT_R02)
            false -> mixPanel.track(EVENT_R01)
        }
    }

    fun logRemoveAdditionalDateEvent() {
        mixPanel.track(EVENT_D03)
    }

    fun logSearchEvent(searchEvent: SearchEvent) {
        searchEvent.run {
            val startDate = start?.let { mpDateFormat.format(it) } ?: ""
            val endDate = end?.let { mpDateFormat.format(it) } ?: ""

            val searchMap = mapOf(
                B01_ENTRY_POINT_PARKING_SEARCH to entryPoint,
                B01_PARKING_TYPE to parkingType.value,
                B01_ENTERED_DESTINATION to searchTerm,
                B01_SEARCH_HERE to searchHere,
                B01_DATE_FROM to startDate,
                B01_DATE_TO to endDate,
            )

            mixPanel.trackMap(EVENT_B01, searchMap)

            mixPanel.people.increment(B01_NUMBER_OF_SEARCHES_MADE, 1.0)
        }
    }

    fun logSpaceOwnersWebLinkClicked(date: Date) {
        mixPanel.track(EVENT_K01)
        mixPanel.people.union(
            K01_DATE_SPACE_OWNERS_LINK_CLICKED, JSONArray(listOf(mpDateFormat.format(date)))
        )
    }

    /**
     * Unlike the checkout and booking events, price and currency are optional here and left out of
     * the map when null, while the other fields are always put, even if they hold null.
     */
    fun logSpaceViewed(spaceViewedEvent: SpaceViewedEvent) {
        spaceViewedEvent.run {
            val map = mutableMapOf<String, Any?>().run {
                put(C01_ENTRY_POINT_PARKING_SPACE_VIEWS, entryPoint)
                put(C01_NAME, title)
                put(C01_LOCATION_ID, locationId)
                put(C01_USER_DISTANCE, userDistance)
                put(C01_SEARCH_DISTANCE, searchDistance)
                put(C01_REVIEW_COUNT, reviewCount)
                put(C01_REVIEW_SCORE, reviewScore)
                put(C01_IS_AIRPORT_SPACE, isAirportSpace)
                price?.let { put(C01_PRICE, it) }
                currency?.let { put(C01_CURRENCY, it) }
                toMap()
            }

            mixPanel.trackMap(EVENT_C01, map)

            mixPanel.people.increment(C01_INCREMENTAL_PARKING_SPACES_VIEWS, 1.0)
            // The airport counter goes up only when the flag is exactly true; the general views
            // counter above goes up for every space viewed.
            if (isAirportSpace == true) {
                mixPanel.people.increment(C01_AIRPORT_SPACES_VIEWED_COUNT, 1.0)
            }
        }
    }

    fun logUpdateVehicleEvent(isShortTerm: Boolean) {
        // true sends D04 and false sends E02, two different event names that both say add your
        // vehicle.
        when(isShortTerm) {
            true -> mixPanel.track(EVENT_D04)
            false -> mixPanel.track(EVENT_E02)
        }
    }

    fun logUserVehicles(vehicles: List<String>) {
        // An empty list replaces the property with an empty array, clearing all stored vehicles; a
        // non-empty list is merged by union, so existing vehicles stay and repeats are skipped.
        when(vehicles.isEmpty()) {
            true -> mixPanel.people.set(H01_VEHICLE, JSONArray(vehicles))
            false -> mixPanel.people.union(H01_VEHICLE, JSONArray(vehicles))
        }
    }

    /**
     * OneSignal is logged out first, while it still holds the old external id; then Mixpanel is
     * reset and a new anonymous profile is linked.
     */
    fun onLogout() {
        unlinkMixpanelIdFromOneSignalPlayerId()
        setUpAnonymousUser()
    }

    /**
    Creates new user and clears old data from MixPanel
     */
    private fun setUpAnonymousUser() {
        Timber.d("Reset distinct_id and setup new anonymous user")

        // clears the stored identity and super properties, then flushes
        mixPanel.reset()

        // The steps must run in this order: super properties are registered again on the new
        // identity, the profile is identified and linked to OneSignal, and only then are the
        // counters seeded, so the zero values land on the new anonymous profile.
        initSuperProperties()
        createAnonymousUserProfile()
        initUserProperties()
    }

    fun setSpScreenName(screen: String, variant: String? = null) {
        // A null variant is stored as an empty string, and the name and variant are registered
        // together, so a screen with no variant overwrites the variant left by the previous
        // screen.
        val vari = variant ?: ""
        mixPanel.registerSuperPropertiesMap(
            mapOf(
                SUPER_PAGE_NAME to screen,
                SUPER_PAGE_VARIANT to vari,
            )
        )
    }

    fun setSpUserType(type: String) {
        // Overwrites the current user type; a new tracker or a logout puts it back to anonymous
        // through initSuperProperties.
        mixPanel.registerSuperPropertiesMap(mapOf(SUPER_USER_TYPE to type))
    }

    fun setUserIdAsDistinctId(userId: String) {
        // After identify, later events use the user id as distinct id, and people.identify points
        // profile updates at the same id.
        mixPanel.identify(userId)

        mixPanel.people.identify(userId)

        // The user id is also written as the OneSignal email and as the Mixpanel $email profile
        // property.
        OneSignal.User.addEmail(userId)
        mixPanel.people.set(MIXPANEL_EMAIL, userId)

        // Passes a non-null id, so OneSignal's external id becomes the user id rather than the
        // Mixpanel distinct id.
        linkMixpanelIdToOneSignalPlayerId(userId)
    }

    /**
     * Asks Mixpanel to send its queued events and profile updates now instead of waiting for its
     * own schedule.
     */
    fun flush() = mixPanel.flush()

    /**
     * Tells MixPanel that the users is anonymous
     */
    fun createAnonymousUserProfile() {
        // Profile updates go to the current distinct id, and the null passed next makes the
        // OneSignal external id that same id.
        mixPanel.people.identify(mixPanel.distinctId)
        linkMixpanelIdToOneSignalPlayerId(null)
    }

    /**
     * Event identity as Mixpanel holds it now; it changes after setUserIdAsDistinctId and after a
     * logout reset.
     */
    fun getDistinctId(): String = mixPanel.distinctId

    /**
     * Identity used for people updates, set by people.identify in setUserIdAsDistinctId and
     * createAnonymousUserProfile.
     */
    fun getProfileDistinctId(): String = mixPanel.people.distinctId

    private fun unlinkMixpanelIdFromOneSignalPlayerId() {
        // Drops the external id and the email linked to this device's OneSignal user.
        OneSignal.logout()
    }

    /**
     * Event names and property keys sent to Mixpanel; renaming one starts a new event or property
     * there, and history kept under the old name is not carried over.
     */
    companion object {
        // super properties
        const val SUPER_PAGE_NAME = "A01_Page_Name"
        const val SUPER_PAGE_VARIANT = "A01_Page_Variant"
        const val SUPER_PLATFORM = "A01_Platform"
        const val SUPER_USER_TYPE = "A01_User_Type"
        /**
         * The escaped dollar sign puts a literal $ in the key, the prefix Mixpanel uses for its
         * own reserved properties such as $email below.
         */
        const val ONE_SIGNAL_ID = "\$onesignal_user_id"
        const val MIXPANEL_EMAIL = "\$email"
        /**
         * Cap on the description length sent with the daily and monthly review events.
         */
        private const val MIXPANEL_STRING_MAX_SIZE = 255

        // analytics events
        const val EVENT_A01 = "A01_App_Open"
        const val EVENT_B01 = "B01_Parking_Search_Completed"
        const val EVENT_C01 = "C01_Parking_Space_Viewed"
        const val EVENT_C02 = "c02_Interactive_Map_Clicked"
        const val EVENT_D01 = "D01_Review_Reservation_Daily"
        const val EVENT_E01 = "E01_Review_Reservation_Monthly"
        const val EVENT_F01 = "F01_Complete_Registration"
        const val EVENT_G01 = "G01_Login"
        const val EVENT_H01 = "H01_Checkout"
        const val EVENT_I01 = "I01_Payment_Success"
        const val EVENT_I02 = "i02_Payment_Failed"
        const val EVENT_J01 = "J01_Cancellation_Request"
        const val EVENT_J02 = "j02_Cancellation_Confirmed"
        const val EVENT_L01 = "L01_List_Your_Space"
        const val EVENT_M01 = "M01_My_Account"
        const val EVENT_O01 = "O01_Contact_Space_Owner"
        const val EVENT_O02 = "O02_Contact_Customer_Service"
        const val EVENT_O03 = "O03_Contact_Preferences_Changed"
        const val EVENT_Q01 = "Q01_Profile_Updated"
        const val EVENT_R01 = "R01_Rent_Out_Your_Car_Clicked"
        const val EVENT_R02 = "R02_Rent_Out_Your_Car_Get_Started"
        const val EVENT_K01 = "K01_Space_Owners_Clicked"
        const val EVENT_S01 = "S01_Booking_Updated"

        // Electric vehicle analytics
        const val EVENT_EV01 = "EV01_Welcome_Banner_Clicked"
        const val EVENT_EV02 = "EV02_Intro_Find_Parking_Clicked"
        const val EVENT_EV03 = "EV03_Filter_Opened"
        const val EVENT_EV04 = "EV04_Filter_EV_Search"
        const val EVENT_EV05 = "EV05_EV_Search_Completed"
        const val EVENT_EV06 = "EV06_Charge_Point_Viewed"
        const val EVENT_EV07 = "EV07_Take_me_there_Clicked"
        const val EVENT_EV08 = "EV08_Open_Network_App_Clicked"

        // Extend/Remove bookings
        const val EVENT_D02 = "d02_Add_Additional_Dates"
        const val EVENT_D03 = "d03_Remove_Additional_Dates"
        const val EVENT_D04 = "d04_Add_Your_Vehicle"
        const val EVENT_E02 = "e02_Add_Your_Vehicle"

        // mixpanel events

        // C01 - Viewed parking space on map/list
        const val C01_LOCATION_ID = "C01_ID"
        const val C01_IS_AIRPORT_SPACE = "C01_Is_Airport_Space"
        const val C01_ENTRY_POINT_PARKING_SPACE_VIEWS = "C01_Entry_Point:_Parking_Space_Views"
        const val C01_INCREMENTAL_PARKING_SPACES_VIEWS = "C01_Incremental_parking_spaces_views"
        const val C01_AIRPORT_SPACES_VIEWED_COUNT = "C01_Airport_Spaces_Viewed_Count"
        const val C01_NAME = "C01_Name"
        const val C01_PRICE = "C01_Price"
        const val C01_CURRENCY = "C01_Currency"
        const val C01_USER_DISTANCE = "C01_User_Distance"
        const val C01_SEARCH_DISTANCE = "C01_Search_Distance"
        const val C01_REVIEW_COUNT = "C01_Review_count"
        const val C01_REVIEW_SCORE = "C01_Review_score"

        // B01 - Complete Parking Search
        const val B01_DATE_FROM = "B01_Date_from"
        const val B01_DATE_TO = "B01_Date_to"
        const val B01_SEARCH_HERE = "B01_Search_here"
        const val B01_NUMBER_OF_SEARCHES_MADE = "B01_Number_of_searches_made"
        const val B01_PARKING_TYPE = "B01_Parking_Type"
        const val B01_ENTERED_DESTINATION = "B01_Entered_destination"
        const val B01_ENTRY_POINT_PARKING_SEARCH = "B01_Entry_Point:_Parking_search"

        // D01 - Review Reservation Daily
        const val D01_ENTRY_POINT_REVIEW_YOUR_RESERVATION = "D01_Entry_Point:_Review_Your_Reservation"
        const val D01_LOCATION = "D01_Location"
        const val D01_ARRIVING_ON_1 = "D01_Arriving_On_1"
        const val D01_DEPARTING_ON_1 = "D01_Departing_On_1"
        const val D01_DURATION_1 = "D01_Duration_1"
        const val D01_PRICE_OF_PARKING_1 = "D01_Price_of_parking_1"
        const val D01_LOCATION_ID = "D01_Location_ID"
        const val D01_SPACE_FEATURES = "D01_Space_features"
        const val D01_TYPE_OF_PARKING_SPACE = "D01_Type_of_parking_space"
        const val D01_PARKING_SPACE_DESCRIPTION = "D01_Parking_space_description"
        const val D01_IS_AIRPORT_SPACE = "D01_Is_Airport_Space"
        const val D01_CURRENCY = "D01_Currency"

        // D02 - Date additional to space added
        const val D02_ADD_ADDITIONAL_DATES = "d02_Add_Additional_Dates"

        // E01 - Review Reservation Monthly
        const val E01_ENTRY_POINT_REVIEW_YOUR_RESERVATION = "E01_Entry_Point:_Review_Your_Reservation"
        const val E01_LOCATION = "E01_Location"
        const val E01_START_DATE = "E01_Start_Date"
        const val E01_BILLING_FREQUENCY = "E01_Billing_Frequency"
        const val E01_TOTAL_PRICE = "E01_Total_Price"
        const val E01_LOCATION_ID = "E01_Location_ID"
        const val E01_SPACE_FEATURES = "E01_Space_features"
        const val E01_PARKING_SPACE_DESCRIPTION = "E01_Parking_space_description"
        const val E01_TYPE_OF_PARKING_SPACE = "E01_Type_of_parking_space"
        const val E01_CURRENCY = "E01_Currency"

        // F01 - Complete Registration
        const val F01_COMPLETE_REGISTRATION_DATE = "F01_Complete_registration_date"
        const val F01_REFERRED = "F01_Referred?"
        const val F01_ENTRY_POINT_REGISTRATION = "F01_Entry_Point:_Registration"
        const val F01_NEWSLETTER_SIGN_UP = "F01_Newsletter_Sign-up"
        const val F01_FIRST_NAME = "F01_First_Name"
        const val F01_SURNAME = "F01_Surname"
        const val F01_PHONE_NUMBER = "F01_Phone_Number"
        const val F01_EMAIL = "F01_Email"
        const val F01_LOGIN_TYPE = "F01_Login_Type"

        // G01 - Login
        const val G01_LOGIN_DATE_TIME = "G01_Login_Date_Time"
        const val G01_TYPE_OF_LOGIN = "G01_Type_of_login"
        /**
         * These aliases make login write to the same profile properties as registration, instead
         * of separate G01 fields.
         */
        const val G01_FIRST_NAME = F01_FIRST_NAME
        const val G01_SURNAME = F01_SURNAME
        const val G01_PHONE_NUMBER = F01_PHONE_NUMBER
        const val G01_EMAIL = F01_EMAIL

        // H01 - Checkout
        const val H01_PROCEEDS_TO_PAYMENT = "H01_Proceeds_to_Payment"
        const val H01_BILLING_FREQUENCY = "H01_Billing_Frequency"
        const val H01_TOTAL_PRICE = "H01_Total_Price"
        const val H01_SERVICE_FEE = "H01_Service_Fee"
        const val H01_VEHICLE = "H01_Vehicle"
        const val H01_IS_AIRPORT_SPACE = "H01_Is_Airport_Space"
        const val H01_CURRENCY = "H01_Currency"
        const val H01_ELECTRIC_CHARGING_TYPE = "H01_Electric_charging_type"

        // I01 - Payment Success
        const val I01_PAYMENT_TYPE = "I01_Payment_Type"
        const val I01_BOOKING_TYPE = "I01_Booking_Type"
        const val I01_REGISTRATION_TYPE = "I01_Registration_Type"
        const val I01_BOOKING_LOCATION = "I01_Booking_Location"
        const val I01_IS_FIRST_BOOKING = "I01_First_Booking"
        const val I01_TOTAL_COST_OF_BOOKING = "I01_Total_cost_of_booking"
        const val I01_SERVICE_FEE = "I01_Service_fee"
        const val I01_DISCOUNT_AMOUNT = "I01_Discount_Amount"
        const val I01_IS_AIRPORT_SPACE = "I01_Is_Airport_Space"
        const val I01_CURRENCY = "I01_Currency"
        const val I01_LOCATION_ID = "I01_Space_Location_ID"
        const val I01_SPACE_LAT = "I01_Space_Location_Lat"
        const val I01_SPACE_LONG = "I01_Space_Location_Long"
        const val I01_DATE_OF_FIRST_BOOKING = "I01_Date_of_First_Booking"
        const val I01_INCREMENTAL_BOOKING_VALUE = "I01_Incremental_booking_value"
        const val I01_TOTAL_NUMBER_OF_BOOKINGS = "I01_Total_number_of_bookings"
        const val I01_TOTAL_NUMBER_OF_AIRPORT_BOOKINGS = "I01_Total_number_of_airport_bookings"
        /**
         * Key for the list of space ids seeded empty in initUserProperties and extended by union
         * in logPaymentSuccess.
         */
        const val I01_BOOKED_SPACES = "I01_Booked_Locations"

        // Q01 - Profile updated
        // uses F01 properties
        // F01_FIRST_NAME
        // F01_SURNAME
        // F01_PHONE_NUMBER

        // J01 - Booking Cancellation Request
        const val J01_BOOKING_CANCEL_REQUEST_DATE = "J01_Booking_Cancel_Request_Date"
        const val J01_BOOKING_CANCEL_REQUEST_TYPE = "J01_Booking_Cancel_Request_Type"

        // j02 - Booking Cancellation Confirmed
        const val J02_BOOKING_CANCELLED = "j02_Booking_Cancelled"

        // L01 - List your space click
        const val L01_LIST_YOUR_SPACE_CLICKED = "L01_List_Your_Space_clicked"

        // M01 - My account
        const val M01_CLICKS_ON_MY_ACCOUNT = "M01_Clicks_on_My_Account"
        const val M02_LANDED_ON_SPACE_OWNERS = "m02_Landed_on_Space_Owners"
        const val M02_EDIT_SPACE_LISTING = "m02_Edit_Space_Listing"
        const val M02_DISABLE_SPACE_LISTING = "m02_Disable_Space_Listing"
        const val M02_NUMBER_OF_BOOKINGS_CANCELLED = "m02_Number_of_bookings_cancelled"
        const val M02_PAYMENT_METHOD_ADDED = "m02_Payment_Method_Added"
        const val M03_LANDED_ON_REFER_A_FRIEND = "m03_Landed_on_Refer_a_friend"
        const val M03_SPACE_REVIEW_LEFT_DATE = "m03_Space_review_left_Date"
        const val M03_SPACE_REVIEW_LEFT_RATING = "m03_Space_Review_Left_Rating"
        const val M03_REFERRAL_CODE_USE = "m03_Referral_Code_Use"
        const val M03_REFERRAL_CODE_ADDED_DATE = "m03_Referral_Code_Added_Date"
        const val M03_REFERRAL_CODE_DISCOUNT = "m03_Referral_Code_Discount"
        const val M03_UPDATE_DEFAULT_VEHICLE = "m03_Update_default_vehicle"
        const val M03_PHONE_NUMBER_VERIFIED = "m03_Phone_Number_Verified"
        const val M03_PAYMENT_METHOD_ADDED = "m03_Payment_Method_Added"
        const val M03_QUICK_RE_BOOK = "m03_Quick_Re-book"
        const val M03_BOOKING_ADDED_TO_CALENDAR = "m03_Booking_added_to_calendar"
        const val M03_BOOKING_COMPLAINT_MADE = "m03_Booking_Complaint_Made"
        const val M03_DIRECTIONS_REQUESTED = "m03_Directions_Requested"

        // O01 - Contact Space Owner
        const val O01_CONTACT_SPACE_OWNER_TYPE = "O01_Contact_Space_Owner_Type"
        const val O01_CONTACT_SPACE_OWNER_DATE = "O01_Contact_Space_Owner_Date"

        // S01 - Booking Updated
        const val S01_ARRIVING_ON = "S01_Arriving_On"
        const val S01_DEPARTING_ON = "S01_Departing_On"
        const val S01_DURATION = "S01_Duration"
        const val S01_UPDATED_PRICE = "S01_Price_of_Parking"
        const val S01_CURRENCY = "S01_Currency"

        // K01 - Contact space owners web link button clicked
        const val K01_DATE_SPACE_OWNERS_LINK_CLICKED = "K01_Date_space_owners_link_clicked"

        // O02 - Contact Customer Service
        const val O02_CONTACT_CS_TYPE = "O02_Contact_Customer_service_Type"
        const val O02_CONTACT_CS_DATE = "O02_Contact_Customer_service_Date"

        // O03 - Contact preferences changed
        const val O03_MAILING_LIST_TYPE = "O03_Mailing_List_Type"
        const val O03_MAILING_LIST_CHANGED_DATE = "O03_Mailing_List_Changed_Date"
        const val O03_TRANS_COMMS = "O03_Transactional_Communications"
        const val O03_TRANS_COMMS_CHANGED_DATE = "O03_Transactional_Communications_Changed_Date"
        const val O03_BOOKING_REMINDER_TYPE = "O03_Booking_Reminder_Type"
        const val O03_BOOKING_REMINDER_CHANGED_DATE = "O03_Booking_Reminder_Changed_Date"

        // A01 - User Details
        const val A01_USER_LOCATION = "A01_App_Opened_Location"
        const val A01_FIRST_APP_OPEN = "A01_First_app_open"
        const val A01_TOTAL_APP_OPENS = "A01_Total_app_opens"

        // EV01 - Welcome Banner Clicked
        const val EV01_BANNER_CLICKED_COUNT = "EV01_Banner_Clicked_Count"

        // EV02 - Intro Find Parking Clicked
        const val EV02_INTRO_FIND_PARKING_CLICKED_COUNT = "EV02_Intro_Find_Parking_Clicked_Count"

        // EV03 - Filter Opened
        const val EV03_FIND_EV_FILTER_OPENED_COUNT = "EV03_Find_EV_Filter_Opened_Count"

        // EV04 - Filter EV Search
        const val EV04_CONNECTORS = "EV04_Connectors"
        const val EV04_SHOW_EV_ONLY = "EV04_Show_EV_Only"
        /**
         * Same string as the literal key in logEvFilterEvSearch, so the count it increments is the
         * one seeded at zero in initUserProperties.
         */
        const val EV04_FILTER_FIND_EV_COUNT = "EV04_Filter_Find_EV_Clicked_Count"
        const val EV04_FILTER_SHOW_EV_ONLY_COUNT = "EV04_Filter_Show_EV_Only_Count"

        // EV05 - EV Search Completed
        const val EV05_SEARCH_DESTINATION = "EV05_Search_Destination"
        const val EV05_CONNECTORS = "EV05_Connectors"
        const val EV05_SHOW_EV_ONLY = "EV05_Show_EV_Only"
        const val EV05_NUMBER_OF_PINS_SHOWN = "EV05_Number_of_pins_shown"
        const val EV05_EV_SEARCH_COUNT = "EV05_EV_Search_Count"

        // EV06 - Charge point viewed
        const val EV06_DEVICE_NAME = "EV06_Device_name"
        const val EV06_DEVICE_ID = "EV06_Device_Id"
        const val EV06_POWER = "EV06_Power"
        const val EV06_CONNECTORS_TOTAL = "EV06_Connectors_Total"
        const val EV06_CONNECTORS_AVAILABLE = "EV06_Connectors_Available"
        const val EV06_CONNECTORS_UNAVAILABLE = "EV06_Connectors_Unavailable"
        const val EV06_EV_PINS_VIEWED_COUNT = "EV06_Number_of_EV_Pins_Viewed"

        // EV07 -Take me there Clicked
        const val EV07_DATE_CLICKED = "EV07_Date_clicked"
        const val EV07_USER_LOCATION = "EV07_User_Location"
        const val EV07_USER_DISTANCE = "EV07_User_distance"
        const val EV07_TAKE_ME_THERE_COUNT = "EV07_Take_me_there_count"

        // EV08 - Open Network App Clicked
        const val EV08_DATE_CLICKED = "EV08_Date_clicked"
        const val EV08_USER_LOCATION = "EV08_User_Location"
        const val EV08_USER_DISTANCE = "EV08_User_distance"
        const val EV08_OPEN_APP_COUNT = "EV08_Open_App_count"

        // User properties
        const val USER_PAYMENT_METHODS = "Payment Methods"
    }
}
