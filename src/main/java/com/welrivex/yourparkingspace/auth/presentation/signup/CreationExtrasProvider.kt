/*
 * Works as a function that yields CreationExtras for building a ViewModel. The lazy owner is
 * resolved only when no producer was given, so passing a producer means the owner is never
 * touched.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Prefer the explicit producer, then the owner's default extras, else empty extras
        return extrasProducer?.invoke() ?: viewModelLazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // An owner without a default factory gets empty extras rather than an error.
                CreationExtras.Empty
            }
        }
    }
}
