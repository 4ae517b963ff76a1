/*
 * Resolves the ViewModelStore on demand, invoking the owner producer on each call and returning
 * that owner's store.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
