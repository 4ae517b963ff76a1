/*
 * Gets the host MainActivity's component; throws if detached or hosted elsewhere.
 */
package com.welrivex.yourparkingspace.app.di

import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.app.presentation.MainActivity

val Fragment.appComponent: AppComponent
    get() = (requireActivity() as MainActivity).appComponent
