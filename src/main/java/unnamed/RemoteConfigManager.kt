/*
 * Serves app settings from Firebase Remote Config through the ConfigManager interface.
 * Construction gives the shared Remote Config instance a ten-second minimum fetch interval and a
 * map of in-app defaults. Every property getter then reads its key from that instance on each
 * access, so values change once refreshConfig has fetched and activated new ones. Keys missing
 * from the defaults map read as the library's typed defaults until the server supplies them. The
 * two payment tray lists are parsed from JSON with Gson and sorted by their order field.
 */
package unnamed

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.welrivex.yourparkingspace.data.config.models.PaymentTrayOrderSetting
import com.welrivex.yourparkingspace.data.config.models.PaymentTrayOrderSettings
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.SearchTabRemoteConfig

class RemoteConfigManager : ConfigManager {

    /**
     * The default app's singleton is used, so every RemoteConfigManager shares one config store,
     * and each new instance applies the settings and defaults again.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        // Neither this task nor the defaults task is awaited, so a getter read right after
        // construction may run before they are applied.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings(FetchSettingsInitializer))
        // These values are served until a fetched value is activated, and each typed getter
        // converts them: 15 for barrier_UI_status_change_interval comes back from getDouble as
        // 15.0, and 4020 comes back from getString as "4020". Dropping an entry makes its getter
        // return the library's static default instead (false, 0 or empty text).
        remoteConfig.setDefaultsAsync(
            mapOf(
                "minimum_app_version_android" to 4020,
                "whatsapp_support_enabled" to false,
                "chat_with_us_enabled" to false,
                "search_here_radius" to 10,
                "map_zoom_level" to 14,
                "barrier_UI_status_change_interval" to 15,
                "show_rokt_offers" to false,
                "show_rokt_offer_bookingdetails" to false,
                "show_rokt_offer_inlineconfirmation_mid" to false,
                "review_action_successful_booking" to true,
                "review_action_vrn_changed" to true,
                "review_action_referral_code_added" to true,
                "review_action_vehicle_added" to true,
                "review_action_space_reviewed" to true,
                "review_action_view_booking" to true,
                "review_action_number_required" to 4,
                "convenience_fee_use_indented_style" to false,
                "local_expiry_notifications_enabled" to false,
                "local_expiry_notification_time_before_expiry" to 20,
                "user_can_refresh_vehicle_data" to false,
                "use_configure_paypal_by_location_feature" to false,
                "search_tab_order" to Gson().toJson(SearchTabRemoteConfig.DefaultSearchTabOrderConfig),
                "space_details_product_banner_enabled" to false,
                "use_app_tip_feature" to true,
                "product_quote_expiry_buffer" to 30,
                "use_quote_expiry_timer" to false,
                "whatsapp_support_buffer_post" to 0,
                "whatsapp_support_buffer_pre" to 0,
                "whatsapp_inbooking_enabled_long" to false,
                "whatsapp_inbooking_enabled_short" to false,
                "whatsapp_support_buffer_override" to false,
                "so_bookings_tab" to true,
                "so_earnings_tab" to true,
                "so_listings_tab" to true,
                "so_messages_tab" to true,
                "show_webloyalty_booking_confirmation" to false,
                "webloyalty_id" to "",
                "show_flutter_search" to false,
                "allow_abandoned_cart_notification" to false
            )
        )
    }

    /**
     * Only allow_abandoned_cart_notification among the abandoned cart keys has a default entry, so
     * before a fetch the body, title and screen read as empty text and the delay reads as 0.
     */
    override val abandonedCartNotificationBody: String
        get() = remoteConfig.getString("abandoned_cart_notification_body")
    override val abandonedCartNotificationDelay: Long
        get() = remoteConfig.getLong("abandoned_cart_notification_delay")
    override val abandonedCartNotificationTitle: String
        get() = remoteConfig.getString("abandoned_cart_notification_title")
    override val abandonedCartScreen: String
        get() = remoteConfig.getString("set_abandoned_cart_screen")
    /**
     * ada_chat_enabled has no default entry, so this reads false until a fetched value is active.
     */
    override val adaChatEnabled: Boolean
        get() = remoteConfig.getBoolean("ada_chat_enabled")
    override val allowAbandonedCartNotification: Boolean
        get() = remoteConfig.getBoolean("allow_abandoned_cart_notification")
    override val allowVehicleDataRefreshFromDrive: Boolean
        get() = remoteConfig.getBoolean("user_can_refresh_vehicle_data")
    /**
     * The default 15 is stored as a whole number but read through getDouble, which gives 15.0.
     */
    override val barrierControlBookingLeeway: Double
        get() = remoteConfig.getDouble("barrier_UI_status_change_interval")
    override val chatWithUsEnabled: Boolean
        get() = remoteConfig.getBoolean("chat_with_us_enabled")
    override val displayQuoteExpiryTimer: Boolean
        get() = remoteConfig.getBoolean("use_quote_expiry_timer")
    override val flutterDriverAccountEnabled: Boolean
        get() = remoteConfig.getBoolean("enable_driver_account")
    override val localExpiryNotificationsEnabled: Boolean
        get() = remoteConfig.getBoolean("local_expiry_notifications_enabled")
    override val localExpiryNotificationsTimeBeforeExpiry: Long
        get() = remoteConfig.getLong("local_expiry_notification_time_before_expiry")
    /**
     * getLong result is narrowed with toInt, which keeps only the low 32 bits; the default 14
     * comes through unchanged.
     */
    override val mapZoomLevel: Int
        get() = remoteConfig.getLong("map_zoom_level").toInt()
    /**
     * The default is the integer 4020, so before any fetch this returns the string "4020"; callers
     * handle any comparison with an app version.
     */
    override val minSupportedAppVersion: String
        get() = remoteConfig.getString("minimum_app_version_android")

