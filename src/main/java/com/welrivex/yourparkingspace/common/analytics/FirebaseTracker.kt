/*
 * Turns the app's analytics event models into Firebase Analytics bundles and sends them. Most
 * public methods build a Bundle from Firebase standard Param keys and custom string keys, then
 * pass it to the private logEvent, which writes a Timber debug line before forwarding to
 * FirebaseAnalytics. Booking items are converted by getBookingAnalyticItemBundle, either singly or
 * as a parcelable array under Param.ITEMS. logScreenView, logBookingUpdated and
 * logCompleteCheckOut call firebase directly and skip that debug line. The only mutable state is
 * userId, which setFirebaseUserId keeps equal to the last id handed to Firebase.
 */
package com.welrivex.yourparkingspace.common.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.Event
import com.google.firebase.analytics.FirebaseAnalytics.Param
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookNowEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.analytics.models.BookingReservedEvent
import com.welrivex.yourparkingspace.common.analytics.models.CancelRequestEvent
import com.welrivex.yourparkingspace.common.analytics.models.CompleteCheckoutEvent
import com.welrivex.yourparkingspace.common.analytics.models.ParkingType
import com.welrivex.yourparkingspace.common.analytics.models.PaymentSuccessEvent
import com.welrivex.yourparkingspace.common.analytics.models.ProceedToPaymentEvent
import com.welrivex.yourparkingspace.common.analytics.models.ProductExtrasSelectionEvent
import com.welrivex.yourparkingspace.common.analytics.models.RefreshVehicleDataEvent
import com.welrivex.yourparkingspace.common.analytics.models.SearchEvent
import com.welrivex.yourparkingspace.common.analytics.models.SelectionProduct
import com.welrivex.yourparkingspace.common.analytics.models.SpaceViewedEvent
import unnamed.hoursBetween
import timber.log.Timber

class FirebaseTracker(private val firebase: FirebaseAnalytics) {
    /**
     * Readable from outside but changed only by setFirebaseUserId, so it always holds the last
     * value, null included, that was sent to Firebase.
     */
    var userId: String? = null; private set

    /**
     * Shared sink for most events: it logs the name and the bundle contents at debug level, then
     * sends the same bundle to Firebase unchanged.
     */
    private fun logEvent(name: String, bundle: Bundle) {
        Timber.d("FirebaseTracker.logEvent: $name - $bundle")
        firebase.logEvent(name, bundle)
    }

    /**
     * Converts each item with getBookingAnalyticItemBundle, keeping list order. It returns an
     * Array because putParcelableArray needs one, and an empty list gives an empty array.
     */
    private fun getItemsArrayBundle(items: List<BookingAnalyticItem>): Array<Bundle> = items.map { item ->
        getBookingAnalyticItemBundle(item)
    }.toTypedArray()

    /**
     * Firebase is updated first and the local copy second, and the same value goes to both, so a
     * null id clears both.
     */
    fun setFirebaseUserId(userId: String?) {
        firebase.setUserId(userId)
        this.userId = userId
    }

    fun logSearchEvent(searchEvent: SearchEvent) {
        // bundleOf keeps keys whose value is null. TERM is "short" only for HOURLY and "long" for
        // every other parking type. TERM_CATEGORY carries monthlyPlanType only for MONTHLY and is
        // stored as null otherwise.
        val bundle = bundleOf(
            Param.SEARCH_TERM to searchEvent.searchTerm,
            TYPE to searchEvent.searchType.value,
            Param.TERM to if (searchEvent.parkingType == ParkingType.HOURLY) ("short") else "long",
            TERM_CATEGORY to (searchEvent.monthlyPlanType.takeIf { searchEvent.parkingType == ParkingType.MONTHLY })
        )

        // Both hour values need a start. If start is null, neither float is added, even when end
        // is set. The booking length also needs end and an HOURLY search, and it is measured by
        // calling hoursBetween on end with start as the argument.
        searchEvent.start?.let {
            bundle.putFloat(HOURS_UNTIL_BOOKING_START, it.hoursBetween())
            searchEvent.end?.let { end ->
                //Only log if it's a short term booking.
                if (searchEvent.parkingType == ParkingType.HOURLY) {
                    bundle.putFloat(SHORT_TERM_BOOKING_LENGTH_HOURS, end.hoursBetween(it))
                }
            }
        }
        logEvent("search", bundle)
    }

