/*
 * Returns the same fragment it was built with, as a () -> Fragment function.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.fragment.app.Fragment

private class OwnerFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
