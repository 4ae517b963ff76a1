/*
 * Holds the option list as LiveData and lets selectOption keep at most one option selected, by id.
 */
package com.welrivex.yourparkingspace.app.presentation.common.selectOption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.domain.common.SelectionOption

class SelectOptionViewModel : ViewModel() {

    private val _options = MutableLiveData<List<SelectionOption>>()
    val options: LiveData<List<SelectionOption>> = _options

    fun initOptions(options: List<SelectionOption>) {
        _options.value = options
    }

    /**
     * The options are changed in place and then re-posted. An unknown id gives index -1, which
     * leaves every option deselected.
     */
    fun selectOption(id: Int) {
        val updatedOptions = _options.value?.toMutableList().orEmpty()
        val indexToUpdate = updatedOptions.indexOfFirst { it.id == id }

        updatedOptions.forEachIndexed { index, option ->
            option.isSelected = index == indexToUpdate
        }

        _options.value = updatedOptions
    }

}
