/*
 * Click handler that navigates from the space sheet to the select-option dialog, passing the
 * fragment's monthly plans and the MONTHLY_PLAN type.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog

class MonthlyPlanDialogLambda(private val fragment: SpaceSheetFragment) : () -> Unit {

    override fun invoke() {
       // The plans are read when the click happens, so the dialog gets the list current at that
       // moment.
       fragment.findNavController().navigate(
           SpaceSheetDirections.factory.create(
               selectionOptions = SpaceSheetFragment.getMonthlyPlansOf(fragment).toTypedArray(),
               type = SelectOptionDialog.Type.MONTHLY_PLAN
           )
       )
    }

}
