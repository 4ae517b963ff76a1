/*
 * Works as a function that returns the ViewModelStore of a lazily held owner; the owner is
 * resolved on each invoke, not at construction.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}
