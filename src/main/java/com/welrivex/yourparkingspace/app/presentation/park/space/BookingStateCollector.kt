/*
 * Collects booking states from a flow and switches the space sheet between an error view and the
 * book-now section. Each emit goes straight to updateBookingState, which looks only at the new
 * state, so the most recent emission decides what is on screen.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.view.View
import com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetViewModel.BookingState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppStrings
import unnamed.SpaceDetailBinding

// Shows either the error message or the book-now section for each booking state.
internal class BookingStateCollector(
    private val binding: SpaceDetailBinding,
    private val fragment: SpaceSheetFragment,
) : FlowCollector<BookingState> {
    override suspend fun emit(value: BookingState) {
        updateBookingState(value)
    }

    /**
     * All three visibility or error-look settings come from the single isError flag, so the error
     * message, the selector and the book-now section never disagree. Text is written only in the
     * error branch.
     */
    private fun updateBookingState(state: BookingState) {
        val isError = state is BookingState.Error
        with(binding) {
            errorMessage.visibility = if (isError) View.VISIBLE else View.GONE
            hourlySelector.setErrorState(isError)
            bookNowSection.visibility = if (isError) View.GONE else View.VISIBLE
            if (isError) {
                // The cast is safe because isError came from the same is-check. An
                // ErrorWithMessage shows its own message, and any other error shows the generic
                // string.
                val error = (state as BookingState.Error).error
                if (error is ErrorWithMessage) {
                    errorMessage.text = error.message
                } else {
                    errorMessage.text = fragment.getString(AppStrings.error_generic)
                }
            } else if (state is BookingState.Loading) {
                // Only a Loading state passes its enabled flag to the fragment's toggle. Other
                // non-error states leave the toggle as it was.
                SpaceSheetFragment.setToggleStateOf(fragment, state.enabled)
            }
        }
    }
}
