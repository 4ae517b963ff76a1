/*
 * Lets a toolbar extend under the system bars by padding its top with the system bar inset each
 * time window insets arrive.
 */
package com.welrivex.yourparkingspace.ui.extension

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.welrivex.yourparkingspace.uicomponents.R

fun Toolbar.applyInsets(fixedHeight: Boolean = false) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val systemTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

        val params = layoutParams.apply {
            height = if (fixedHeight) {
                // For example, a toolbarSize of 56px plus a 24px inset gives 80px.
                resources.getDimensionPixelSize(R.dimen.toolbarSize) + systemTop
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        forceLayout()
        layoutParams = params

        setPadding(0, systemTop, 0, 0)
        // Returning CONSUMED keeps the insets from reaching the toolbar's children.
        WindowInsetsCompat.CONSUMED
    }
}
