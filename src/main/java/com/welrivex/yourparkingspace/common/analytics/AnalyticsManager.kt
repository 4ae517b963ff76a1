/*
 * Collects the app's analytics calls in one class that forwards typed events to a FirebaseTracker
 * and keeps the signed-in identity in step in Firebase and OneSignal. Most log methods pass their
 * argument straight to the tracker, often with a Timber debug line. Multi-step flows (login,
 * registration, proceed to payment, payment success, cancellation, booking update) use a held
 * event. An init method replaces it with a fresh instance that screens fill in, and a later log
 * call sends whatever it then holds. Login and registration also share two started flags so each
 * flow reports once, and starting registration clears the login flag.
 */
package com.welrivex.yourparkingspace.common.analytics

import com.welrivex.yourparkingspace.common.analytics.models.AccountRegistrationEvent
import com.welrivex.yourparkingspace.common.analytics.models.AduScreen
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellCheckoutState
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellEvent
import com.welrivex.yourparkingspace.common.analytics.models.AnalyticSearchType
import com.welrivex.yourparkingspace.common.analytics.models.BookNowEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.analytics.models.BookingReservedEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookingUpdatedEvent
import com.welrivex.yourparkingspace.common.analytics.models.CancelRequestEvent
import com.welrivex.yourparkingspace.common.analytics.models.CompleteCheckoutEvent
import com.welrivex.yourparkingspace.common.analytics.models.LoginEvent
import com.welrivex.yourparkingspace.common.analytics.models.LoginType
import com.welrivex.yourparkingspace.common.analytics.models.ParkingType
import com.welrivex.yourparkingspace.common.analytics.models.PaymentMethod
import com.welrivex.yourparkingspace.common.analytics.models.PaymentSuccessEvent
import com.welrivex.yourparkingspace.common.analytics.models.ProceedToPaymentEvent
import com.welrivex.yourparkingspace.common.analytics.models.ProductExtrasSelectionEvent
import com.welrivex.yourparkingspace.common.analytics.models.RefreshVehicleDataEvent
import com.welrivex.yourparkingspace.common.analytics.models.SearchEvent
import com.welrivex.yourparkingspace.common.analytics.models.SelectionProduct
import com.welrivex.yourparkingspace.common.analytics.models.SpaceViewedEvent
import com.welrivex.yourparkingspace.common.analytics.models.UserProfile
import com.onesignal.OneSignal
import timber.log.Timber

class AnalyticsManager(private val firebaseTracker: FirebaseTracker) {

    private var user: UserProfile? = null
    /**
     * Set by initLoginEvent and cleared by either log call or by starting registration;
     * logLoginEvent sends nothing while it is false.
     */
    var loginStarted = false
    /**
     * Set by initNewAccountRegistrationEvent and cleared by either log call;
     * logAccountRegistrationEvent sends nothing while it is false.
     */
    var accountRegistrationStarted = false
    /**
     * Per-instance guard so logAppOpenEvent writes its debug line once for the manager's lifetime;
     * nothing resets it.
     */
    private var isAppOpenEventSent = false
    /**
     * The setter is private, so callers fill the instance returned by initLoginEvent rather than
     * swapping in their own.
     */
    var loginEvent = LoginEvent()
        private set
    var accountRegistrationEvent = AccountRegistrationEvent()
        private set
    /**
     * Like the other held events, it starts as a default instance, so logging before its init call
     * sends default values or the previous flow's data.
     */
    var proceedToPaymentEvent = ProceedToPaymentEvent()
        private set
    var paymentSuccessEvent = PaymentSuccessEvent()
        private set
    var cancelRequestEvent = CancelRequestEvent()
        private set
    var bookingUpdatedEvent = BookingUpdatedEvent()
        private set
    /**
     * Created once with the manager and never reassigned, unlike the held event fields above.
     */
    private val allDayUpsellCheckoutState = AllDayUpsellCheckoutState()

    /**
     * A null profile signs out by clearing both the Firebase and OneSignal identities; a non-null
     * profile uses id.toString() as the user id for both.
     */
    fun setAnalyticsUser(user: UserProfile?) {
        this.user = user
        if (user != null) {
            setUserIdentity(user)
        } else {
            clearUserIdentityAndPersistentProperties()
        }
    }

    private fun setUserIdentity(user: UserProfile) {
        firebaseTracker.setFirebaseUserId(user.id.toString())
        setOneSignalExternalId(user)
    }

    private fun clearUserIdentityAndPersistentProperties() {
        firebaseTracker.setFirebaseUserId(null)
        removeOneSignalExternalId()
        this.user = null
    }

    private fun setOneSignalExternalId(user: UserProfile) {
        OneSignal.login(user.id.toString())
        // The profile email is attached to the OneSignal user after login has switched to that
        // external id.
        OneSignal.User.addEmail(user.email)
    }

    private fun removeOneSignalExternalId() {
        OneSignal.logout()
    }

