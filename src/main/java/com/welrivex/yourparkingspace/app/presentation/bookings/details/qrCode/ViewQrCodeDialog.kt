/*
 * Shows a QR code image loaded from a URL in a bottom sheet, with a Done button that closes it.
 * createInstance stores the URL as a Parcelable in the fragment arguments. onCreateView reads the
 * URL back and passes it to the ViewQrCode composable, which sits inside YpsBottomSheet. Both the
 * button and the sheet's own dismiss callback end in the fragment's dismiss.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.qrCode

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded

class ViewQrCodeDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ViewQrCodeDialog"
        private const val ARGUMENTS = "view_qrcode_dialog_args"

        /**
         * Keeping the URL in the arguments Bundle, rather than in a constructor parameter, lets
         * the framework restore it when it recreates the fragment.
         */
        fun createInstance(qrCodeUrl: String): ViewQrCodeDialog =
            ViewQrCodeDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGUMENTS, ViewQrCodeDialogArguments(qrCodeUrl))
                }
            }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    /**
     * BottomSheetDialogFragment builds the dialog with the theme from getTheme, and
     * setupDialogExpanded is applied to it before it is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setupDialogExpanded()
        return dialog
    }

    @Composable
    internal fun ViewQrCode(qrCodeUrl: String) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(all = 20.dp)
        ) {
            // The image fills the width inside a forced 1:1 box. matchHeightConstraintsFirst sizes
            // the box from the height constraint first, so a short sheet shrinks the square.
            // ContentScale.Fit keeps the whole code visible inside the box.
            YpsAsyncImage(
                imageUrl = qrCodeUrl,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1 / 1f, matchHeightConstraintsFirst = true)
            )

            Spacer(Modifier.height(40.dp))

            YpsButton(
                text = stringResource(R.string.done_button_label),
                onClick = { dismiss() },
            )
        }
    }

    @Preview
    @Composable
    fun ViewQrCodePreview() {
        ViewQrCode(qrCodeUrl = "")
    }

    /**
     * If the Parcelable is absent, the let block is skipped and setContent is never called,
     * leaving an empty ComposeView. requireArguments still throws when no Bundle was set at all.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        (requireArguments().getParcelable(ARGUMENTS) as ViewQrCodeDialogArguments?)
            ?.let { arguments ->
                setContent {
                    // Passing ::dismiss closes the fragment when the sheet reports a dismissal,
                    // the same way the Done button does.
                    YpsBottomSheet(onDismiss = ::dismiss) {
                        ViewQrCode(qrCodeUrl = arguments.qrCodeUrl)
                    }
                }
            }
    }
}
