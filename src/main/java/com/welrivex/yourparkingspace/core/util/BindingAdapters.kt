/*
 * Defines a visibleIf data-binding attribute that passes a Boolean from layout XML to the View's
 * setVisibility extension.
 */
package com.welrivex.yourparkingspace.core.util

import android.view.View
import androidx.databinding.BindingAdapter
import com.welrivex.yourparkingspace.common.extensions.setVisibility

@Suppress("UNUSED")
object BindingAdapters {

    @JvmStatic
    @BindingAdapter("visibleIf")
    fun setVisibility(view: View, isVisible: Boolean) {
        view.setVisibility(isVisible)
    }
}
