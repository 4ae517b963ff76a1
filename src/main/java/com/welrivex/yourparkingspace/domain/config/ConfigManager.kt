/*
 * Declares a read-only contract for app configuration. The companion object holds string key
 * constants. A typed val exposes each setting as a Boolean, Long, Double, Int, String or list of
 * payment tray settings, and refreshConfig asks the implementation to reload them. No property
 * here has a setter, so callers only read values, and any change must come from the implementing
 * class. The interface does not tie a key constant to a property; that pairing lives in
 * implementations.
 */
package com.welrivex.yourparkingspace.domain.config

import com.welrivex.yourparkingspace.data.config.models.PaymentTrayOrderSetting

interface ConfigManager {
    /**
     * Each const val here is a compile-time constant that Kotlin inlines at every call site, so
     * editing a string value only takes effect in modules recompiled against it. Constant names do
     * not always match their values; for example, DISPLAY_PRODUCT_QUOTE_EXPIRY_TIMER holds
     * "use_quote_expiry_timer". Search by the string value when tracing a key.
     */
    companion object {
        const val DISPLAY_PRODUCT_QUOTE_EXPIRY_TIMER = "use_quote_expiry_timer"
        const val PRODUCT_QUOTE_EXPIRY_BUFFER = "product_quote_expiry_buffer"
        const val ALLOW_VEHICLE_DATA_REFRESH_FROM_DRIVE = "user_can_refresh_vehicle_data"
        const val USE_PAYPAL_CONFIGURATION = "use_configure_paypal_by_location_feature"

        const val SEARCH_TAB_ORDER = "search_tab_order"
        const val SPACE_OWNER_MESSAGES_TAB = "so_messages_tab"
        const val SPACE_OWNER_BOOKINGS_TAB = "so_bookings_tab"
        const val SPACE_OWNER_EARNINGS_TAB = "so_earnings_tab"
        const val SPACE_OWNER_LISTINGS_TAB = "so_listings_tab"

        const val UPSELL_USE_PRICE_DIFF_ON_CTA = "use_price_difference_for_upsell_cta"
        const val UPSELL_USE_MORE_TEXT_ON_CTA = "include_more_in_upsell_cta"

        /**
         * minSupportedAppVersion below is exposed as a String, so this interface gives no ordering
         * of versions, and any caller comparing versions must parse it itself.
         */
        const val MINIMUM_APP_VERSION = "minimum_app_version_android"

        const val USE_PAYMENT_TRAY_HORIZONTAL_STYLE = "payment_tray_horizontal_style"
        /**
         * The standard and MPP tray orders use two separate keys, and the properties
         * paymentTrayOrderStandard and paymentTrayOrderMpp below are likewise separate lists.
         */
        const val PAYMENT_TRAY_ORDER_STANDARD = "payment_tray_order_standard"
        const val PAYMENT_TRAY_ORDER_MPP = "payment_tray_order_mpp"
        const val CONVENIENCE_FEE_USE_INDENTED_STYLE = "convenience_fee_use_indented_style"

        const val REVIEW_ACTION_SPACE_REVIEWED = "review_action_space_reviewed"
        const val REVIEW_ACTION_VEHICLE_ADDED = "review_action_vehicle_added"
        const val REVIEW_ACTION_VRN_CHANGED = "review_action_vrn_changed"
        const val REVIEW_ACTION_VIEW_BOOKING = "review_action_view_booking"
        const val REVIEW_ACTION_SUCCESSFUL_BOOKING = "review_action_successful_booking"
        const val REVIEW_ACTION_REFERRAL_ADDED = "review_action_referral_code_added"
        const val REVIEW_ACTION_NUMBER_REQUIRED = "review_action_number_required"

        /**
         * The property names below differ from these keys. The property
         * flutterDriverAccountEnabled sits beside DRIVER_SIDE_ACCOUNT_ENABLED, whose value is
         * "enable_driver_account".
         */
        const val DRIVER_SIDE_ACCOUNT_ENABLED = "enable_driver_account"
        const val SWITCH_TO_SPACE_OWNER_ENABLED = "enable_switch_to_hosting"

        /**
         * This value mixes upper and lower case, unlike the other keys, so any case-sensitive
         * lookup must use exactly this casing.
         */
        const val BARRIER_CONTROL_BOOKING_LEEWAY = "barrier_UI_status_change_interval"

        const val ALLOW_ABANDONED_CART_NOTIFICATION = "allow_abandoned_cart_notification"
        const val ABANDONED_CART_NOTIFICATION_DELAY = "abandoned_cart_notification_delay"
        const val ABANDONED_CART_NOTIFICATION_TITLE = "abandoned_cart_notification_title"
        const val ABANDONED_CART_NOTIFICATION_BODY = "abandoned_cart_notification_body"
        const val ABANDONED_CART_SCREEN = "set_abandoned_cart_screen"
        const val LOCAL_EXPIRY_NOTIFICATIONS_ENABLED = "local_expiry_notifications_enabled"
        const val LOCAL_EXPIRY_NOTIFICATIONS_TIME_BEFORE_EXPIRY =
            "local_expiry_notification_time_before_expiry"

        const val PRODUCT_BANNER_ENABLED = "space_details_product_banner_enabled"
        const val SPACE_DETAILS_BANNER_TEXT = "space_details_product_text"

        const val SHOW_FLUTTER_SEARCH = "show_flutter_search"
        const val SHOW_CURRENT_LOCATION_IN_SEARCH = "show_search_current_location_search"
        const val SHOW_SEARCH_NEARBY_OPTION =
            "show_search_current_location_how_can_we_help"
        const val SEARCH_HERE_RADIUS = "search_here_radius"
        const val MAP_ZOOM_LEVEL = "map_zoom_level"
        const val USE_TOOLTIPS = "use_app_tip_feature"

        const val WHATSAPP_SUPPORT_ENABLED = "whatsapp_support_enabled"
        const val WHATSAPP_SUPPORT_BUFFER_OVERRIDE = "whatsapp_support_buffer_override"
        const val WHATSAPP_SUPPORT_BUFFER_PRE = "whatsapp_support_buffer_pre"
        const val WHATSAPP_SUPPORT_BUFFER_POST = "whatsapp_support_buffer_post"

        const val CHAT_WITH_US_ENABLED = "chat_with_us_enabled"

        const val ADA_CHAT_ENABLED = "ada_chat_enabled"

        const val WHATSAPP_INBOOKING_ENABLED_SHORT = "whatsapp_inbooking_enabled_short"
        const val WHATSAPP_INBOOKING_ENABLED_LONG = "whatsapp_inbooking_enabled_long"

        const val SENTRY_ENABLED = "sentry_enabled"
        const val SENTRY_DSN = "sentry_dsn"
        const val SENTRY_SAMPLE_RATE = "sentry_sample_rate"
        const val SENTRY_ATTACH_SCREENSHOTS = "sentry_attach_screenshots"
        const val SENTRY_ATTACH_VIEW_HIERARCHY = "sentry_attach_view_hierarchy"
        const val SENTRY_SESSION_REPLAY_ENABLED = "sentry_session_replay_enabled"
        const val SENTRY_SESSION_REPLAY_ERROR_SAMPLE_RATE =
            "sentry_session_replay_error_sample_rate"
        const val SENTRY_SESSION_REPLAY_REDACT_TEXT = "sentry_session_replay_redact_text"
        const val SENTRY_SESSION_REPLAY_REDACT_IMAGES =
            "sentry_session_replay_redact_images"

        const val SHOW_WEBLOYALTY_BOOKING_CONFIRMATION = "show_webloyalty_booking_confirmation"
        const val WEBLOYALTY_ID = "webloyalty_id"
        const val SHOW_ROKT_OFFERS = "show_rokt_offers"
        const val SHOW_ROKT_OFFER_BOOKING_DETAILS = "show_rokt_offer_bookingdetails"
        const val SHOW_ROKT_OFFER_INLINE_CONFIRMATION_MID = "show_rokt_offer_inlineconfirmation_mid"
    }

