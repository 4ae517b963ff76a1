/*
 * Returns the fragment's arguments bundle when called, throwing IllegalStateException if no
 * arguments were set.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.os.Bundle
import androidx.fragment.app.Fragment

private class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
