/*
 * Supplies the ViewModel factory for a view model created on demand, resolving the owner anew on
 * each call.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    // Prefers the owner's default factory and falls back to the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast yields null for owners without a default factory, which triggers the
        // fallback.
        val owner = ownerProducer.invoke() as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
