/*
 * Shows one of two informational messages in a bottom sheet, chosen by an UberMoreInfoDialogType.
 * createInstance packs the type into the fragment's arguments as a parcel. onCreateView reads the
 * parcel back and hosts the UberMoreInfo composable in a ComposeView wrapped in YpsBottomSheet.
 * UberMoreInfo renders a title, a centered message and an OK button, and both the button and the
 * sheet's dismiss request close the fragment. The fragment must be built through createInstance,
 * because onCreateView requires arguments to be present.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.annotatedStringResource
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class UberMoreInfoDialog : BottomSheetDialogFragment() {

    @Composable
    internal fun UberMoreInfo(
        arguments: UberMoreInfoDialogArguments
    ) {
        // Vertical scrolling keeps the whole message and the button reachable when the content is
        // taller than the available space.
        Column(
            modifier = Modifier
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both when expressions below switch on this value and must stay exhaustive, so adding
            // an enum constant fails compilation until each expression gets a branch for it.
            val type = arguments.type

            //Title
            Text(
                text = when(type) {
                    UberMoreInfoDialogType.RESERVABLE_INFO -> stringResource(R.string.configure_uber_reservable_information_dialog_title)
                    UberMoreInfoDialogType.SELECT_VEHICLES_INFO -> stringResource(R.string.configure_uber_select_vehicles_information_dialog_message_title)
                },
                color = colorResource(id = R.color.primary101921),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily
            )

            //Message
            Text(
                text = when(type) {
                    UberMoreInfoDialogType.RESERVABLE_INFO -> annotatedStringResource(R.string.configure_uber_reservable_information_dialog_message)
                    UberMoreInfoDialogType.SELECT_VEHICLES_INFO -> annotatedStringResource(R.string.configure_uber_select_vehicles_information_dialog_message)
                },
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(id = R.color.neutral003E52),
                fontSize = 14.sp,
                fontFamily = soleilFamily,
                textAlign = TextAlign.Center,
            )

            // Here dismiss() belongs to the enclosing fragment, because UberMoreInfo is a member
            // function; the sheet's dismiss request in onCreateView calls the same method.
            YpsButton(text = stringResource(R.string.ok_button_label), onClick = { dismiss() })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by BottomSheetDialogFragment is passed through setupDialogExpanded
        // before it is returned, so every instance gets that setup before showing.
        return super.onCreateDialog(savedInstanceState).apply {
            setupDialogExpanded()
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        val context = requireContext()
        return ComposeView(context).apply {
            // requireArguments throws if the fragment has no arguments, and createInstance always
            // supplies them. The parcel comes back under the same ARGUMENTS key it was written
            // with.
            val args = requireArguments().getParcelable<UberMoreInfoDialogArguments>(ARGUMENTS)
            // If the parcel is absent, the ComposeView is returned with no content set.
            args?.let {
                setContent {
                    YpsBottomSheet(onDismissRequest = { dismiss() }) {
                        UberMoreInfo(arguments = it)
                    }
                }
            }
        }
    }

    @Composable
    private fun UberMoreReservableInfoPreview() {
        UberMoreInfo(UberMoreInfoDialogArguments(UberMoreInfoDialogType.RESERVABLE_INFO))
    }


    @Composable
    private fun UberMoreSelectVehiclesInfoPreview() {
        UberMoreInfo(UberMoreInfoDialogArguments(UberMoreInfoDialogType.SELECT_VEHICLES_INFO))
    }
    companion object {

        const val TAG = "UberMoreInfoDialog"
        /**
         * createInstance writes the parcel under this key, and onCreateView reads it back with the
         * same key.
         */
        private const val ARGUMENTS = "uber_more_info_dialog_args"

        fun createInstance(
            type: UberMoreInfoDialogType,
        ) = UberMoreInfoDialog().apply {
            // The framework keeps fragment arguments across recreation, so the chosen type
            // survives configuration changes.
            arguments = Bundle().apply {
                putParcelable(
                    ARGUMENTS,
                    UberMoreInfoDialogArguments(
                        type = type,
                    )
                )
            }
        }
    }

}
