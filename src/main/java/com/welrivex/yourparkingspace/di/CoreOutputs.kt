/*
 * Lists the objects the root graph hands out through provision methods: app state, context,
 * storage DAOs, payment helpers, configuration values and a long run of use cases. CoreComponent
 * extends this interface, and Dagger implements each method by finding a binding for the return
 * type plus any qualifier. A missing or duplicated binding fails the build. A component that
 * depends on CoreComponent can inject only what is declared here, so removing a method breaks any
 * such consumer at compile time, and adding one requires the type to be bindable in the core
 * graph.
 */
package com.welrivex.yourparkingspace.di

import android.content.Context
import android.location.Geocoder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.auth.domain.TimeProvider
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.di.MerchantName
import com.welrivex.yourparkingspace.common.di.VersionName
import com.welrivex.yourparkingspace.common.local.MemoryCache
import com.welrivex.yourparkingspace.data.database.dao.BookingExpiryAlarmDao
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.data.preferences.AppPreferences
import com.welrivex.yourparkingspace.data.zendesk.usecase.ReportSpaceProblemToZenDesk
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.DeletePaymentCard
import com.welrivex.yourparkingspace.domain.account.usecase.DeleteVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.GetNotificationSettings
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteUseCase
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import com.welrivex.yourparkingspace.domain.account.usecase.OrderReferralCodes
import com.welrivex.yourparkingspace.domain.account.usecase.SetNotificationSettings
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDefault
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails
import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation
import com.welrivex.yourparkingspace.domain.usecase.CreateSpaceReview
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import com.welrivex.yourparkingspace.domain.usecase.GetChargePointDetails
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMppExtensionQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.PurchaseBookingExtras
import com.welrivex.yourparkingspace.domain.usecase.PurchaseMppSpace
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import com.welrivex.yourparkingspace.domain.usecase.SubmitAppFeedback
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import com.welrivex.yourparkingspace.domain.usecase.UpdateMppPurchase
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.CheckLoungeDateChange
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetAirportLoungeQuotes
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.UpdateAirportLoungeBooking
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetFastTrackQuotes
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetUberRideQuotes
import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateFastTrackBooking
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.IsUberSupportedArea
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import unnamed.AbandonedCartManager
import unnamed.ApiRequestListener
import unnamed.EnabledToggle
import unnamed.TooltipController

/**
 * Defines the core objects exposed by the [CoreComponent]
 */
interface CoreOutputs {
    fun appState(): AppState
    /**
     * Comes from CoreModule.context(), which returns the same Context object passed to
     * CoreModule's constructor on every call.
     */
    fun appContext(): Context
    fun bookingExpiryAlarmDao(): BookingExpiryAlarmDao
    fun userBookingDao(): UserBookingDao
    fun stripeManager(): StripeManager
    fun googlePayProvider(): GooglePayProvider
    fun getBraintreeToken(): GetBraintreeToken
    /**
     * Dagger matches on the return type AddReferralCode alone, and the method name addVoucher
     * plays no part in choosing the binding. The same holds for getUserVehicle, editBookingQuote,
     * isUberArea, debugSettingsStore and tooltipManager below, whose names differ from their
     * types.
     */
    fun addVoucher(): AddReferralCode

    fun getNotificationSettings(): GetNotificationSettings
    fun setNotificationSettings(): SetNotificationSettings

    fun analyticsManager(): AnalyticsManager

    /**
     * Both this method and versionName return String, so their qualifiers are what keep them
     * apart. This one reads R.string.merchant_name from the app context on each call.
     */
    @MerchantName
    fun merchantName(): String

    /**
     * Backed by FirebaseRemoteConfigModule, which calls FirebaseRemoteConfig.getInstance() with no
     * scope on each request.
     */
    fun remoteConfig(): FirebaseRemoteConfig

    /**
     * Resolves to the fixed literal in CoreModule.versionName().
     */
    @VersionName
    fun versionName(): String

    // Use Cases
    fun timeProvider(): TimeProvider
    fun getFeatureEnabled(): GetFeatureEnabled
    fun getUser(): GetUser
    fun logout(): Logout

