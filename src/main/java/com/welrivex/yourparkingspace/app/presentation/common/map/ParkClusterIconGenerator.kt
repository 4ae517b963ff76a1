/*
 * An IconGenerator whose content view carries a count text next to the standard price text, used
 * for markers that cover several spaces. makeIcon writes the count first, then lets the base class
 * render the price text into the bitmap.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import com.google.maps.android.ui.IconGenerator
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.MarkerClusterPriceTextBinding

class ParkClusterIconGenerator(val context: Context) : IconGenerator(context) {
    /**
     * Although this is lazy, init reads it at once, so the layout is inflated during construction.
     */
    private val binding by lazy { MarkerClusterPriceTextBinding.inflate(LayoutInflater.from(context)) }

    init {
        binding.frameLayout.setBackgroundResource(R.drawable.space_marker)
        setContentView(binding.root)
        setBackground(null)
        setTextAppearance(R.style.MapMarkerText)
    }

    fun makeIcon(clusterCount: Int, priceText: CharSequence): Bitmap {
        binding.clusterText.text = clusterCount.toString()
        return super.makeIcon(priceText)
    }
}
