/*
 * A no-argument function object that returns the Fragment passed to its constructor on every call.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.fragment.app.Fragment

class FragmentProducer(private val viewModelsFragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = viewModelsFragment
}