    /**
     * Each quote type below is looked up by its class alone. Two bindings of the same class would
     * need a qualifier added both here and in the providing module.
     */
    fun getMultiQuote(): GetMultiQuote
    fun getShortTermQuote(): GetShortTermQuote
    fun getReferralQuote(): GetReferralQuote
    fun getLongTermQuote(): GetLongTermQuote
    fun purchaseSpaces(): PurchaseSpaces
    fun getUserVouchers(): GetUserVouchers
    fun getUserVehicle(): GetUserVehicles
    fun addVehicle(): AddVehicle
    fun deleteVehicle(): DeleteVehicle
    fun updateVehicleDefault(): UpdateVehicleDefault
    fun updateVehicleDetails(): UpdateVehicleDetails
    fun getVehicleInformation(): GetVehicleInformation
    fun reportSpaceProblemToZendesk(): ReportSpaceProblemToZenDesk
    fun getPaymentCards(): GetPaymentCards
    fun deletePaymentCard(): DeletePaymentCard
    fun getBookingDetails(): GetBookingDetails
    fun getAnprSession(): GetAnprSession
    fun getChargePointDetails(): GetChargePointDetails
    fun getSpaceDetails(): GetSpaceDetails
    fun getSpaceAccessInfo(): GetSpaceAccessInfo
    fun getSpaceReviews(): GetSpaceReviews
    fun createSpaceReview(): CreateSpaceReview
    fun purchaseMppSpace(): PurchaseMppSpace
    fun getMppSpaceDetails(): GetMppSpaceDetails
    fun updateMppPurchase(): UpdateMppPurchase
    fun getMppQuote(): GetMppQuote
    fun getMppTariff(): GetMppTariff
    fun getMppExtensionQuote(): GetMppExtensionQuote
    fun updateBooking(): UpdateBooking
    fun getVehicleMakeThumbnail(): GetVehicleMakeThumbnail
    /**
     * GetQuoteUseCase is its own type, separate from GetMultiQuote, GetShortTermQuote and the
     * other quote classes above.
     */
    fun getQuote(): GetQuoteUseCase
    fun submitAppFeedback(): SubmitAppFeedback
    fun purchaseBookingExtras(): PurchaseBookingExtras

    fun locationProvider(): CurrentLocationProvider
    fun getRecentUserLocation(): GetRecentUserLocation
    fun orderReferralCodes(): OrderReferralCodes
    fun editBookingQuote(): GetEditBookingQuote

    fun getUberRideQuotes(): GetUberRideQuotes
    fun getFastTrackQuotes(): GetFastTrackQuotes
    /**
     * Unlike the neighbouring product use cases, its type lives in the auth domain package, so
     * changes there can break this method.
     */
    fun updateFastTrackBooking(): UpdateFastTrackBooking
    fun getAirportLoungeQuotes(): GetAirportLoungeQuotes
    fun checkLoungeDateChange(): CheckLoungeDateChange
    fun updateAirportLoungeBooking(): UpdateAirportLoungeBooking
    fun isUberArea(): IsUberSupportedArea
    fun searchForProducts(): SearchForProducts
    /**
     * Callers share one MemoryCache only if its binding is scoped, since an unscoped binding hands
     * each caller a new cache. The same rule decides sharing for the manager and controller
     * outputs at the end of this list.
     */
    fun memoryCache(): MemoryCache
    fun getPostBookingProductQuotes(): GetPostBookingProductQuotes
    /**
     * Served by CoreModule.provideGeocoder, which is unscoped, so every call builds a new Geocoder
     * on the application Context.
     */
    fun geocoder(): Geocoder
    /**
     * Bound to AppPreferencesImpl by PreferencesModule.
     */
    fun appPreferences(): AppPreferences
    /**
     * Bound to AppReviewRequesterImpl by ReviewRequesterModule.
     */
    fun appReviewRequester(): AppReviewRequester

    /**
     * The app-wide services of AppServicesModule and AuthApiModule, read by the screens' component.
     */
    fun configManager(): ConfigManager
    fun recentSearchRepository(): RecentSearchRepository
    fun debugSettingsStore(): EnabledToggle
    /**
     * The interceptor every OkHttp client of the graph carries, seen as the listener of its failures.
     */
    fun apiRequestListener(): ApiRequestListener
    fun abandonedCartManager(): AbandonedCartManager
    fun refreshVehicleData(): RefreshVehicleData
    fun tooltipManager(): TooltipController
}