    /**
     * The currency and value keys are left out entirely when null, not stored as null. The single
     * item is wrapped in a one-element array, and the same bundle is logged twice, first as
     * SELECT_ITEM and then as VIEW_ITEM.
     */
    fun logSpaceViewed(spaceViewedEvent: SpaceViewedEvent) {
        val bundle = bundleOf()
        spaceViewedEvent.currency?.let { bundle.putString(Param.CURRENCY, it) }
        spaceViewedEvent.price?.let { bundle.putDouble(Param.VALUE, it) }
        bundle.putParcelableArray(Param.ITEMS, arrayOf(getBookingAnalyticItemBundle(spaceViewedEvent.bookingAnalyticItem)))

        logEvent(Event.SELECT_ITEM, bundle)
        logEvent(Event.VIEW_ITEM, bundle)
    }

    fun logUserRegistered(method: String) {
        logEvent(Event.SIGN_UP, bundleOf(Param.METHOD to method))
    }

    /**
     * Same bundle shape as logSpaceViewed, sent once as BEGIN_CHECKOUT.
     */
    fun logBookingStarted(bookNowEvent: BookNowEvent) {
        val bundle = bundleOf()
        bookNowEvent.currency?.let { bundle.putString(Param.CURRENCY, it) }
        bookNowEvent.price?.let { bundle.putDouble(Param.VALUE, it) }
        bundle.putParcelableArray(Param.ITEMS, arrayOf(getBookingAnalyticItemBundle(bookNowEvent.bookingAnalyticItem)))

        logEvent(Event.BEGIN_CHECKOUT, bundle)
    }

    fun logPaymentStarted(event: ProceedToPaymentEvent) {
        // Unlike the let-guarded methods above, bundleOf here keeps null fields as keys with null
        // values. Items are added afterwards as an array of item bundles.
        val bundle = bundleOf(
            Param.CURRENCY to event.currency,
            Param.COUPON to event.coupon,
            PARAM_SERVICE_FEE to event.serviceFee,
            Param.VALUE to event.value,
            Param.PAYMENT_TYPE to event.paymentType
        )
        bundle.putParcelableArray(Param.ITEMS, getItemsArrayBundle(event.items))
        logEvent(Event.ADD_PAYMENT_INFO, bundle)
    }

    /**
     * The one item's fields are flattened into top-level parameters instead of an ITEMS array.
     * When item is null, every item key is still present with a null value.
     */
    fun logBookingReservedEvent(event: BookingReservedEvent) {
        logEvent(
            BOOKING_RESERVED,
            bundleOf(
                Param.CURRENCY to event.currency,
                Param.VALUE to event.value,
                PARAM_SERVICE_FEE to event.serviceFee,
                Param.ITEM_NAME to event.item?.name,
                Param.ITEM_ID to event.item?.id,
                Param.PRICE to event.item?.price,
                Param.ITEM_CATEGORY to event.item?.category,
                Param.ITEM_CATEGORY2 to event.item?.categoryTwo,
                Param.ITEM_CATEGORY3 to event.item?.categoryThree,
                Param.QUANTITY to event.item?.quantity
            )
        )
    }

    /**
     * The PURCHASE event uses the same item-array layout as ADD_PAYMENT_INFO and adds the
     * transaction id.
     */
    fun logBookingPurchased(event: PaymentSuccessEvent) {
        val bundle = bundleOf(
            Param.VALUE to event.value,
            PARAM_SERVICE_FEE to event.serviceFee,
            Param.TRANSACTION_ID to event.transactionId,
            Param.CURRENCY to event.currency,
            Param.COUPON to event.coupon
        )
        bundle.putParcelableArray(Param.ITEMS, getItemsArrayBundle(event.items))

        logEvent(Event.PURCHASE, bundle)
    }

    /**
     * REFUND mirrors PURCHASE but has no coupon.
     */
    fun logRefundProcessed(event: CancelRequestEvent) {
        val bundle = bundleOf(
            Param.VALUE to event.value,
            PARAM_SERVICE_FEE to event.serviceFee,
            Param.TRANSACTION_ID to event.transactionId,
            Param.CURRENCY to event.currency
        )
        bundle.putParcelableArray(Param.ITEMS, getItemsArrayBundle(event.items))

        logEvent(Event.REFUND, bundle)
    }

    fun logMapZoneSelected(type: String, id: String) {
        logEvent(
            Event.SELECT_CONTENT,
            bundleOf(Param.CONTENT_TYPE to type, Param.ITEM_ID to id)
        )
    }

    fun logUserLogin(method: String) {
        logEvent(Event.LOGIN, bundleOf(Param.METHOD to method))
    }

