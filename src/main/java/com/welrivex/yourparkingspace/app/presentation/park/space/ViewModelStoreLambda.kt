package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

// Store producer of the `by viewModels` delegate in SpaceSheetFragment.
internal class ViewModelStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    /**
     * Resolves the lazy owner on first call; later calls reuse that owner's store.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
