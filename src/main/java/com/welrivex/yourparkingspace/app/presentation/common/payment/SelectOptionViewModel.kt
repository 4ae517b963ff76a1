/*
 * Holds the dialog's options as LiveData and moves the selection: initOptions publishes a list,
 * and selectOption republishes it with at most one option, the first whose id matches, marked
 * selected.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.domain.common.SelectionOption

class SelectOptionViewModel : ViewModel() {
    private val _options = MutableLiveData<List<SelectionOption>>()
    val options: LiveData<List<SelectionOption>> = _options

    fun selectOption(id: Int) {
        // Copy so observers receive a new list instance
        val newList = _options.value?.toMutableList() ?: listOf()
        // An id with no match gives -1, which clears every option; before initOptions the list is
        // empty and an empty list is published.
        val oldItemIndex = newList.indexOfFirst { it.id == id }
        // Only the list is new; the SelectionOption objects are shared with the previous value and
        // changed in place.
        newList.forEachIndexed { index, option -> option.selected = index == oldItemIndex }
        _options.value = newList
    }

    fun initOptions(options: List<SelectionOption>) {
        _options.value = options
    }
}
