/*
 * Map marker for charging that inflates a fixed layout into itself and sets nothing at runtime.
 * The binding is kept only while the view is attached.
 */
package com.welrivex.yourparkingspace.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrivex.yourparkingspace.uicomponents.databinding.ChargeMarkerLayoutBinding

class ChargeMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private var binding: ChargeMarkerLayoutBinding? = null

    init {
        binding = ChargeMarkerLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the binding when the view is detached.
        binding = null
    }
}
