/*
 * Turns an inflated confirm-pay view into its generated ConfirmPayFragmentBinding by calling bind,
 * for use as a view-binding factory.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.view.View
import com.welrivex.yourparkingspace.databinding.ConfirmPayFragmentBinding

class ConfirmPayBindingBinder : Function1<View, ConfirmPayFragmentBinding> {
    override fun invoke(view: View): ConfirmPayFragmentBinding {
        return ConfirmPayFragmentBinding.bind(view)
    }
}
