/*
 * Base ViewModel holding a CompositeDisposable that subclasses add subscriptions to, and onCleared
 * disposes all of them when the ViewModel is cleared.
 */
package com.welrivex.yourparkingspace.common.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class RxViewModel : ViewModel() {
    val disposables = CompositeDisposable()

    public override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }
}
