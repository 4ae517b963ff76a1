/*
 * Returns the fragment's argument bundle on each call, throwing IllegalStateException that names
 * the fragment when the arguments are null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