    /**
     * onSuccess is nullable and defaults to null, so refreshConfig() can be called with no
     * callback. The signature has no failure callback, so this method gives callers no hook for an
     * unsuccessful refresh.
     */
    fun refreshConfig(onSuccess: (() -> Unit)? = null)

    /**
     * These vals have no default getters, so each implementing class must supply every one of
     * them, and adding a property here breaks every implementation until it is added there as
     * well.
     */
    val displayQuoteExpiryTimer: Boolean
    val productQuoteExpiryBuffer: Long
    val allowVehicleDataRefreshFromDrive: Boolean
    val usePaypalConfigByLocation: Boolean
    /**
     * The tab order arrives as a single String rather than a list, so splitting or parsing it is
     * left to the reader.
     */
    val searchTabOrder: String
    val spaceOwnerMessagesTab: Boolean
    val spaceOwnerBookingsTab: Boolean
    val spaceOwnerEarningsTab: Boolean
    val spaceOwnerListingsTab: Boolean
    val upsellUsePriceDiffOnCta: Boolean
    val upsellUseMoreTextOnCta: Boolean
    val minSupportedAppVersion: String
    val usePaymentTrayHorizontalStyle: Boolean
    val paymentTrayOrderStandard: List<PaymentTrayOrderSetting>
    val paymentTrayOrderMpp: List<PaymentTrayOrderSetting>
    val useConvenienceFeeIndentedStyle: Boolean
    val reviewActionSpaceReviewed: Boolean
    val reviewActionVehicleAdded: Boolean
    val reviewActionVrnChanged: Boolean
    val reviewActionViewBooking: Boolean
    val reviewActionSuccessfulBooking: Boolean
    val reviewActionReferralCodeAdded: Boolean
    /**
     * Unlike the review action flags above it, this value is a Double, so it carries a number
     * rather than an on/off switch.
     */
    val reviewActionNumberRequired: Double
    val flutterDriverAccountEnabled: Boolean
    val switchToSpaceOwnerEnabled: Boolean
    /**
     * The Double has no unit in its type. Its key calls it an interval, so check how readers
     * interpret it before changing the type or value.
     */
    val barrierControlBookingLeeway: Double
    val allowAbandonedCartNotification: Boolean
    val abandonedCartNotificationDelay: Long
    val abandonedCartNotificationTitle: String
    val abandonedCartNotificationBody: String
    val abandonedCartScreen: String
    val localExpiryNotificationsEnabled: Boolean
    val localExpiryNotificationsTimeBeforeExpiry: Long
    val productBannerEnabled: Boolean
    val spaceDetailsBannerText: String
    val showFlutterSearch: Boolean
    val showCurrentLocationInSearch: Boolean
    val showSearchNearbyOption: Boolean
    /**
     * searchHereRadius and mapZoomLevel are Int, so fractional values cannot be expressed through
     * this interface.
     */
    val searchHereRadius: Int
    val mapZoomLevel: Int
    val useTooltips: Boolean
    val whatsappSupportEnabled: Boolean
    val whatsappSupportBufferOverride: Boolean
    val whatsappSupportBufferPre: Double
    val whatsappSupportBufferPost: Double
    val chatWithUsEnabled: Boolean
    val adaChatEnabled: Boolean
    val whatsappInBookingEnabledShort: Boolean
    val whatsappInBookingEnabledLong: Boolean
    /**
     * sentryDsn is a non-null String, so an implementation must return some string even when
     * sentryEnabled is false.
     */
    val sentryDsn: String
    val sentryEnabled: Boolean
    val sentrySampleRate: Double
    val sentryAttachScreenshots: Boolean
    val sentryAttachViewHierarchy: Boolean
    val sentrySessionReplayEnabled: Boolean
    /**
     * Property names here are shorter than their keys. sentryErrorSampleRate and
     * sentryRedactAllText sit beside SENTRY_SESSION_REPLAY_ERROR_SAMPLE_RATE and
     * SENTRY_SESSION_REPLAY_REDACT_TEXT, so match them with care when editing either list.
     */
    val sentryErrorSampleRate: Double
    val sentryRedactAllText: Boolean
    val sentryRedactImages: Boolean
    val showWebLoyaltyBookingConfirmation: Boolean
    val webLoyaltyId: String
    val showRoktOffers: Boolean
    val showRoktOfferBookingDetails: Boolean
    /**
     * This name drops the trailing MID part of SHOW_ROKT_OFFER_INLINE_CONFIRMATION_MID, another
     * place where property and constant names diverge.
     */
    val showRoktOfferInlineConfirmation: Boolean
}
