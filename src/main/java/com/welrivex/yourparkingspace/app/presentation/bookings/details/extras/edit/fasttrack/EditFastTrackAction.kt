package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack

/**
 * Actions communicated from the view to the view model.
 */
sealed class EditFastTrackAction {
    /**
     * Because the class is sealed, a when over these actions can be exhaustive without an else
     * branch.
     */
    data object Update : EditFastTrackAction()
    data object Cancel : EditFastTrackAction()
    data object ClearError : EditFastTrackAction()
    data class LogOutboundLinkClickEvent(val linkUrl: String) : EditFastTrackAction()
}
