/*
 * The sealed set of user actions the lounge configure screen sends to its view model. Data classes
 * carry the new value, and data objects mark plain events. Because the class is sealed, an
 * exhaustive when over LoungeAction must cover each subtype, so a new subtype has to be handled
 * wherever such a when exists.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ExtraLoungeInformation
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.LoungeQuoteFilterType
import java.util.Date

/**
 * What the lounge configure screen asks its view model to do.
 */
sealed class LoungeAction {
    /**
     * Passenger counts are plain Ints with no range enforced here, so any bounds check falls to
     * the receiver.
     */
    data class AdultsChanged(val adults: Int) : LoungeAction()
    data class ChildrenChanged(val children: Int) : LoungeAction()
    data class InfantsChanged(val infants: Int) : LoungeAction()

    /** The arrival time picked for the lounge at the airport. */
    data class AirportChanged(val arrivalTime: Date) : LoungeAction()
    data class ExtraInfoRequested(val information: ExtraLoungeInformation) : LoungeAction()
    data object ArrivalTimeClicked : LoungeAction()
    /**
     * The chosen quote is identified only by its lounge code string.
     */
    data class QuoteSelected(val loungeCode: String) : LoungeAction()
    data object ContinuePressed : LoungeAction()
    data object BackPressed : LoungeAction()
    data class LinkClicked(val url: String) : LoungeAction()
    /**
     * Carries both the filter kind and the key within it, so one action serves every filter type.
     */
    data class FilterToggled(val filterType: LoungeQuoteFilterType, val key: String) : LoungeAction()
}
