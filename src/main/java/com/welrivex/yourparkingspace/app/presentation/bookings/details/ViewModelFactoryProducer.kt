/*
 * Supplies a ViewModelProvider.Factory by calling ownerProducer on each invoke. It uses that
 * owner's default factory when the owner implements HasDefaultViewModelProviderFactory, and
 * otherwise falls back to viewModelsFragment's default factory.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val ownerProducer: () -> Any?,
    private val viewModelsFragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: viewModelsFragment.defaultViewModelProviderFactory
    }
}
