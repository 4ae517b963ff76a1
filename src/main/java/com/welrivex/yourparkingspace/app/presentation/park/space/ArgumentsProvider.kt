/*
 * Supplies the fragment's arguments Bundle as a function, throwing IllegalStateException when it
 * has none.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