    override val paymentTrayOrderMpp: List<PaymentTrayOrderSetting>
        get() {
            val extractedJson = remoteConfig.getString("payment_tray_order_mpp")
            // The key has no default entry. Gson maps the JSON to PaymentTrayOrderSettings, and a
            // null result or null data list becomes an empty list. The entries are then sorted
            // ascending by order, and parsing and sorting run again on every access. A Gson parse
            // exception is not caught here.
            return Gson().fromJson(extractedJson, PaymentTrayOrderSettings::class.java)?.data.orEmpty().sortedWith(MppPaymentOrderComparator())
        }

    override val paymentTrayOrderStandard: List<PaymentTrayOrderSetting>
        get() {
            val extractedJson = remoteConfig.getString("payment_tray_order_standard")
            // Follows the same path as paymentTrayOrderMpp, but reads payment_tray_order_standard
            // and sorts with StandardPaymentOrderComparator, which compares the same order field.
            return Gson().fromJson(extractedJson, PaymentTrayOrderSettings::class.java)?.data.orEmpty().sortedWith(StandardPaymentOrderComparator())
        }

    override val productBannerEnabled: Boolean
        get() = remoteConfig.getBoolean("space_details_product_banner_enabled")
    override val productQuoteExpiryBuffer: Long
        get() = remoteConfig.getLong("product_quote_expiry_buffer")
    /**
     * The default 4 is read through getDouble as 4.0.
     */
    override val reviewActionNumberRequired: Double
        get() = remoteConfig.getDouble("review_action_number_required")
    override val reviewActionReferralCodeAdded: Boolean
        get() = remoteConfig.getBoolean("review_action_referral_code_added")
    override val reviewActionSpaceReviewed: Boolean
        get() = remoteConfig.getBoolean("review_action_space_reviewed")
    override val reviewActionSuccessfulBooking: Boolean
        get() = remoteConfig.getBoolean("review_action_successful_booking")
    override val reviewActionVehicleAdded: Boolean
        get() = remoteConfig.getBoolean("review_action_vehicle_added")
    override val reviewActionViewBooking: Boolean
        get() = remoteConfig.getBoolean("review_action_view_booking")
    override val reviewActionVrnChanged: Boolean
        get() = remoteConfig.getBoolean("review_action_vrn_changed")
    override val searchHereRadius: Int
        get() = remoteConfig.getLong("search_here_radius").toInt()
    /**
     * The default comes from SearchTabRemoteConfig.DefaultSearchTabOrderConfig (as JSON) and is handed out
     * as the raw string, not parsed here.
     */
    override val searchTabOrder: String
        get() = remoteConfig.getString("search_tab_order")
    /**
     * The sentry keys have no default entries, so before a fetch every flag reads false, both
     * sample rates read 0.0 and sentryDsn is empty.
     */
    override val sentryAttachScreenshots: Boolean
        get() = remoteConfig.getBoolean("sentry_attach_screenshots")
    override val sentryAttachViewHierarchy: Boolean
        get() = remoteConfig.getBoolean("sentry_attach_view_hierarchy")
    override val sentryDsn: String
        get() = remoteConfig.getString("sentry_dsn")
    override val sentryEnabled: Boolean
        get() = remoteConfig.getBoolean("sentry_enabled")
    override val sentryErrorSampleRate: Double
        get() = remoteConfig.getDouble("sentry_session_replay_error_sample_rate")
    override val sentryRedactAllText: Boolean
        get() = remoteConfig.getBoolean("sentry_session_replay_redact_text")
    override val sentryRedactImages: Boolean
        get() = remoteConfig.getBoolean("sentry_session_replay_redact_images")
    override val sentrySampleRate: Double
        get() = remoteConfig.getDouble("sentry_sample_rate")
    override val sentrySessionReplayEnabled: Boolean
        get() = remoteConfig.getBoolean("sentry_session_replay_enabled")
    /**
     * This key and several below have no default entries and read false or empty until fetched:
     * show_search_current_location_how_can_we_help, space_details_product_text,
     * enable_switch_to_hosting, both upsell CTA keys and payment_tray_horizontal_style.
     */
    override val showCurrentLocationInSearch: Boolean
        get() = remoteConfig.getBoolean("show_search_current_location_search")
    override val showFlutterSearch: Boolean
        get() = remoteConfig.getBoolean("show_flutter_search")
    override val showRoktOfferBookingDetails: Boolean
        get() = remoteConfig.getBoolean("show_rokt_offer_bookingdetails")
    override val showRoktOfferInlineConfirmation: Boolean
        get() = remoteConfig.getBoolean("show_rokt_offer_inlineconfirmation_mid")
    override val showRoktOffers: Boolean
        get() = remoteConfig.getBoolean("show_rokt_offers")
    override val showSearchNearbyOption: Boolean
        get() = remoteConfig.getBoolean("show_search_current_location_how_can_we_help")
    override val showWebLoyaltyBookingConfirmation: Boolean
        get() = remoteConfig.getBoolean("show_webloyalty_booking_confirmation")
    override val spaceDetailsBannerText: String
        get() = remoteConfig.getString("space_details_product_text")
    /**
     * All four so_* tab keys default to true, so the tabs stay enabled unless a fetched value
     * turns them off.
     */
    override val spaceOwnerBookingsTab: Boolean
        get() = remoteConfig.getBoolean("so_bookings_tab")
    override val spaceOwnerEarningsTab: Boolean
        get() = remoteConfig.getBoolean("so_earnings_tab")
    override val spaceOwnerListingsTab: Boolean
        get() = remoteConfig.getBoolean("so_listings_tab")
    override val spaceOwnerMessagesTab: Boolean
        get() = remoteConfig.getBoolean("so_messages_tab")
    override val switchToSpaceOwnerEnabled: Boolean
        get() = remoteConfig.getBoolean("enable_switch_to_hosting")
    override val upsellUseMoreTextOnCta: Boolean
        get() = remoteConfig.getBoolean("include_more_in_upsell_cta")
    override val upsellUsePriceDiffOnCta: Boolean
        get() = remoteConfig.getBoolean("use_price_difference_for_upsell_cta")
    override val useConvenienceFeeIndentedStyle: Boolean
        get() = remoteConfig.getBoolean("convenience_fee_use_indented_style")
    override val usePaymentTrayHorizontalStyle: Boolean
        get() = remoteConfig.getBoolean("payment_tray_horizontal_style")
    override val usePaypalConfigByLocation: Boolean
        get() = remoteConfig.getBoolean("use_configure_paypal_by_location_feature")
    override val useTooltips: Boolean
        get() = remoteConfig.getBoolean("use_app_tip_feature")
    override val webLoyaltyId: String
        get() = remoteConfig.getString("webloyalty_id")
    override val whatsappInBookingEnabledLong: Boolean
        get() = remoteConfig.getBoolean("whatsapp_inbooking_enabled_long")
    override val whatsappInBookingEnabledShort: Boolean
        get() = remoteConfig.getBoolean("whatsapp_inbooking_enabled_short")
    override val whatsappSupportBufferOverride: Boolean
        get() = remoteConfig.getBoolean("whatsapp_support_buffer_override")
    /**
     * Both buffer defaults are 0 and are read through getDouble as 0.0.
     */
    override val whatsappSupportBufferPost: Double
        get() = remoteConfig.getDouble("whatsapp_support_buffer_post")
    override val whatsappSupportBufferPre: Double
        get() = remoteConfig.getDouble("whatsapp_support_buffer_pre")
    override val whatsappSupportEnabled: Boolean
        get() = remoteConfig.getBoolean("whatsapp_support_enabled")

    /**
     * With the ten-second minimum interval set at construction, calls closer together than that
     * can be answered from cached values. A null onSuccess means completion is ignored. The
     * listener runs on the main thread.
     */
    override fun refreshConfig(onSuccess: (() -> Unit)?) {
        // The listener receives the finished task and only calls back when it succeeded
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // Success is judged only by isSuccessful. The task's Boolean result is false when
                // activation changed nothing, but it is not checked, so onSuccess fires even when
                // the values did not change.
                onSuccess?.invokeOnSuccess(it)
            }
    }

    companion object {
        /**
         * Inlined where it is called; it invokes the receiver only when the task succeeded, so
         * failed or cancelled fetches leave the callback uncalled.
         */
        private inline fun (() -> Unit).invokeOnSuccess(task: Task<Boolean>) {
            if (task.isSuccessful) {
                invoke()
            }
        }
    }
}
