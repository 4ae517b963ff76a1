/*
 * Closed set of user intents that the lounge edit screen sends to the view model's onAction.
 * Actions without data are singleton objects. Data classes carry a clicked link URL, lounge
 * details to show, or a newly chosen arrival date.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ExtraLoungeInformation
import java.util.Date

sealed class ScreenAction {
    data object OpenLoungeArrivalTimePicker : ScreenAction()

    data class LogOutboundLinkClickEvent(val linkUrl: String) : ScreenAction()
    data class ShowExtraLoungeInformation(val extraLoungeInformation: ExtraLoungeInformation) :
        ScreenAction()

    data object SaveChanges : ScreenAction()
    data class UpdateLoungeArrivalTime(val date: Date) : ScreenAction()
    data object ClearError : ScreenAction()
    data object CancelConfiguration : ScreenAction()
}