    fun logAppOpenEvent() {
        if (isAppOpenEventSent) {
            // log only first app open event
            return
        }
        Timber.d("Log app open event")
        isAppOpenEventSent = true
    }

    fun logSearchEvent(searchEvent: SearchEvent) {
        Timber.d("logSearchEvent: $searchEvent")
        firebaseTracker.logSearchEvent(searchEvent)
    }

    /**
     * Fixes parking type to HOURLY and search type to LOCATION_ID, and routes through
     * logSearchEvent so it gets the same debug line.
     */
    fun logLocationIdSearchEvent(
        entryPoint: String,
        searchTerm: String
    ) {
        logSearchEvent(
            SearchEvent(
                entryPoint,
                searchTerm,
                ParkingType.HOURLY,
                AnalyticSearchType.LOCATION_ID
            )
        )
    }

    fun logSpaceViewedEvent(spaceViewedEvent: SpaceViewedEvent) {
        Timber.d("logSpaceViewedEvent: $spaceViewedEvent")
        firebaseTracker.logSpaceViewed(spaceViewedEvent)
    }

    fun logBookNowEvent(bookNowEvent: BookNowEvent) {
        Timber.d("logBookNowEvent: isShortTerm = ${bookNowEvent.isShortTerm}, $bookNowEvent")
        firebaseTracker.logBookingStarted(bookNowEvent)
    }

    /**
     * Replaces the held login event with one for the given type and arms the login flag; the
     * caller fills the returned instance before calling logLoginEvent.
     */
    fun initLoginEvent(type: LoginType): LoginEvent {
        loginEvent = LoginEvent(type)
        loginStarted = true
        return loginEvent
    }

    fun logLoginEvent(self: UserProfile? = null) {
        // Copies profile fields into the held event only when a profile is given; a null mobile
        // becomes an empty string.
        self?.run {
            loginEvent.firstName = firstName
            loginEvent.lastName = lastName
            loginEvent.email = email
            loginEvent.phone = mobile ?: ""
        }
        Timber.d("logLoginEvent: $loginEvent")
        loginEvent.let {
            // Only loginType.altValue reaches the tracker; the copied names, email and phone
            // appear only in the debug line. Clearing both flags means a second call without a new
            // init sends nothing.
            if (loginStarted) {
                firebaseTracker.logUserLogin(it.loginType.altValue)
                loginStarted = false
                accountRegistrationStarted = false
            }
        }
    }

    /**
     * Clearing the login flag here means a pending login will not be reported by logLoginEvent
     * once registration has started.
     */
    fun initNewAccountRegistrationEvent(entryPoint: String = ""): AccountRegistrationEvent {
        Timber.d("initRegistrationEvent: $entryPoint")
        accountRegistrationStarted = true
        loginStarted = false
        accountRegistrationEvent = AccountRegistrationEvent(entryPoint)
        return accountRegistrationEvent
    }

    fun logAccountRegistrationEvent() {
        Timber.d("logAccountRegistrationEvent: $accountRegistrationEvent")
        accountRegistrationEvent.apply {
            // Same once-only guard as login: sends the held event's loginType.altValue, then
            // clears both flags.
            if (accountRegistrationStarted) {
                firebaseTracker.logUserRegistered(loginType.altValue)
                accountRegistrationStarted = false
                loginStarted = false
            }
        }
    }

    fun initProceedToPaymentEvent(): ProceedToPaymentEvent {
        proceedToPaymentEvent = ProceedToPaymentEvent()
        return proceedToPaymentEvent
    }

    fun logProceedToPayment() {
        Timber.d("logProceedToPayment: $proceedToPaymentEvent")
        firebaseTracker.logPaymentStarted(proceedToPaymentEvent)
    }


    fun logBookingReservedEvent(event: BookingReservedEvent) {
        Timber.d("BookingReservedEvent: $event")
        firebaseTracker.logBookingReservedEvent(event)
    }

    fun initPaymentSuccessEvent(): PaymentSuccessEvent {
        paymentSuccessEvent = PaymentSuccessEvent()
        return paymentSuccessEvent
    }

    fun logPaymentSuccessEvent() {
        logPaymentSuccessEvent(paymentSuccessEvent)
    }

    /**
     * Builds the event from explicit values and leaves the held one untouched. Example: discount
     * null, bookingCost 10.0, serviceFee 1.5, totalDueAmount 11.5 gives value 10.0, paymentAmount
     * 11.5 and discountAmount 0.0. The bookingId becomes transactionId.
     */
    fun logPaymentSuccessEvent(
        bookingId: String,
        paymentMethod: PaymentMethod,
        bookingType: ParkingType,
        serviceFee: Double,
        bookingCost: Double,
        discount: Double?,
        totalDueAmount: Double,
        coupon: String?,
        currency: String,
        spaceId: String,
        spaceLat: Double?,
        spaceLong: Double?,
        isAirportSpace: Boolean,
        items: List<BookingAnalyticItem>,
    ) = logPaymentSuccessEvent(
        PaymentSuccessEvent(
            paymentMethod = paymentMethod,
            bookingType = bookingType,
            paymentAmount = totalDueAmount,
            serviceFee = serviceFee,
            value = bookingCost,
            discountAmount = discount ?: 0.0,
            currency = currency,
            coupon = coupon,
            transactionId = bookingId,
            spaceId = spaceId,
            spaceLat = spaceLat,
            spaceLong = spaceLong,
            isAirportSpace = isAirportSpace,
            items = items
        )
    )

