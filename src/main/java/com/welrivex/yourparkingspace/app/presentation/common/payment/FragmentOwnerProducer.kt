/*
 * Returns the same wrapped fragment on every call, for use as a view model owner producer.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
