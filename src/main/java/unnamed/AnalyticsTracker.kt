/*
 * Turns app events into Firebase Analytics events, each built as a Bundle of named parameters and
 * sent through the shared FirebaseAnalytics instance. Most methods pass their Bundle to logEvent,
 * which writes a Timber debug line and then forwards it, while some call analytics.logEvent
 * directly and so write no debug line. Lists of booked items or selected products become arrays of
 * nested Bundles under the "items" key, built by the private extension helpers at the end.
 * Optional values are either added only when non-null or placed through bundleOf, which keeps the
 * key with a null value.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookNowEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.analytics.models.BookingReservedEvent
import com.welrivex.yourparkingspace.common.analytics.models.CancelRequestEvent
import com.welrivex.yourparkingspace.common.analytics.models.CompleteCheckoutEvent
import com.welrivex.yourparkingspace.common.analytics.models.ParkingType
import com.welrivex.yourparkingspace.common.analytics.models.PaymentSuccessEvent
import com.welrivex.yourparkingspace.common.analytics.models.ProceedToPaymentEvent
import com.welrivex.yourparkingspace.common.analytics.models.RefreshVehicleDataEvent
import com.welrivex.yourparkingspace.common.analytics.models.SearchEvent
import com.welrivex.yourparkingspace.common.analytics.models.SelectionProduct
import com.welrivex.yourparkingspace.common.analytics.models.SpaceViewedEvent
import timber.log.Timber

class AnalyticsTracker(private val analytics: FirebaseAnalytics) {

    /**
     * Holds the last user id handed to analytics; setting null also forwards null, and the backing
     * field is only written after the SDK call returns.
     */
    var userId: String? = null
        set(value) {
            analytics.setUserId(value)
            field = value
        }

    fun logAddPaymentInfo(event: ProceedToPaymentEvent) {
        // Nullable event fields go in through bundleOf, so a null coupon or payment type still
        // appears as a key with a null value.
        val bundle = bundleOf(
            "currency" to event.currency,
            "coupon" to event.coupon,
            "service_fee" to event.serviceFee,
            "value" to event.value,
            "payment_type" to event.paymentType
        ).apply {
            putParcelableArray("items", event.items.asBundles())
        }

        logEvent("add_payment_info", bundle)
    }

    fun logBeginCheckout(bookNowEvent: BookNowEvent) {
        // Unlike logAddPaymentInfo, currency and value are only added when present, so a missing
        // price leaves out the key instead of storing null.
        val bundle2 = bundleOf().apply {
            bookNowEvent.currency?.let {
                putString("currency", it)
            }
            bookNowEvent.price?.let {
                // The price is widened to Double whatever numeric type it has, so "value" is
                // always a double in this event.
                putDouble("value", it.toDouble())
            }

            // A single item is still wrapped in a one-element array, so "items" has the same array
            // shape as in the other checkout events.
            putParcelableArray(
                "items",
                arrayOf(bookNowEvent.bookingAnalyticItem.asBundle())
            )
        }
        logEvent("begin_checkout", bundle2)
    }

    fun logRefund(event: CancelRequestEvent) {
        val bundle = bundleOf(
            "value" to event.value,
            "service_fee" to event.serviceFee,
            "transaction_id" to event.transactionId,
            "currency" to event.currency
        ).apply {
            putParcelableArray("items", event.items.asBundles())
        }

        logEvent("refund", bundle)
    }

    fun logSelectItem(spaceViewedEvent: SpaceViewedEvent) {
        val bundle = bundleOf().apply {
            spaceViewedEvent.currency?.let {
                putString("currency", it)
            }
            spaceViewedEvent.price?.let {
                putDouble("value", it.toDouble())
            }

            putParcelableArray(
                "items",
                arrayOf(spaceViewedEvent.bookingAnalyticItem.asBundle())
            )
        }

        // The same Bundle object is sent under two event names, so one space view produces both a
        // select_item and a view_item event with identical parameters.
        logEvent("select_item", bundle)
        logEvent("view_item", bundle)
    }

    fun logAddToCart(addedProducts: List<SelectionProduct>) {
        val bundle = Bundle().apply {
            // Each product becomes its own Bundle; an empty list sends an empty "items" array
            // instead of leaving out the key.
            putParcelableArray("items", addedProducts.map { it.asBundle() }.toTypedArray())
        }
        logEvent("add_to_cart", bundle)
    }

    fun logCompleteCheckout(event: CompleteCheckoutEvent) {
        val bundle = bundleOf(
            "value" to event.value,
            "service_fee" to event.serviceFee,
            "currency" to event.currency,
            "item_name" to event.spaceName,
            "item_id" to event.spaceId,
            "item_category" to event.category.value
        )

        // Sent straight to analytics, so no Timber line is written for this event.
        analytics.logEvent("complete_checkout", bundle)
    }

    fun logPurchase(event: PaymentSuccessEvent) {
        val bundle: Bundle = bundleOf(
            "value" to event.value,
            "service_fee" to event.serviceFee,
            "transaction_id" to event.transactionId,
            "currency" to event.currency,
            "coupon" to event.coupon,
            "is_upsell" to event.isUpsell
        ).apply {
            putParcelableArray("items", event.items.asBundles())
        }
        logEvent("purchase", bundle)
    }

    fun logSelectContent(type: String, id: String) {
        logEvent(
            "select_content",
            bundleOf("content_type" to type, "item_id" to id)
        )
    }

    /**
     * Shared send path for most events; the debug line prints the Bundle's toString before the
     * event is handed to the SDK.
     */
    fun logEvent(name: String, bundle: Bundle) {
        Timber.d("FirebaseTracker.logEvent: $name - $bundle")
        analytics.logEvent(name, bundle)
    }

    fun logExtraSelection(selectionProduct: SelectionProduct, selected: Boolean) {
        val bundle = bundleOf(
            "product_id" to selectionProduct.productId,
            "variant_key" to selectionProduct.variantKey,
            "variant_name" to selectionProduct.variantName,
            "product_name" to selectionProduct.productName,
            "currency" to selectionProduct.currency
        ).apply {
            selectionProduct.price?.let { putDouble("price", it.toDouble()) }
        }
        // For example, selected = false gives the event name "extra_removed", with the same
        // parameters as an added extra.
        val tag = if (selected) "extra_added" else "extra_removed"

        logEvent(tag, bundle)
    }

    fun logAffiliateLinkClick(linkUrl: String) {
        logEvent(
            "affiliate_link_click",
            bundleOf(
                "link_url" to linkUrl
            )
        )
    }

    fun logAvailabilityMessageDisplayed(spaceId: String) {
        // The message text is fixed here and is the same for every space; only space_id varies.
        analytics.logEvent("availability_message_displayed", bundleOf(
            "space_id" to spaceId,
            "message_text" to "No cars available"
        ))
    }

    fun logLogin(method: String) {
        logEvent(
            "login",
            bundleOf("method" to method)
        )
    }

    fun logSignUp(method: String) {
        logEvent(
            "sign_up",
            bundleOf("method" to method)
        )
    }

    fun logSpaceShared(spaceId: String) {
        logEvent(
            "space_shared",
            bundleOf("space_id" to spaceId)
        )
    }

    fun logSearch(searchEvent: SearchEvent) {
        // Any parking type other than HOURLY reports "long", and term_category carries the monthly
        // plan type only for MONTHLY searches, otherwise null.
        val bundle = bundleOf(
            "search_term" to searchEvent.searchTerm,
            "term" to if (searchEvent.parkingType == ParkingType.HOURLY) "short" else "long",
            "term_category" to if (searchEvent.parkingType == ParkingType.MONTHLY) searchEvent.monthlyPlanType else null,
            "type" to searchEvent.searchType.value,
        ).apply {
            // Both duration values need a start; without one neither hours_until_booking_start nor
            // the booking length is added, even when an end is set.
            searchEvent.start?.let {
                putFloat("hours_until_booking_start", hoursBetween(it).toFloat())
                searchEvent.end?.let { end ->
                    if (searchEvent.parkingType == ParkingType.HOURLY) {
                        // The booking length is only recorded for HOURLY searches that have both
                        // start and end, using hoursBetween with end and the start passed as
                        // startDate.
                        putFloat(
                            "short_term_booking_length_hours",
                            hoursBetween(end, startDate = it).toFloat()
                        )
                    }
                }
            }

            searchEvent.searchTrigger?.let {
                putString("search_trigger", it.value)
            }
        }
        logEvent("search", bundle)
    }

    fun logInAppMessageImpression(messageId: String) {
        logEvent("in_app_message_impression", bundleOf("in_app_message_id" to messageId))
    }

    fun logInAppMessageClick(messageId: String, actionName: String, closingMessage: Boolean) {
        logEvent(
            "in_app_message_click",
            bundleOf(
                "in_app_message_id" to messageId,
                "action_name" to actionName,
                "closing_message" to closingMessage
            )
        )
    }

    fun logOutboundLinkClick(linkUrl: String, screenClass: String) {
        logEvent(
            "outbound_link_click",
            bundleOf(
                "link_url" to linkUrl,
                "screen_class" to screenClass
            )
        )
    }

    fun logScreenView(screenName: String, screenClass: String) {
        // Sent directly to analytics, bypassing logEvent and its debug line.
        analytics.logEvent(
            "screen_view",
            bundleOf(
                "screen_name" to screenName,
                "screen_class" to screenClass
            )
        )
    }

    fun logTooltipTap(tooltipDescription: String, positiveFeedback: Boolean) {
        // The two feedback flags are always complementary: positiveFeedback = true gives
        // positive_feedback 1 and negative_feedback 0, and false gives 0 and 1.
        logEvent(
            "tooltip_tap",
            bundleOf(
                "tooltip_type" to tooltipDescription,
                "positive_feedback" to if (positiveFeedback) 1 else 0,
                "negative_feedback" to if (!positiveFeedback) 1 else 0
            )
        )
    }

    fun logExpirationReminderTap(bookingId: String) {
        logEvent(
            "expiration_reminder_tap",
            bundleOf("booking_id" to bookingId)
        )
    }
    fun logLocalNotificationSet(spaceId: Long, cancelled: Boolean) {
        logEvent(
            "local_notification_set",
            bundleOf(
                "space_id" to spaceId,
                "cancelled" to cancelled
            )
        )
    }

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

    fun logBookingReserved(event: BookingReservedEvent) {
        // The item is nullable; when it is null every item_ and quantity parameter is still
        // present, holding null.
        val item = event.item
        val params = bundleOf(
            "currency" to event.currency,
            "value" to event.value,
            "service_fee" to event.serviceFee,
            "item_name" to item?.name,
            "item_id" to item?.id,
            "price" to item?.price,
            "item_category" to item?.category,
            "item_category2" to item?.categoryTwo,
            "item_category3" to item?.categoryThree,
            "quantity" to item?.quantity
        )

        logEvent("booking_reserved", params)
    }

    fun logBookingUpdated(
        startUpdated: Boolean,
        endUpdated: Boolean,
        uberCancellationSelected: Boolean?,
        fastTrackCancellationSelected: Boolean?
    ) {
        val bundle = bundleOf(
            "start_updated" to startUpdated,
            "end_updated" to endUpdated
        ).apply {
            // The cancellation flags are added only when known, so a null argument leaves its key
            // out instead of recording false.
            if (uberCancellationSelected != null) {
                putBoolean("uber_cancelled", uberCancellationSelected)
            }

            if (fastTrackCancellationSelected != null) {
                putBoolean("fast_track_cancelled", fastTrackCancellationSelected)
            }
        }

        analytics.logEvent("booking_updated", bundle)
    }

    fun logCancellationBannerDisplayed(bookingId: String) {
        analytics.logEvent("cancellation_banner_displayed", bundleOf(
            "booking_id" to bookingId
        ))
    }

    fun logVehicleDataRefresh(event: RefreshVehicleDataEvent) {
        analytics.logEvent(
            "vehicle_data_refresh",
            bundleOf(
                "invocation_type" to event.invocationType.value,
                "space_id" to event.spaceId,
                "booking_id" to event.bookingId
            )
        )
    }

    /**
     * Produces an array of Bundles, which putParcelableArray accepts because Bundle is Parcelable.
     */
    private fun List<BookingAnalyticItem>.asBundles() = map { it.asBundle() }.toTypedArray()

    /**
     * Category fields are placed through bundleOf, so missing categories become null-valued keys.
     */
    private fun BookingAnalyticItem.asBundle() = bundleOf(
        "item_name" to name,
        "item_id" to id,
        "item_category" to category,
        "item_category2" to categoryTwo,
        "item_category3" to categoryThree,
        "quantity" to quantity
    ).also {
        // When categoryTwo is non-null it is written again with putString, replacing the entry
        // bundleOf made for the same key.
        categoryTwo?.let { cat2 -> it.putString("item_category2", cat2) }
        // Price is added only when present and always as a Double, so items without a price carry
        // no "price" key.
        price?.let { bookingTotal -> it.putDouble("price", bookingTotal.toDouble()) }
    }

    /**
     * Maps product id and name to the item_list fields and the variant key and name to item_id and
     * item_name, so each variant counts as its own item within the product's list.
     */
    private fun SelectionProduct.asBundle() = bundleOf(
        "item_list_id" to productId,
        "item_list_name" to productName,
        "item_id" to variantKey,
        "item_name" to variantName
    ).also {
        price?.let { price -> it.putDouble("price", price.toDouble()) }
    }

    companion object
}
