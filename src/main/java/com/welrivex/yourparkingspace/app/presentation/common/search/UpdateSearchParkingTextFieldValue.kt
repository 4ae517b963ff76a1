/*
 * Asynchronously emits a non-null value into the view model's _searchText flow on viewModelScope,
 * and ignores null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SearchViewModel.updateSearchParkingTextFieldValue(value: String?) {
    viewModelScope.launch {
        value?.let {
            _searchText.emit(it)
        }
    }
}