    /**
     * Builds one item bundle. Price is added only when non-null and is written with putDouble, so
     * PRICE is missing rather than null when there is no price.
     */
    private fun getBookingAnalyticItemBundle(bookingAnalyticItem: BookingAnalyticItem): Bundle {
        val bundle = bundleOf(
            Param.ITEM_NAME to bookingAnalyticItem.name,
            Param.ITEM_ID to bookingAnalyticItem.id,
            Param.ITEM_CATEGORY to bookingAnalyticItem.category,
            Param.ITEM_CATEGORY2 to bookingAnalyticItem.categoryTwo,
            Param.ITEM_CATEGORY3 to bookingAnalyticItem.categoryThree,
            Param.QUANTITY to bookingAnalyticItem.quantity
        )

        bookingAnalyticItem.categoryTwo?.let { bundle.putString(Param.ITEM_CATEGORY2, it) }
        bookingAnalyticItem.price?.let { bundle.putDouble(Param.PRICE, it) }

        return bundle
    }

    /**
     * Both branches send the same bundle. Only the event name depends on selected: true gives
     * EXTRA_ADDED and false gives EXTRA_REMOVED. Price is stored even when null.
     */
    fun logProductExtraSelection(selectionEvent: ProductExtrasSelectionEvent, selected: Boolean) {
        val bundle = bundleOf(
            PRODUCT_ID to selectionEvent.productId,
            VARIANT_KEY to selectionEvent.variantKey,
            VARIANT_NAME to selectionEvent.variantName,
            PRODUCT_NAME to selectionEvent.productName,
            Param.CURRENCY to selectionEvent.currency,
            Param.PRICE to selectionEvent.price
        )

        if (selected) {
            logEvent(EXTRA_ADDED, bundle)
        } else {
            logEvent(EXTRA_REMOVED, bundle)
        }
    }

    fun logInAppMessageImpression(messageId: String) {
        logEvent(
            IN_APP_MESSAGE_IMPRESSION,
            bundleOf(IN_APP_MESSAGE_ID to messageId)
        )
    }

    /**
     * closingMessage is stored as a boolean under the key "closing_message".
     */
    fun logInAppMessageClick(messageId: String, actionName: String, closingMessage: Boolean) {
        logEvent(
            IN_APP_MESSAGE_CLICK,
            bundleOf(
                IN_APP_MESSAGE_ID to messageId,
                ACTION_NAME to actionName,
                IS_CLOSING_MESSAGE_ACTION to closingMessage
            )
        )
    }

