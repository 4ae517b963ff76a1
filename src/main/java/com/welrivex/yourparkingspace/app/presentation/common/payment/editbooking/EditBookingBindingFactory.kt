/*
 * Function object that binds an already inflated view to the generated edit booking binding.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.view.View
import com.welrivex.yourparkingspace.databinding.EditBookingFragmentBinding

private class EditBookingBindingFactory : (View) -> EditBookingFragmentBinding {
    override fun invoke(it: View) = EditBookingFragmentBinding.bind(it)
}
