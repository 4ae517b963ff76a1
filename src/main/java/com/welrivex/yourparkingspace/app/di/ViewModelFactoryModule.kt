/*
 * Builds the ViewModelProvider.Factory by handing DaggerViewModelFactory the map from ViewModel
 * class to provider.
 */
package com.welrivex.yourparkingspace.app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welrivex.yourparkingspace.common.viewmodel.di.DaggerViewModelFactory
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class ViewModelFactoryModule {

    /**
     * Unscoped, so each request builds a new factory.
     */
    @Provides
    fun viewModelFactory(viewModelCreators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>)
            : ViewModelProvider.Factory = DaggerViewModelFactory(viewModelCreators)
}
