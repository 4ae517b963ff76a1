/*
 * Dagger module that binds DaggerViewModelFactory as the ViewModelProvider.Factory, so any
 * injection of that factory type receives it.
 */
package com.welrivex.yourparkingspace.app.presentation.di

import androidx.lifecycle.ViewModelProvider
import com.welrivex.yourparkingspace.common.viewmodel.di.DaggerViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun viewModelFactory(impl: DaggerViewModelFactory): ViewModelProvider.Factory
}
