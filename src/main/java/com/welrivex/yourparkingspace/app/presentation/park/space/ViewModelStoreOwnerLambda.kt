package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

// Owner producer of the `by viewModels` delegate in SpaceSheetFragment.
internal class ViewModelStoreOwnerLambda(
    private val producer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    /**
     * Calls the producer on each invocation; any caching is left to the caller.
     */
    override fun invoke(): ViewModelStoreOwner = producer()
}
