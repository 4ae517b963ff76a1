/*
 * Gives fragments a shortcut to the root graph held by App.
 */
@file:JvmName("CoreComponentKt")

package com.welrivex.yourparkingspace.di

import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.App

/**
 * Throws if the fragment is not attached to an activity, or if the application is not App.
 */
fun Fragment.coreComponent(): CoreComponent = (requireActivity().application as App).coreComponent
