/*
 * Shows a bottom-sheet dialog that explains one of two Uber topics, chosen by an
 * UberMoreInfoDialogType. newInstance stores the type in an UberMoreInfoDialogArguments parcelable
 * under a fixed bundle key. onCreateView reads it back under the same key and, when it is present,
 * renders Content inside a YpsBottomSheet through a ComposeView. onCreateDialog expands the sheet,
 * and getTheme supplies its style.
 */
package unnamed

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
import androidx.compose.material3.Text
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
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.UberMoreInfoDialogArguments
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.UberMoreInfoDialogType
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.annotatedStringResource
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class UberMoreInfoDialog : BottomSheetDialogFragment() {

    @Composable
    internal fun Content(args: UberMoreInfoDialogArguments) {
        // The column scrolls vertically so a long body stays reachable on short screens, and it
        // centres every child horizontally.
        Column(
            modifier = Modifier
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = when (args.type) {
                    UberMoreInfoDialogType.SELECT_VEHICLES_INFO -> stringResource(R.string.uber_select_vehicles_info_title)
                    UberMoreInfoDialogType.RESERVABLE_INFO -> stringResource(R.string.uber_reservable_info_title)
                },
                color = colorResource(R.color.more_info_title_text),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily
            )
            // The body uses annotatedStringResource instead of stringResource. Its 16dp vertical
            // padding separates it from the title above and the button below.
            Text(
                text = when (args.type) {
                    UberMoreInfoDialogType.SELECT_VEHICLES_INFO -> annotatedStringResource(R.string.uber_select_vehicles_info_body)
                    UberMoreInfoDialogType.RESERVABLE_INFO -> annotatedStringResource(R.string.uber_reservable_info_body)
                },
                modifier = Modifier.padding(
                    vertical = 16.dp
                ),
                color = colorResource(R.color.more_info_body_text),
                fontSize = 14.sp,
                fontFamily = soleilFamily,
                textAlign = TextAlign.Center
            )

            // dismiss() closes the whole fragment, the same action as the sheet's own onDismiss.
            YpsButton(
                text = stringResource(R.string.dismiss_button),
                onClick = { dismiss() }
            )
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    /**
     * setupDialogExpanded is applied before the dialog is returned, so the sheet is configured
     * before it is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setupDialogExpanded()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        return ComposeView(ctx).apply {
            // This key must match the one in newInstance. If they differ, args comes back null and
            // the view stays blank.
            val argumentsKey = "uber_more_info_dialog_args"
            val args =
                requireArguments().getParcelable<UberMoreInfoDialogArguments>(argumentsKey)
            // requireArguments throws when no bundle was set. If the bundle lacks the parcelable,
            // setContent is never called and an empty ComposeView is returned.
            args?.let {
                setContent {
                    YpsBottomSheet(onDismiss = { dismiss() }) {
                        Content(args)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Puts the type into the arguments bundle that onCreateView reads. Building the fragment
         * with its bare constructor leaves it with no arguments.
         */
        fun newInstance(type: UberMoreInfoDialogType): UberMoreInfoDialog =
            UberMoreInfoDialog().apply {
                arguments = bundleOf(
                    "uber_more_info_dialog_args" to UberMoreInfoDialogArguments(type)
                )
            }

    }

}
