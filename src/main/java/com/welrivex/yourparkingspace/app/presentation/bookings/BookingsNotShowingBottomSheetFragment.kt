/*
 * A bottom sheet dialog explaining why a booking may not appear in the list, drawn with Compose
 * inside a ComposeView. createInstance stores the current user's e-mail in the fragment arguments,
 * the lazy property reads it back, and onCreateView hands it to showMessage. showMessage shows a
 * title row, then either a message with that address in bold or a fallback message when no address
 * is present. Closing the sheet dismisses the fragment, and getTheme supplies the dialog style.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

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
import com.welrivex.yourparkingspace.ui.compose.BottomSheet
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

class BookingsNotShowingBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private const val CURRENT_USER_EMAIL_ADDRESS = "current_user_email_address"

        const val TAG: String = "BookingsNotShowingBottomSheetFragment"

        /**
         * Build the fragment through this factory so the address travels in the arguments Bundle,
         * which the framework restores when the fragment is recreated.
         */
        fun createInstance(currentEmailAddress: String): BookingsNotShowingBottomSheetFragment =
            BookingsNotShowingBottomSheetFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(CURRENT_USER_EMAIL_ADDRESS, currentEmailAddress)
                    }
                }
    }

    /**
     * Read once on first access and cached. It is null when the fragment has no arguments or the
     * key was never set, which selects the no-email message.
     */
    internal val currentEmailAddress: String? by lazy { arguments?.getString(CURRENT_USER_EMAIL_ADDRESS) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext works here because onCreateView is only called while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // BottomSheet wraps the content with a close action; that action dismisses this
                // dialog fragment.
                BottomSheet(
                    onClose = {
                        dismiss()
                    },
                    content = {
                        showMessage(currentUserEmailAddress = currentEmailAddress)
                    }
                )
            }
        }
    }

    @Composable
    fun showMessage(currentUserEmailAddress: String?) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(top = 16.dp)
            ) {
                // The icon is decorative, so it has no content description and accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.booking_missing_title),
                    color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary2DC98A),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    fontSize = 16.sp,
                    fontFamily = montFamily
                )
            }
            // The message variant depends on whether an address was passed in.
            if (currentUserEmailAddress != null) {
                // The address is substituted as a format argument into the localized message, so
                // its position depends on the translation.
                val text = stringResource(id = R.string.booking_made_but_not_displayed_message, currentUserEmailAddress)
                // Bold the e-mail address inside the message
                val startString = text.indexOf(currentUserEmailAddress)
                Text(
                    modifier = Modifier.padding(8.dp),
                    text = AnnotatedString(
                        text = text,
                        spanStyles =
                        listOf(
                            AnnotatedString.Range(
                                SpanStyle(fontWeight = FontWeight.Bold),
                                start = startString,
                                end = startString + currentUserEmailAddress.length
                            )
                        )
                    ),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontFamily = montFamily
                )
            } else {
                // The fallback uses soleilFamily and vertical-only padding, unlike the montFamily
                // text in the e-mail branch.
                Text(
                    text = stringResource(id = R.string.booking_made_but_not_displayed_no_email_message),
                    modifier = Modifier.padding(vertical = 20.dp),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    fontFamily = soleilFamily
                )
            }
        }
    }

    /**
     * Overriding getTheme applies the shared bottom sheet dialog style to this dialog.
     */
    override fun getTheme(): Int {
        return com.welrivex.yourparkingspace.R.style.BottomSheetDialog
    }
}
