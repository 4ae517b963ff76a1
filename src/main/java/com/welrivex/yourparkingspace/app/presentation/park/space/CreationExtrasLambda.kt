package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

// Creation-extras producer of the `by viewModels` delegate in SpaceSheetFragment:
// the given producer first, then the owner's defaults, else empty extras.
internal class CreationExtrasLambda(
    private val producer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // When a producer is given, ownerLazy is never read, so the owner is not resolved just to
        // build extras.
        return producer?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
