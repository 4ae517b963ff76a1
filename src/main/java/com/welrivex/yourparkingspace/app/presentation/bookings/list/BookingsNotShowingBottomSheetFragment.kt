/*
 * Shows a bottom sheet explaining that a booking was made but isn't displayed, naming the user's
 * email address in bold when it is known. createInstance stores the email in the fragment
 * arguments, and the lazy property reads it back on first use. onCreateView hosts a Compose tree
 * that places showMessage inside YpsBottomSheet, and getTheme picks the dialog style.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list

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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

class BookingsNotShowingBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * This is a "lazy" delegate, whose value will be calculated when we first try to access the property.
     * At that point, it will call this lambda, and set the value of currentEmailAddress to be the
     * result of that lambda.
     */
    private val currentEmailAddress: String? by lazy {
        // This yields null when the fragment has no arguments or the key is absent, and null
        // selects the no-email message in showMessage.
        arguments?.getString(CURRENT_USER_EMAIL_ADDRESS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The sheet's dismiss callback closes this dialog fragment itself, so dismissing from
            // the Compose content also removes the fragment.
            YpsBottomSheet(onDismiss = { dismiss() }) {
                showMessage(currentEmailAddress)
            }
        }
    }

    /**
     * This lays out a title row with an info icon, then one of two message texts, chosen by
     * whether an email address is available.
     */
    @Composable
    fun showMessage(currentUserEmailAddress: String?) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.booking_missing_title),
                    color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary2DC98A),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montFamily,
                    textAlign = TextAlign.Center
                )
            }
            if (currentUserEmailAddress != null) {
                // The email is substituted into the localized template, so its position in the
                // final string depends on the translation.
                val message = stringResource(
                    id = R.string.booking_made_but_not_displayed_message,
                    currentUserEmailAddress
                )
                val annotation = AnnotatedString(
                    message,
                    listOf(
                        AnnotatedString.Range(
                            item = SpanStyle(fontWeight = FontWeight.Bold),
                            start = message.indexOf(currentUserEmailAddress),
                            message.indexOf(currentUserEmailAddress) + currentUserEmailAddress.length
                        )
                    )
                )
                // The line height is set here, while the no-email text below leaves it at the
                // default.
                Text(
                    text = annotation,
                    modifier = Modifier
                        .padding(8.dp),
                    fontSize = 14.sp,
                    fontFamily = montFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            } else {
                // This text uses soleilFamily and vertical-only padding, unlike the email variant.
                Text(
                    text = stringResource(id = R.string.booking_made_but_not_displayed_no_email_message),
                    modifier = Modifier
                        .padding(vertical = 20.dp),
                    fontSize = 14.sp,
                    fontFamily = soleilFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }

    }

    /**
     * The returned style is applied to the dialog that hosts this sheet.
     */
    override fun getTheme(): Int {
        return com.welrivex.yourparkingspace.R.style.BottomSheetDialog
    }

    companion object {

        const val TAG = "BookingsNotShowingBottomSheetFragment"

        /**
         * This key is shared by createInstance, which writes it, and the lazy property, which
         * reads it.
         */
        private const val CURRENT_USER_EMAIL_ADDRESS = "current_user_email_address"

        /**
         * The parameter is non-null, so instances built here always carry an email string in their
         * arguments.
         */
        fun createInstance(currentEmailAddress: String): BookingsNotShowingBottomSheetFragment {
            val fragment = BookingsNotShowingBottomSheetFragment()
            val args = Bundle()
            args.putString(CURRENT_USER_EMAIL_ADDRESS, currentEmailAddress)
            fragment.arguments = args
            return fragment
        }
    }
}
