/*
 * Registers checkout, vehicle and option-selection ViewModels into one Dagger multibound map, each
 * entry keyed by the class given in its @ViewModelKey. Each @Binds method adds exactly one entry
 * whose value is the concrete ViewModel, seen as its ViewModel supertype, so each of those classes
 * must itself be injectable by Dagger. The whole map is assembled at compile time, and a missing
 * or unsatisfiable binding fails the build rather than failing at runtime.
 */
package com.welrivex.yourparkingspace.app.presentation.di

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.ConfigureUberRideViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationViewModel
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionViewModel
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleDetailsViewModel
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsViewModel
import com.welrivex.yourparkingspace.common.viewmodel.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @Suppress("unused")
    @ViewModelKey(SelectParkingViewModel::class)
    abstract fun selectParkingViewModel(viewModel: SelectParkingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddNewVehicleViewModel::class)
    abstract fun addNewVehicleViewModel(viewModel: AddNewVehicleViewModel): ViewModel

    /**
     * Only the key and the parameter type matter to Dagger; the method name, here
     * addNewVehicleDetailsViewModel for NewVehicleDetailsViewModel, can differ from the class name
     * without effect.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NewVehicleDetailsViewModel::class)
    abstract fun addNewVehicleDetailsViewModel(viewModel: NewVehicleDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ExistingVehicleDetailsViewModel::class)
    abstract fun addExistingVehicleDetailsViewModel(viewModel: ExistingVehicleDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddExtrasViewModel::class)
    abstract fun addExtrasViewModel(viewModel: AddExtrasViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ConfirmAndPayViewModel::class)
    abstract fun confirmAndPayViewModel(viewModel: ConfirmAndPayViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddPaymentMethodViewModel::class)
    abstract fun addPaymentMethodViewModel(viewModel: AddPaymentMethodViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SelectOptionViewModel::class)
    abstract fun selectOptionViewModel(viewModel: SelectOptionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ConfigureUberRideViewModel::class)
    abstract fun configureUberRideViewModel(viewModel: ConfigureUberRideViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BookingConfirmationViewModel::class)
    abstract fun bookingConfirmationViewModel(viewModel: BookingConfirmationViewModel): ViewModel
}
