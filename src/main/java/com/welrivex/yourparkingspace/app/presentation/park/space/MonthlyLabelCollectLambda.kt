/*
 * Sets the monthly action button label from each enabled flag. The fragment's rental type is read
 * again on every call, so a change of type applies from the next emission onward.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import com.welrivex.yourparkingspace.domain.models.RentalType
import unnamed.SharedStrings
import unnamed.SpaceDetailBinding

// Updates the action button label of monthly rentals for every emitted flag.
internal class MonthlyLabelCollectLambda(
    private val fragment: SpaceSheetFragment,
    private val binding: SpaceDetailBinding,
) {
    suspend fun collectEnabled(enabled: Boolean) {
        val rentalType = SpaceSheetFragment.getRentalTypeOf(fragment)
        // For any rental type other than MONTHLY, the button text is left untouched.
        if (rentalType == RentalType.MONTHLY) {
            val label = binding.actionButton
            val stringRes = if (enabled) SharedStrings.monthly_label_enabled else SharedStrings.monthly_label_disabled
            label.text = fragment.getString(stringRes)
        }
    }
}