    /**
     * Shared sink for both public overloads; its parameter shadows the held field, so it sends
     * exactly the event it is given.
     */
    private fun logPaymentSuccessEvent(paymentSuccessEvent: PaymentSuccessEvent) {
        firebaseTracker.logBookingPurchased(paymentSuccessEvent)
    }

    fun initCancellationRequest(): CancelRequestEvent {
        cancelRequestEvent = CancelRequestEvent()
        return cancelRequestEvent
    }

    fun logBookingCancellationConfirmed() {
        Timber.d("logBookingCancellationConfirmed")
        // Sends the instance made by initCancellationRequest and filled by the caller.
        firebaseTracker.logRefundProcessed(cancelRequestEvent)
    }

    fun logMapZoneSelectedEvent(type: String, id: String) {
        firebaseTracker.logMapZoneSelected(type, id)
    }

    fun logExtrasSelectionEvent(event: ProductExtrasSelectionEvent, selected: Boolean) {
        firebaseTracker.logProductExtraSelection(event, selected)
    }

    fun logInAppMessageImpression(messageId: String) {
        firebaseTracker.logInAppMessageImpression(messageId)
    }

    fun logInAppMessageClick(messageId: String, actionName: String, closingMessage: Boolean) {
        firebaseTracker.logInAppMessageClick(messageId, actionName, closingMessage)
    }

    fun logScreenView(screenName: String, screenClass: String) {
        firebaseTracker.logScreenView(screenName, screenClass)
    }

    fun initBookingUpdatedEvent(): BookingUpdatedEvent {
        bookingUpdatedEvent = BookingUpdatedEvent()
        return bookingUpdatedEvent
    }

    fun logBookingUpdated() {
        bookingUpdatedEvent.apply {
            // Reads the three update flags from the held event set up by initBookingUpdatedEvent.
            firebaseTracker.logBookingUpdated(startUpdated, endUpdated, uberCancellationSelected)
        }
    }

    fun logOutboundLinkClickEvent(linkUrl: String) {
        firebaseTracker.logOutboundLinkClick(linkUrl)
    }

    fun trackNoUberQuotesAvailable(spaceId: String) {
        firebaseTracker.logAvailabilityMessageDisplayed(spaceId)
    }

    fun logShareLinkToSpaceEvent(spaceId: String) {
        firebaseTracker.logShareLinkToSpaceEvent(spaceId)
    }

    fun logCompleteCheckoutEvent(event: CompleteCheckoutEvent) {
        firebaseTracker.logCompleteCheckOut(event)
    }

    fun logLocalExpiryNotificationOpened(bookingId: String) {
        firebaseTracker.logLocalExpiryNotificationOpened(bookingId)
    }


    /**
     * The all-day upsell state of the current checkout, one a manager: the screens write and read
     * the same instance.
     */
    fun allDayUpsellCheckoutState(): AllDayUpsellCheckoutState = allDayUpsellCheckoutState

    fun trackAllDayUpsell(event: AllDayUpsellEvent) {
        firebaseTracker.logAllDayUpsell(event)
    }

    fun trackAduScreen(screen: AduScreen) {
        // The screen's value is used as both the screen name and the screen class.
        firebaseTracker.logScreenView(screen.value, screen.value)
    }

    fun logRefreshVehicleDataEvent(event: RefreshVehicleDataEvent) {
        firebaseTracker.logVehicleDataRefresh(event)
    }

    /**
     * The whole list goes to the tracker in one add-to-cart call, whereas trackVariantSelection
     * reports a single product toggle with its selected state.
     */
    fun trackSelectedVariants(selectedProducts: List<SelectionProduct>) {
        firebaseTracker.logAddToCart(selectedProducts)
    }

    fun trackVariantSelection(selectionProduct: SelectionProduct, selected: Boolean) {
        firebaseTracker.logExtraSelection(selectionProduct, selected)
    }

    /**
     * Alias of logOutboundLinkClickEvent; trackScreenView below is likewise an alias of
     * logScreenView.
     */
    fun trackLinkClicked(linkUrl: String) = logOutboundLinkClickEvent(linkUrl)

    fun trackScreenView(screenName: String, screenClass: String) = logScreenView(screenName, screenClass)

    /**
     * The user type super property sent to Mixpanel.
     */
    enum class UserType(val state: String) {
        USER_ANONYMOUS("anonymous")
    }
}
