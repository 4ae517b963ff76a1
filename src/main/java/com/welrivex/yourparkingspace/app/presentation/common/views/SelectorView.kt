/*
 * Text view styled as a dropdown selector. Init places a chevron at the end, and setViewState
 * swaps the background and tints that chevron according to a SelectorState.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.welrivex.yourparkingspace.R

class SelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attributeSet, defStyleAttr) {


    init {
        // Relative placement puts the chevron on the end side, so it moves to the left in
        // right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_chevron_down,
            0
        )
    }

    fun setViewState(state: SelectorState) {
        setBackgroundResource(state.backgroundRes)
        // Resolves the colour resource to an int and wraps it in a single-colour ColorStateList,
        // so the chevron has the same tint in every drawable state.
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, state.endDrawableColorRes)))
    }

    enum class SelectorState(@DrawableRes val backgroundRes: Int, @ColorRes val endDrawableColorRes: Int) {
        ENABLED(R.drawable.picker_background, R.color.primary2DC98A),
        DISABLED(R.drawable.picker_background_disabled, R.color.neutralE8EFF3),
        ERROR(R.drawable.picker_background_red, R.color.redE6233C);
    }

}
