/*
 * A compound view that inflates its button layout directly into itself, so this view is the
 * layout's parent; the overloaded constructor lets XML inflation create it with attributes.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.welrivex.yourparkingspace.databinding.AddDateButtonViewBinding

class AddDateButton @JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    init {
        AddDateButtonViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
