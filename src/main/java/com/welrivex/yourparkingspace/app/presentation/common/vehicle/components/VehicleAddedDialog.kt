/*
 * A bottom sheet that shows the VehicleAdded confirmation content inside a ComposeView. Tapping
 * the button and the sheet's own dismiss callback both call dismiss(). The dialog is created by
 * the superclass, expanded through setupDialogExpanded, and styled by getTheme. Every dismissal
 * reaches onDismiss, which publishes an empty fragment result under VEHICLE_ADDED_DIALOG_DISMISSAL
 * so a registered listener can react to the sheet closing.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class VehicleAddedDialog : BottomSheetDialogFragment() {

    /**
     * The result is set before super.onDismiss runs, and its bundle is empty because listeners
     * only need the key.
     */
    override fun onDismiss(dialog: DialogInterface) {
        setFragmentResult(VEHICLE_ADDED_DIALOG_DISMISSAL, bundleOf())
        super.onDismiss(dialog)
    }

    /**
     * The superclass builds the dialog, and setupDialogExpanded is applied to it before it is
     * returned to be shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setupDialogExpanded()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                YpsBottomSheet(
                    onDismiss = { dismiss() },
                    content = {
                        VehicleAdded(
                            onButtonClick = { dismiss() },
                        )
                    },
                )
            }
        }
    }

    /**
     * DialogFragment reads this theme when it builds the dialog, so the style covers the sheet
     * window.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    companion object {
        const val TAG = "VehicleAddedDialog"
        /**
         * Key that listeners must register under to hear the empty dismissal result.
         */
        const val VEHICLE_ADDED_DIALOG_DISMISSAL = "vehicle_added_dialog_dismissal"
    }
}
