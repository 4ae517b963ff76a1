/*
 * Sends named analytics events to the AppsFlyer SDK, with each public method logging one fixed
 * event name together with the app Context. Only the payment-success event carries a value map,
 * built from a PaymentSuccessEvent, and every other method passes null values. The SDK instance is
 * fetched lazily and shared by all calls, so constructing the tracker does no SDK work.
 */
package com.welrivex.yourparkingspace.common.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.welrivex.yourparkingspace.common.analytics.models.PaymentSuccessEvent

class AppsFlyerTracker(private val app: Context) {

    /**
     * Fetched on the first log call, and because the lazy delegate is synchronized by default,
     * concurrent first calls share one instance.
     */
    private val appsFlyer by lazy { AppsFlyerLib.getInstance() }

    companion object {
        private const val EVENT_A01 = "A01_App_Open"
        private const val EVENT_B01 = "B01_Parking_Search_Completed"
        private const val EVENT_C01 = "C01_Parking_Space_Viewed"
        private const val EVENT_C02 = "c02_Interactive_Map_Clicked"
        private const val EVENT_D01 = "D01_Review_Reservation_Daily"
        private const val EVENT_E01 = "E01_Review_Reservation_Monthly"
        private const val EVENT_F01 = "F01_Complete_Registration"
        private const val EVENT_H01 = "H01_Checkout"
        private const val EVENT_I01 = "I01_Payment_Success"
        private const val EVENT_J02 = "j02_Cancellation_Confirmed"
        private const val EVENT_K01 = "K01_Space_Owners_Clicked"
        private const val EVENT_L01 = "L01_List_Your_Space"
    }

    /**
     * A null coupon is sent as an empty string rather than left out, and the service fee and
     * discount go in the generic af_param_1 and af_param_2 keys.
     */
    fun logPaymentSuccess(paymentSuccessEvent: PaymentSuccessEvent) =
        appsFlyer.logEvent(
            app,
            EVENT_I01,
            mapOf(
                "af_content_id" to paymentSuccessEvent.spaceId,
                "af_content_type" to paymentSuccessEvent.bookingType.value,
                "af_revenue" to paymentSuccessEvent.paymentAmount,
                "af_currency" to paymentSuccessEvent.currency,
                "af_coupon_code" to (paymentSuccessEvent.coupon ?: ""),
                "af_param_1" to paymentSuccessEvent.serviceFee,
                "af_param_2" to paymentSuccessEvent.discountAmount
            )
        )

    /**
     * Events without details pass null instead of an empty map.
     */
    fun logAppOpen() = appsFlyer.logEvent(app, EVENT_A01, null)

    fun logBookingCancellationConfirmed() = appsFlyer.logEvent(app, EVENT_J02, null)

    fun logDailyBookNowD01Event() = appsFlyer.logEvent(app, EVENT_D01, null)

    fun logListYourSpaceClicked() = appsFlyer.logEvent(app, EVENT_L01, null)

    fun logMapMarkerClicked() = appsFlyer.logEvent(app, EVENT_C02, null)

    fun logMonthlyBookNowE01Event() = appsFlyer.logEvent(app, EVENT_E01, null)

    fun logNewRegistrationEvent() = appsFlyer.logEvent(app, EVENT_F01, null)

    fun logProceedToPayment() = appsFlyer.logEvent(app, EVENT_H01, null)

    fun logSearchEvent() = appsFlyer.logEvent(app, EVENT_B01, null)

    fun logSpaceOwnersWebLinkClicked() = appsFlyer.logEvent(app, EVENT_K01, null)

    fun logSpaceViewed() = appsFlyer.logEvent(app, EVENT_C01, null)
}
