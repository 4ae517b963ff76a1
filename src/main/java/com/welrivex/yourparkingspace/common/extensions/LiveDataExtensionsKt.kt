/*
 * Exposes a MutableLiveData through its read-only LiveData type without copying it.
 */
package com.welrivex.yourparkingspace.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}
