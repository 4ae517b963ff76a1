package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.CardTypeConstants
import unnamed.ResourceIds2
import unnamed.VehiclePlateBinding

class VehiclePlateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing this as the parent attaches the inflated layout directly inside this LinearLayout.
     */
    private val binding = VehiclePlateBinding.inflate(LayoutInflater.from(context), this)
    var vrn: String = ""
        set(value) {
            // Code and the XML attribute both go through this setter, so the plate text never lags
            // the property.
            field = value
            binding.plateText.text = value
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            ResourceIds2.VehiclePlateView,
            0, 0
        ).apply {
            // The finally block recycles the TypedArray even if reading the attribute throws.
            try {
                vrn = getString(ResourceIds2.VehiclePlateView_vrn) ?: ""
            } finally {
                recycle()
            }
        }
        binding.root.setBackgroundResource(CardTypeConstants.vehiclePlateBackground)
    }
}
