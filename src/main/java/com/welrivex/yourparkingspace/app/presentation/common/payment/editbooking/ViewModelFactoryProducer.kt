/*
 * Uses the owner's default view model factory when the owner offers one, and falls back to the
 * fragment's own default factory otherwise.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProducer(private val ownerProducer: () -> Any, private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
