/*
 * Builds ViewModels for ViewModelProvider by looking up a provider for the requested class in the
 * supplied map.
 */
package com.welrivex.yourparkingspace.common.viewmodel.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class DaggerViewModelFactory(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) :
    ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match wins; otherwise the first entry, in map iteration order, whose key is
        // a subclass of the requested class is used; if neither exists, an
        // IllegalArgumentException is thrown.
        return (creators[modelClass] ?: creators.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("unknown model class $modelClass"))
            .run {
                try {
                    get() as T
                } catch (ex: Exception) {
                    throw RuntimeException(ex)
                }
            }
    }

}
