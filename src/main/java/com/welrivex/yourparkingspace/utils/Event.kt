package com.welrivex.yourparkingspace.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

/**
 * Used for one time events
 *
 * class ViewModel(): BaseViewModel() {
 *     val hasPressedSubmit = MutableLiveData<Event<Boolean>>
 * }
 *
 * fragment {
 *     val viewModel.observe(this) {
 *         val value = it.getContentIfNotHandled()
 *
 *         if (value == null) return
 *
 *         // Code in here gets executed if the event hasn't been executed already
 *         // due to a configuration change, such as screen rotation
 *     }
 * }
 *
 */
open class Event<out T>(private val content: T) {
    /**
     * Set by the first getContentIfNotHandled call and never reset, so content is delivered at
     * most once.
     */
    var hasBeenHandled = false
        private set

    /**
     * Returns null if the content has been handled already
     */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) {
        null
    } else {
        hasBeenHandled = true
        content
    }

    /**
     * Returns the content without marking it handled.
     */
    fun peekContent(): T = content
}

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
