/*
 * Shows a bottom-sheet dialog with congestion zone information and closes it when the user taps
 * either of two controls. The dialog is built in onCreateDialog, the XML layout is inflated in
 * onCreateView, and onViewCreated then wires the cancel view and places a Compose tree in the
 * layout's composeView. The composables draw an icon title, a body text, a footer text and a green
 * confirm button, in that order. Layout, strings and drawables come from the app module's R, while
 * colours and the dialog style come from com.welrivex.yourparkingspace.R.
 */
package com.welrivex.yourparkingspace.app.presentation.park.modals

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.CongestionZoneBottomSheetBinding
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class CongestionZoneInformationBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The binding is created by binding the fragment's view, and it is first read in
     * onViewCreated, after onCreateView has returned the inflated layout.
     */
    private val binding by ViewBinding { CongestionZoneBottomSheetBinding.bind(it) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // setupDialogExpanded is applied to the dialog before it is returned, so it takes effect
        // before the sheet is shown.
        dialog.setupDialogExpanded()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.congestion_zone_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = setupUI(binding)

    private fun setupUI(binding: CongestionZoneBottomSheetBinding) {
        // Both the cancel view here and the Compose button below call dismiss, so either one
        // closes the sheet.
        binding.cancel.setOnClickListener { dismiss() }
        binding.composeView.run {
            setContent {
                CongestionZoneInformation()
            }
        }
    }

    @Composable
    private fun CongestionZoneInformation() {
        // The 24dp padding surrounds all children, which are spaced 20dp apart up to the footer;
        // the button adds its own 24dp top gap.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Title()
            Spacer(modifier = Modifier.height(20.dp))
            Content()
            Spacer(modifier = Modifier.height(20.dp))
            Footer()
            Button(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp))
        }
    }

    @Composable private fun Button(
        modifier: Modifier = Modifier
    ) {
        // The caller's padding comes before background and clickable, so the green fill and the
        // tap area start below the 24dp top gap.
        Box(modifier = modifier
            .background(color = colorResource(com.welrivex.yourparkingspace.R.color.green2DC98A))
            .clickable { dismiss() }, contentAlignment = Alignment.TopStart) {
            // align(Alignment.Center) overrides the Box's TopStart alignment, and the 12dp
            // vertical padding sets the button height to the text height plus 24dp.
            Text(
                text = stringResource(R.string.congestion_zone_dialog_confirm_button),
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily
            )
        }
    }

    @Composable private fun Title(
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null because the title text beside the icon already carries
            // the meaning.
            Image(
                painter = painterResource(id = R.drawable.ic_congestion),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.congestion_zone_dialog_title),
                color = colorResource(com.welrivex.yourparkingspace.R.color.primary101921),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily
            )
        }
    }

    @Composable
    private fun Content(
        modifier: Modifier = Modifier
    ) {
        Text(
            text = stringResource(R.string.congestion_zone_dialog_information),
            modifier = modifier,
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun Footer(
        modifier: Modifier = Modifier
    ) {
        Text(
            text = stringResource(R.string.congestion_zone_dialog_powered_by_tfl),
            modifier = modifier,
            fontSize = 12.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center
        )
    }

    companion object {

        /**
         * Fixed string that callers can use as the tag for this fragment.
         */
        const val TAG = "CongestionZoneBottomSheet"

        /**
         * Each call returns a new instance with no arguments, since the sheet's content comes
         * entirely from resources.
         */
        fun createInstance(): CongestionZoneInformationBottomSheetFragment = CongestionZoneInformationBottomSheetFragment()
    }

    /**
     * DialogFragment reads getTheme when super.onCreateDialog builds the dialog, so this style
     * applies to the sheet created in onCreateDialog.
     */
    override fun getTheme(): Int = com.welrivex.yourparkingspace.R.style.BottomSheetDialog
}
