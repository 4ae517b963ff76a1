/*
 * Shows a bottom sheet that tells the user a password reset message went to a given email address,
 * and offers a button that opens an email app. A caller builds the sheet through createInstance,
 * which stores the address in the fragment arguments. onCreateView reads it back and builds a
 * Compose tree: a close icon that dismisses the sheet, then the Content column with its image,
 * title, message and button. The button's click lambda is made in onCreateView and passed down
 * into Content, so the small composables stay free of fragment calls.
 */
package com.welrivex.yourparkingspace.auth.presentation.login.passwordReset

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.auth.R
import com.welrivex.yourparkingspace.ui.compose.MontFamily
import com.welrivex.yourparkingspace.ui.compose.SoleilFamily
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import com.welrivex.yourparkingspace.uicomponents.R as UiR

class PasswordResetCheckEmailDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "PasswordResetCheckEmailDialog"

        /**
         * Putting the address in the arguments Bundle rather than a field means the fragment
         * framework restores it when it recreates the sheet, for example after a configuration
         * change.
         */
        fun createInstance(email: String): PasswordResetCheckEmailDialog {
            return PasswordResetCheckEmailDialog().apply {
                arguments = Bundle().apply {
                    putString(EMAIL, email)
                }
            }
        }

        /**
         * The key is private, so createInstance is the only place that can write the value
         * onCreateView reads.
         */
        private const val EMAIL = "password_reset_check_email_dialog_email"
    }

    /**
     * BottomSheetDialogFragment uses this style resource when it builds its dialog.
     */
    override fun getTheme(): Int =
        R.style.BottomSheetDialog

    /**
     * The extension is applied to the dialog the superclass creates, so it runs before the
     * fragment shows that dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setupDialogExpanded()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // If the arguments are absent or hold no string under EMAIL, setContent is never
            // called and the sheet shows an empty ComposeView.
            arguments?.getString(EMAIL)?.let { email ->
                setContent {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The column aligns children to Start, so align(End) is needed to push the
                        // icon right; clickable comes after padding, so only the icon area itself
                        // reacts to taps, not the 18dp margin.
                        CloseIcon(
                            modifier = Modifier
                                .padding(18.dp)
                                .align(Alignment.End)
                                .clickable { dismiss() }
                        )
                        Content(
                            email = email,
                            onButtonClick = {
                                try {
                                    // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's
                                    // main screen instead of a compose screen, so the user can
                                    // read the reset message; FLAG_ACTIVITY_NEW_TASK starts it in
                                    // its own task. The sheet is not dismissed here.
                                    startActivity(Intent(Intent.ACTION_MAIN).apply {
                                        addCategory(Intent.CATEGORY_APP_EMAIL)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    })
                                } catch (e: ActivityNotFoundException) {
                                    // No email app is installed, so the sheet simply stays open.
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun Content(email: String, onButtonClick: () -> Unit) {
        // Only the top corners are rounded, matching a sheet that rises from the bottom edge;
        // background comes before padding, so the white also fills the 20dp side padding.
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                    ),
                )
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each 12dp spacer sets the vertical gaps; there is none between the image and the
            // title, so they sit flush.
            Spacer(Modifier.height(12.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_password_reset_check_email),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
            Title()
            Spacer(Modifier.height(12.dp))
            Message(email)
            Spacer(Modifier.height(12.dp))
            Button(onButtonClick)
            Spacer(Modifier.height(12.dp))
        }
    }

    @Composable
    private fun Title(modifier: Modifier = Modifier) {
        Text(
            modifier = modifier,
            text = stringResource(id = R.string.password_reset_dialog_title),
            color = colorResource(id = UiR.color.green2DC98A),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = MontFamily,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun Message(email: String, modifier: Modifier = Modifier) {
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.password_reset_dialog_message))
                append("\n")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(email)
                }
            },
            modifier = modifier,
            color = colorResource(id = UiR.color.primary101921),
            fontSize = 14.sp,
            fontFamily = SoleilFamily,
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    private fun Button(onClick: () -> Unit, modifier: Modifier = Modifier) {
        // Background comes before clickable and the Box fills the width, so the whole green bar is
        // the tap target, not only the label.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(id = UiR.color.green2DC98A))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // align(Center) overrides the Box's TopStart contentAlignment for this label, and the
            // 12dp vertical padding sets the bar's height.
            Text(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .align(Alignment.Center),
                text = stringResource(id = R.string.password_reset_dialog_button_label),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = MontFamily
            )
        }
    }

    @Composable
    private fun CloseIcon(modifier: Modifier = Modifier) {
        // The painter uses the same resource class as the UiR alias, written out in full; with
        // contentDescription null, accessibility services get no label for the icon.
        Image(
            modifier = modifier,
            painter = painterResource(id = com.welrivex.yourparkingspace.uicomponents.R.drawable.ic_cancel),
            contentDescription = null
        )
    }
}
