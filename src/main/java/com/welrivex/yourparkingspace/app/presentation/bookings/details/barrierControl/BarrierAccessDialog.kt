/*
 * Shows a bottom sheet with an info icon, a bold header and a centered message, all taken from
 * string and drawable resources. The fragment owns the dialog, and Compose draws the content.
 * onCreateDialog builds the dialog through the superclass using the theme from getTheme, then
 * applies the shared setup extension. onCreateView returns a ComposeView that wraps BarrierAccess
 * in YpsBottomSheet, and that sheet's close action dismisses this fragment. The content reads no
 * state or arguments, so every instance shows the same text.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class BarrierAccessDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "BarrierAccessDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The setup is applied to the dialog the superclass built before it is returned, so the
        // fragment shows the configured instance.
        dialog.setupDialogExpanded()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code rather than inflated, so inflater and container go unused;
        // requireContext throws if the fragment is detached, but onCreateView runs only while it
        // is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // The qualified this targets the fragment, because inside apply a plain this is
                // the ComposeView.
                YpsBottomSheet({ this@BarrierAccessDialog.dismiss() }) {
                    BarrierAccess()
                }
            }
        }
    }

    /**
     * Stacks the header row above the message, centered horizontally, with 20dp padding on each
     * side.
     */
    @Composable
    fun BarrierAccess() {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Alignment.Top keeps the icon level with the first line of the title if the title
            // wraps.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it and read only the header text.
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(4.dp))

                // Colors and the theme come from com.welrivex.yourparkingspace.R, while strings
                // and drawables come from the app module's R, so each set must define the ids used
                // here.
                Text(
                    text = stringResource(id = R.string.barrier_access_bottom_sheet_header),
                    color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montFamily
                )
            }

            // The 20dp vertical padding separates the message from the header above and the sheet
            // edge below.
            Text(
                text = stringResource(id = R.string.barrier_access_bottom_sheet_message),
                modifier = Modifier.padding(vertical = 20.dp),
                color = colorResource(id = com.welrivex.yourparkingspace.R.color.neutral003E52),
                fontSize = 14.sp,
                fontFamily = soleilFamily,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * The superclass passes this style to the dialog it creates in onCreateDialog.
     */
    override fun getTheme(): Int = com.welrivex.yourparkingspace.R.style.BottomSheetDialog
}
