/*
 * Groups the loading flag, optional error and save-button state for the edit screen.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType

data class EditFastTrackUiStates(
    val loading: Boolean = false,
    val error: ErrorType? = null,
    val saveButtonActive: Boolean = false
)
