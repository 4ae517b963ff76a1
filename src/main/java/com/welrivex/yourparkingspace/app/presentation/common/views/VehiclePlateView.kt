/*
 * A classic view that inflates a plate layout through view binding and shows a registration string
 * in its text view. The vrn property is the only entry point: its setter stores the value and
 * copies it into the binding. init seeds vrn from the XML vrn attribute.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.databinding.VehiclePlateViewBinding
import unnamed.ResourceIds2

class VehiclePlateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Must be initialised before init runs, because the vrn setter writes to it. The inflated
     * layout is attached to this LinearLayout.
     */
    private val binding = VehiclePlateViewBinding.inflate(LayoutInflater.from(context), this)
    var vrn: String = ""
        set(value) {
            field = value
            binding.vehicleRegTv.text = value
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            ResourceIds2.VehiclePlateView,
            0, 0
        ).apply {
            // The finally block recycles the typed array even if reading fails. A missing
            // attribute leaves the plate empty.
            try {
                vrn = getString(ResourceIds2.VehiclePlateView_vrn) ?: ""
            } finally {
                recycle()
            }
        }
        // No plate drawable exists in the resources; the plate sits on plain white.
        binding.root.setBackgroundResource(R.color.white)
    }
}
