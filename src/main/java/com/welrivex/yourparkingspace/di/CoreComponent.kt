/*
 * This is the root Dagger graph of the app. It assembles the listed modules under the singleton
 * scope, implements every provision method inherited from AuthOutputs and CoreOutputs, and injects
 * members into App and a fixed set of fragments. App keeps the built instance, and fragments can
 * reach it through coreComponent() before calling the matching inject overload. Auth objects built
 * per flow come from the AuthComponent subcomponent, created through the factory returned here.
 */
package com.welrivex.yourparkingspace.di

import com.welrivex.yourparkingspace.App
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationFragment
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleFragment
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleDetailsFragment
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsFragment
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule
import com.welrivex.yourparkingspace.auth.data.store.di.AuthStoreModule
import com.welrivex.yourparkingspace.auth.di.AuthComponent
import com.welrivex.yourparkingspace.data.account.di.AccountModule
import com.welrivex.yourparkingspace.data.database.di.DbModule
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayModule
import dagger.Component
import javax.inject.Singleton

@Component(modules = [CoreModule::class, AuthApiModule::class, AuthStoreModule::class, GooglePayModule::class, DbModule::class, AccountModule::class, AppModule::class, PreferencesModule::class, FirebaseRemoteConfigModule::class, ReviewRequesterModule::class, SubComponentModule::class, AppServicesModule::class])
@Singleton
interface CoreComponent : AuthOutputs, CoreOutputs {

    // Factory for an auth component, this is how you create a new Auth Component
    fun authComponent(): AuthComponent.Factory

    // Allows us to inject into the app
    fun inject(app: App)

    // Allows us to inject anything we need in our fragments
    fun inject(fragment: AddPaymentMethodFragment)
    /**
     * Dagger picks the overload by the argument's static type and injects that class's members and
     * its supertypes', but not a subclass's. Each new fragment therefore needs its own overload
     * here.
     */
    fun inject(fragment: ConfirmAndPayFragment)
    fun inject(fragment: AddExtrasFragment)
    fun inject(fragment: ConfigureUberRideFragment)
    fun inject(fragment: SelectParkingFragment)
    fun inject(fragment: BookingConfirmationFragment)
    fun inject(fragment: BasicBottomSheetFragment)
    fun inject(fragment: SelectOptionDialog)

    fun inject(fragment: AddNewVehicleFragment)
    fun inject(fragment: ExistingVehicleDetailsFragment)
    fun inject(fragment: NewVehicleDetailsFragment)
}
