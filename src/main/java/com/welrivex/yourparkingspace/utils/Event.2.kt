package com.welrivex.yourparkingspace.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

/**
 * Each value set on the source is wrapped in a new Event instance, so observers of the returned
 * LiveData receive Event objects rather than raw values.
 */
inline fun <T> MutableLiveData<T>.asEventLiveData(): LiveData<Event<T>> = map {
    Event(it)
}

fun <T> LiveData<Event<T>>.observeEvent(
    owner: LifecycleOwner,
    handleNewEvent: (T) -> Unit,
) {
    // Observation is tied to the owner's lifecycle; the callback receives only the unwrapped
    // content that EventObserver lets through.
    this.observe(owner, EventObserver(handleNewEvent))
}
