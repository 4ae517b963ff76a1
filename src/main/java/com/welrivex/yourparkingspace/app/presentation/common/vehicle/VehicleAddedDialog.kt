/*
 * Shows a bottom sheet confirming that a vehicle was added, with its content built in Compose and
 * hosted in a ComposeView. Tapping the confirm button and the sheet's own dismiss callback both
 * call dismiss(). Every dismissal then reaches onDismiss, which posts an empty fragment result
 * under VEHICLE_ADDED_DIALOG_DISMISSAL so the fragment that showed the sheet can react. The theme
 * and onCreateDialog configure the dialog window that holds the Compose content.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.BottomSheet
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class VehicleAddedDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Result key that listeners must register on the parent fragment manager; the posted
         * bundle carries no values.
         */
        const val VEHICLE_ADDED_DIALOG_DISMISSAL = "vehicle_added_dialog_dismissal"

        const val TAG = "VehicleAddedDialog"
    }

    @Composable
    fun VehicleAdded(
        onButtonClick : () -> Unit
    ) {
        val vehicleAddedDialogMessage = stringResource(R.string.vehicle_added_dialog_message)
        val boldMessageSection = stringResource(R.string.vehicle_added_dialog_message_bold)
        val greenMessageSection = stringResource(R.string.vehicle_added_dialog_message_green)
        val greenColour = colorResource(R.color.primary2DC98A)
        // Highlights the bold and green sections found inside the full message
        val greenMessageText = buildAnnotatedString {
            append(vehicleAddedDialogMessage.substringBefore(boldMessageSection))
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(boldMessageSection)
            }
            // Takes the text after the first bold match, up to the first green match, so the
            // segments join back into the full message.
            append(vehicleAddedDialogMessage.substringAfter(boldMessageSection).substringBefore(greenMessageSection))
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold, color = greenColour)) {
                append(greenMessageSection)
            }
            // Searches the whole message again, not just the part after the bold section, so the
            // green text's first occurrence must not be inside the earlier text.
            append(vehicleAddedDialogMessage.substringAfter(greenMessageSection))
        }
        Column(
            modifier = Modifier
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.vehicle_added_dialog_title),
                color = colorResource(id = R.color.primary101921),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily
            )
            Text(
                text = greenMessageText,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp),
                color = colorResource(id = R.color.primary101921),
                fontSize = 14.sp,
                fontFamily = montFamily,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
            // The click handler is on the full-width Box rather than the Text, so a tap anywhere
            // on the green strip triggers onButtonClick.
            Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.green2DC98A))
                        .clickable { onButtonClick() },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(id = R.string.vehicle_added_dialog_confirm_button),
                    modifier = Modifier
                            .padding(vertical = 16.dp)
                            .fillMaxWidth(),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // Both the sheet's dismiss and the button route through dismiss(), so both end in
            // onDismiss and post the result.
            BottomSheet(onDismiss = ::dismiss) {
                VehicleAdded(onButtonClick = ::dismiss)
            }
        }
        return composeView
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is posted before the superclass handles the dismissal, on every dismissal
        // path, including the button and the sheet's own dismiss.
        setFragmentResult(VEHICLE_ADDED_DIALOG_DISMISSAL, bundleOf())
        super.onDismiss(dialog)
    }

    /**
     * Supplies the style used when the superclass builds the dialog in onCreateDialog.
     */
    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Applied to the dialog from the superclass before it is returned, so the setup is in
        // place before the dialog is shown.
        dialog.setupDialogExpanded()
        return dialog
    }
}
