package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

import android.os.Parcelable
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import kotlinx.parcelize.Parcelize

/**
 * @param selectedLocation The location the user has chosen.
 * @param isEditing Whether the location is currently being edited.
 * @param enteredText The current text that the user has entered into the autocomplete field.
 * @param placeResults The list of locations returned from the autocomplete input
 */
@Parcelize
data class RideLocationSelectorState(
    val selectedLocation: UberLocation? = null,
    val isEditing: Boolean = false,
    val enteredText: String = "",
    val placeResults: List<AutocompletePrediction> = listOf(),
): Parcelable
