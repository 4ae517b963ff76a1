/*
 * Forwards a chosen Places autocomplete prediction to the select-location handler, with isPickup
 * fixed to false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import com.google.android.libraries.places.api.model.AutocompletePrediction

internal class OnSelectLocationFalse(
    private val onSelectLocation: (isPickup: Boolean, it: AutocompletePrediction) -> Unit
) : Function1<AutocompletePrediction, Unit> {
    override fun invoke(it: AutocompletePrediction) = onSelectLocation(false, it)
}
