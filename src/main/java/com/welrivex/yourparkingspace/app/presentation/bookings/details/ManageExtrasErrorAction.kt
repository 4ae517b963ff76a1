package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType

import kotlinx.coroutines.launch

/**
 * Hides the loading state and requests the manage extras screen, whatever the result.
 */
class ManageExtrasErrorAction(
    private val viewModel: BookingDetailsViewModel
) : (Boolean, ErrorType) -> Unit {
    override operator fun invoke(success: Boolean, errorType: ErrorType) {
        // The emits suspend, so this runs in viewModelScope and is cancelled when the view model
        // is cleared.
        viewModel.viewModelScope.launch {
            viewModel.emitManageExtrasRequest()
        }
    }
}