    /**
     * Goes straight to firebase, so no Timber debug line is written for screen views.
     */
    fun logScreenView(screenName: String, screenClass: String) {
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screenName,
            FirebaseAnalytics.Param.SCREEN_CLASS to screenClass
        ))
    }


    /**
     * Uses literal keys and event names that equal the companion constants. Unlike
     * logProductExtraSelection, it omits price when it is null.
     */
    fun logExtraSelection(selectionProduct: SelectionProduct, selected: Boolean) {
        val bundle = bundleOf(
            "product_id" to selectionProduct.productId,
            "variant_key" to selectionProduct.variantKey,
            "variant_name" to selectionProduct.variantName,
            "product_name" to selectionProduct.productName,
            "currency" to selectionProduct.currency
        ).apply {
            selectionProduct.price?.let { putDouble("price", it) }
        }
        logEvent(if (selected) "extra_added" else "extra_removed", bundle)
    }

    /**
     * Uses the literal "items" key, and each product is converted by asBundle. An empty list still
     * logs add_to_cart with an empty array.
     */
    fun logAddToCart(addedProducts: List<SelectionProduct>) {
        val bundle = Bundle().apply {
            putParcelableArray("items", addedProducts.map { it.asBundle() }.toTypedArray())
        }
        logEvent("add_to_cart", bundle)
    }

    /**
     * Durations and prices are put as their own types, and usedOn is reduced to its value field.
     */
    fun logAllDayUpsell(event: AllDayUpsellEvent) {
        logEvent(
            "all_day_upsell",
            bundleOf(
                "space_id" to event.spaceId,
                "used_on" to event.usedOn.value,
                "original_duration" to event.originalDuration,
                "original_price" to event.originalPrice,
                "new_duration" to event.newDuration,
                "new_price" to event.newPrice
            )
        )
    }

    fun logVehicleDataRefresh(event: RefreshVehicleDataEvent) {
        logEvent(
            "vehicle_data_refresh",
            bundleOf(
                "invocation_type" to event.invocationType.value,
                "space_id" to event.spaceId,
                "booking_id" to event.bookingId
            )
        )
    }

    /**
     * Maps productId to item_list_id, productName to item_list_name, variantKey to item_id and
     * variantName to item_name. Inside also, it is the bundle, which is why the price lambda names
     * its own parameter.
     */
    private fun SelectionProduct.asBundle() = bundleOf(
        "item_list_id" to productId,
        "item_list_name" to productName,
        "item_id" to variantKey,
        "item_name" to variantName
    ).also {
        price?.let { price -> it.putDouble("price", price) }
    }

    /**
     * Holds custom event and parameter names not defined by Firebase. Some of them are used only
     * by methods declared after this block.
     */
    companion object {
        private const val ACTION_NAME = "action_name"
        private const val EXTRA_ADDED = "extra_added"
        private const val EXTRA_REMOVED = "extra_removed"
        private const val VARIANT_NAME = "variant_name"
        private const val VARIANT_KEY = "variant_key"
        private const val PRODUCT_NAME = "product_name"
        private const val PRODUCT_ID = "product_id"
        private const val IS_CLOSING_MESSAGE_ACTION = "closing_message"
        private const val IN_APP_MESSAGE_CLICK = "in_app_message_click"
        private const val IN_APP_MESSAGE_IMPRESSION = "in_app_message_impression"
        private const val TYPE = "type"
        private const val TERM_CATEGORY = "term_category"
        private const val SHORT_TERM_BOOKING_LENGTH_HOURS = "short_term_booking_length_hours"
        private const val HOURS_UNTIL_BOOKING_START = "hours_until_booking_start"
        private const val BOOKING_RESERVED = "booking_reserved"
        private const val BOOKING_UPDATED = "booking_updated"
        private const val IN_APP_MESSAGE_ID = "in_app_message_id"
        private const val BOOKING_ID = "booking_id"
        private const val EXPIRATION_REMINDER_TAP = "expiration_reminder_tap"
        private const val SPACE_SHARED = "space_shared"
        private const val SPACE_ID = "space_id"
        private const val COMPLETE_CHECKOUT = "complete_checkout"
        private const val PARAM_SERVICE_FEE = "service_fee"

        private const val BOOKING_UPDATED_UBER_CANCELLED = "uber_cancelled"

        private const val BOOKING_UPDATED_END_UPDATED = "end_updated"

        private const val BOOKING_UPDATED_START_UPDATED = "start_updated"
    }

    /**
     * The start and end flags are always present. uber_cancelled is added only when known, so an
     * absent key differs from false. The event goes directly to firebase without the debug line.
     */
    fun logBookingUpdated(startUpdated: Boolean, endUpdated: Boolean, uberCancelled: Boolean?) {
        val bundle = bundleOf(
            BOOKING_UPDATED_START_UPDATED to startUpdated,
            BOOKING_UPDATED_END_UPDATED to endUpdated
        )

        uberCancelled?.let { bundle.putBoolean(BOOKING_UPDATED_UBER_CANCELLED, it) }

        firebase.logEvent(BOOKING_UPDATED, bundle)
    }

    fun logShareLinkToSpaceEvent(spaceId: String) = logEvent(
        SPACE_SHARED,
        bundleOf(SPACE_ID to spaceId)
    )

    /**
     * Category is reduced to its value field. Like logBookingUpdated, this event bypasses logEvent
     * and so is not written to Timber.
     */
    fun logCompleteCheckOut(event: CompleteCheckoutEvent) {
        val bundle = bundleOf(
            Param.VALUE to event.value,
            PARAM_SERVICE_FEE to event.serviceFee,
            Param.CURRENCY to event.currency,
            Param.ITEM_NAME to event.spaceName,
            Param.ITEM_ID to event.spaceId,
            Param.ITEM_CATEGORY to event.category.value
        )
        firebase.logEvent(COMPLETE_CHECKOUT, bundle)
    }

    fun logOutboundLinkClick(linkUrl: String) = logEvent(
        "outbound_link_click",
        bundleOf("link_url" to linkUrl)
    )

    /**
     * message_text is the same fixed string for every space id.
     */
    fun logAvailabilityMessageDisplayed(spaceId: String) = logEvent(
        "availability_message_displayed",
        bundleOf(SPACE_ID to spaceId, "message_text" to "No cars available")
    )

    /**
     * The booking id is sent under the custom "booking_id" key as the expiration_reminder_tap
     * event.
     */
    fun logLocalExpiryNotificationOpened(bookingId: String) {
        logEvent(
            EXPIRATION_REMINDER_TAP,
            bundleOf(BOOKING_ID to bookingId)
        )
    }
}
