/*
 * On every invocation, whatever the checked flag or error type, launches a coroutine in the view
 * model's scope on its IO dispatcher that emits the ManageExtras action.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import kotlinx.coroutines.launch

class ManageExtrasCallback(
    private val viewModel: BookingDetailsViewModel,
) : (Boolean, ErrorType?) -> Unit {

    override fun invoke(checked: Boolean, errorType: ErrorType?) {
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
            viewModel.actionFlow.emit(BookingDetailsViewModel.BookingDetailsAction.ManageExtras)
        }
    }
}
