/*
 * Search bar with a location field and a booking-type field: taps are forwarded to listeners the
 * host sets, and the host drives the text, colours and tooltip. The binding is dropped when the
 * view leaves the window. After that, the text, style and tooltip calls quietly do nothing,
 * because each goes through a null-safe access. A SearchBarStyle sets the location icon tint and
 * whether the booking-type field is shown at all.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.databinding.SearchBarViewBinding
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip
import unnamed.TooltipController
import unnamed.tintCompoundDrawables

class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding: SearchBarViewBinding? =
        SearchBarViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until set; taps before then are ignored, and each setter replaces the previous
     * listener.
     */
    private var locationListener: (() -> Unit)? = null
    private var bookingTypeListener: (() -> Unit)? = null

    init {
        binding?.apply {
            locationTv.setOnClickListener { onLocationClicked() }
            bookingTypeTv.setOnClickListener { onBookingTypeClicked() }
        }
    }

    private fun onLocationClicked() {
        locationListener?.invoke()
    }

    private fun onBookingTypeClicked() {
        bookingTypeListener?.invoke()
    }

    fun showTooltip(
        tooltipManager: TooltipController,
        ypsTooltip: YpsTooltip = YpsTooltip.PARKING_TERM
    ) {
        binding?.bookingTypeTv?.bindTooltip(tooltipManager, ypsTooltip)
    }

    // Reports the anchor's position on screen once it is laid out.
    private fun View.bindTooltip(tooltipManager: TooltipController, ypsTooltip: YpsTooltip) {
        // Posting defers the measurement until after the pending layout pass, when the screen
        // position is valid.
        post {
            val location = IntArray(2).also { getLocationOnScreen(it) }
            // The x and y pixel values filled in by getLocationOnScreen are widened to Long for
            // showAt.
            tooltipManager.showAt(ypsTooltip, location[0].toLong(), location[1].toLong())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    fun setBookingType(type: String) {
        binding?.bookingTypeTv?.text = type
    }

    fun setBookingTypeListener(listener: () -> Unit) {
        bookingTypeListener = listener
    }

    fun setLocation(text: String) {
        binding?.locationTv?.text = text
    }

    fun setLocationListener(listener: () -> Unit) {
        locationListener = listener
    }

    fun setSearchBarStyle(style: SearchBarStyle) {
        binding?.apply {
            locationTv.tintCompoundDrawables(style.locationIconTintResId)
            // The pair is read as (background resource, chevron tint); when it is null, as in
            // DefaultSearchBarStyle, the booking-type field is hidden.
            style.bookingTypeBackgroundAndChevronTint?.let { (bg, tint) ->
                bookingTypeTv.visibility = VISIBLE
                bookingTypeTv.setBackgroundResource(bg)
                bookingTypeTv.tintCompoundDrawables(tint)
            } ?: run {
                bookingTypeTv.visibility = GONE
            }
        }
    }

    sealed class SearchBarStyle(
        val bookingTypeBackgroundAndChevronTint: Pair<Int, Int>? = null,
        val locationIconTintResId: Int
    ) {

        object DefaultSearchBarStyle : SearchBarStyle(locationIconTintResId = R.color.primary2DC98A)
    }
}
