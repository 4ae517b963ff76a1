/*
 * Opens a bottom sheet dialog fully expanded by setting its behavior once the dialog is shown.
 */
package com.welrivex.yourparkingspace.ui.extension

import android.app.Dialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

fun Dialog.setupDialogExpanded() {
    // Any other Dialog type throws ClassCastException here.
    this as BottomSheetDialog
    setOnShowListener {
        apply {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
