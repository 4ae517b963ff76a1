/*
 * Wraps a fragment as a no-argument function returning that same instance.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
