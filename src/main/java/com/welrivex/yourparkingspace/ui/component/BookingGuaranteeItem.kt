/*
 * Compound view that inflates a booking guarantee row and fills its title, message and icon from
 * XML attributes.
 */
package com.welrivex.yourparkingspace.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrivex.yourparkingspace.uicomponents.R
import com.welrivex.yourparkingspace.uicomponents.databinding.BookingGuaranteeItemBinding

class BookingGuaranteeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    init {
        // Passing this with attachToRoot true adds the inflated layout as a child of this
        // ConstraintLayout.
        val binding = BookingGuaranteeItemBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BookingGuaranteeItem)
        val title = typedArray.getString(R.styleable.BookingGuaranteeItem_title)
        val itemText = typedArray.getString(R.styleable.BookingGuaranteeItem_itemText)
        // getResourceId returns -1 when no icon is given, and takeIf turns that into null so the
        // layout's own icon stays.
        val itemDrawable =
            typedArray.getResourceId(R.styleable.BookingGuaranteeItem_itemIcon, -1).takeIf { it != -1 }
        val divider =
            typedArray.getBoolean(R.styleable.BookingGuaranteeItem_isLast, false)
        // Every value has already been copied out, so the typed array can go back to the pool
        // here.
        typedArray.recycle()
        binding.titleTextView.text = title
        itemDrawable?.let { binding.iconView.setImageResource(it) }
        binding.messageTextView.text = itemText

        // When isLast is true the divider is hidden but still takes up its layout space.
        if (divider) binding.divider.visibility = View.INVISIBLE

    }

}
