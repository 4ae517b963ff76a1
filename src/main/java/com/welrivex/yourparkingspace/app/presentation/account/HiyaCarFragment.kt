/*
 * Shows the HiyaCar Compose content in a bottom sheet dialog with its own theme. The dialog gets
 * expanded setup before it is shown. Both buttons in the content only dismiss the sheet.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class HiyaCarFragment : BottomSheetDialogFragment() {
    
    override fun getTheme(): Int = R.style.HiyaCarBottomSheetTheme
    
    /**
     * The superclass builds the dialog, and setupDialogExpanded is applied to it here before it is
     * returned for display.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setupDialogExpanded()
        return dialog
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed. This ties
            // it to the fragment's view rather than to the window detaching.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HiyaCar(
                    onGetStartedClicked = {
                        dismiss()
                    },
                    onNoThanksClicked = {
                        dismiss()
                    }
                )
            }
        }
    }
}
