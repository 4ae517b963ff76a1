/*
 * Registers the account feature with Hilt. Each @Binds method maps a domain use-case interface to
 * its Impl class, and accountApi maps AccountApi to AccountApiImpl so that any injection of
 * AccountApi receives that implementation. Of the bindings, only GetFeatureEnabled is scoped
 * @Singleton. The others give a new Impl on each injection unless the Impl class declares its own
 * scope. The companion object supplies the Stripe publishable key under the StripeKey qualifier
 * and builds a StripeManager from that key and an injected Context.
 */
package com.welrivex.yourparkingspace.data.account.di

import android.content.Context
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.data.account.api.AccountApiImpl
import com.welrivex.yourparkingspace.data.account.usecase.AddPaymentMethodImpl
import com.welrivex.yourparkingspace.data.account.usecase.AddReferralCodeImpl
import com.welrivex.yourparkingspace.data.account.usecase.AddVehicleImpl
import com.welrivex.yourparkingspace.data.account.usecase.DeletePaymentCardImpl
import com.welrivex.yourparkingspace.data.account.usecase.DeleteVehicleImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetFeatureEnabledImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetNotificationSettingsImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetPaymentCardsImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetUserImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetUserVehiclesImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetUserVouchersImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetVehicleInformationImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetVehicleMakeThumbnailImpl
import com.welrivex.yourparkingspace.data.account.usecase.OrderReferralCodesImpl
import com.welrivex.yourparkingspace.data.account.usecase.SetNotificationSettingsImpl
import com.welrivex.yourparkingspace.data.account.usecase.SubmitAppFeedbackImpl
import com.welrivex.yourparkingspace.data.account.usecase.UpdateVehicleDefaultImpl
import com.welrivex.yourparkingspace.data.account.usecase.UpdateVehicleDetailsImpl
import com.welrivex.yourparkingspace.data.express.GetCardTokenImpl
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.domain.account.usecase.AddPaymentMethod
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.DeletePaymentCard
import com.welrivex.yourparkingspace.domain.account.usecase.DeleteVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.GetNotificationSettings
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import com.welrivex.yourparkingspace.domain.account.usecase.OrderReferralCodes
import com.welrivex.yourparkingspace.domain.account.usecase.SetNotificationSettings
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDefault
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails
import com.welrivex.yourparkingspace.domain.express.GetCardToken
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.SubmitAppFeedback
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The module is installed in SingletonComponent, so these bindings are available to every
 * app-level injection site.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AccountModule {

    @Binds
    @Singleton
    abstract fun bindsGetFeatureEnabled(impl: GetFeatureEnabledImpl): GetFeatureEnabled

    @Binds
    abstract fun getUser(impl: GetUserImpl): GetUser

    @Binds
    abstract fun getVehicleInformation(impl: GetVehicleInformationImpl): GetVehicleInformation

    @Binds
    abstract fun getVehicleMakeThumbnail(impl: GetVehicleMakeThumbnailImpl): GetVehicleMakeThumbnail

    @Binds
    abstract fun getUserVehicles(impl: GetUserVehiclesImpl): GetUserVehicles

    @Binds
    abstract fun addVehicle(impl: AddVehicleImpl): AddVehicle

    @Binds
    abstract fun getNotificationSettings(impl: GetNotificationSettingsImpl): GetNotificationSettings

    @Binds
    abstract fun setNotificationSettings(impl: SetNotificationSettingsImpl): SetNotificationSettings

    @Binds
    abstract fun getUserVouchers(impl: GetUserVouchersImpl): GetUserVouchers

    @Binds
    abstract fun deleteVehicle(impl: DeleteVehicleImpl): DeleteVehicle

    @Binds
    abstract fun updateVehicleDefault(impl: UpdateVehicleDefaultImpl): UpdateVehicleDefault

    @Binds
    abstract fun updateVehicleDetails(impl: UpdateVehicleDetailsImpl): UpdateVehicleDetails

    @Binds
    abstract fun addPaymentMethod(impl: AddPaymentMethodImpl): AddPaymentMethod

    @Binds
    abstract fun getPaymentCards(impl: GetPaymentCardsImpl): GetPaymentCards

    @Binds
    abstract fun deletePaymentCard(impl: DeletePaymentCardImpl): DeletePaymentCard

    @Binds
    abstract fun getCardToken(impl: GetCardTokenImpl): GetCardToken

    @Binds
    abstract fun accountApi(impl: AccountApiImpl): AccountApi

    @Binds
    abstract fun addVoucher(impl: AddReferralCodeImpl): AddReferralCode

    @Binds
    abstract fun orderReferralCodes(impl: OrderReferralCodesImpl): OrderReferralCodes

    @Binds
    abstract fun submitAppFeedback(impl: SubmitAppFeedbackImpl): SubmitAppFeedback

    companion object {
        @Provides
        @Singleton
        @StripeKey
        fun stripeKey(): String {
            // This literal is the only source of the key for everything that injects a @StripeKey
            // String, so changing it here changes it everywhere.
            return "YOUR_STRIPE_PUBLISHABLE_KEY"
        }

        /**
         * This provider is unscoped, so each injection of StripeManager builds a new instance, and
         * every instance uses the same key.
         */
        @Provides
        fun stripeManager(context: Context, @StripeKey stripeKey: String): StripeManager =
            StripeManager(context, stripeKey)
    }
}
