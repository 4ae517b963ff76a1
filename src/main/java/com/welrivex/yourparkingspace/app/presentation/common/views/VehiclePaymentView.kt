/*
 * A vertical LinearLayout that fills itself from its own layout, gives itself an outline
 * background, and lets callers set a logo, a header line and a title line. The logo can come from
 * a drawable resource, with an optional tint and padding, or from a URL that Coil's shared image
 * loader fetches in the background. The binding is created in init, so every setter can be called
 * as soon as the view is constructed.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import coil.Coil
import coil.request.ImageRequest
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.extensions.dpToPx
import com.welrivex.yourparkingspace.common.extensions.getColor
import com.welrivex.yourparkingspace.databinding.VehiclePaymentViewBinding

class VehiclePaymentView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: VehiclePaymentViewBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The layout is inflated with this view as its parent, so its children end up inside this
        // view, and the binding keeps references to them for the setters.
        binding = VehiclePaymentViewBinding.inflate(layoutInflater, this)
        binding.root.setBackgroundResource(R.drawable.outline_rect_2dc98a)
        orientation = VERTICAL
    }

    /**
     * A color of 0 means no tint is applied, and 0 is also the default.
     */
    fun setLogo(@DrawableRes drawable: Int, @ColorRes color: Int = 0, paddingDp: Int = 0) {
        val logo = binding.logo
        logo.setImageResource(drawable)
        if (color != 0) {
            logo.imageTintList = ColorStateList.valueOf(logo.getColor(color))
        }
        // Padding is set on all four sides on every call, so calling again with the default 0
        // removes padding left by an earlier call.
        paddingDp.dpToPx().also { logo.setPadding(it, it, it, it) }
    }

    /**
     * Tint and padding from an earlier drawable call stay on the view, because this overload
     * changes neither.
     */
    fun setLogo(url: String) {
        val logo = this.binding.logo
        val imageLoader = Coil.imageLoader(logo.context)
        val request = ImageRequest.Builder(logo.context)
            .data(url)
            .target(logo)
            .build()
        // Enqueue returns at once and the image appears later, when the request finishes loading
        // into the logo view.
        imageLoader.enqueue(request)
    }

    fun setHeaderText(text: String) {
        binding.header.text = text
    }

    fun setTitleText(text: String) {
        binding.title.text = text
    }

}
