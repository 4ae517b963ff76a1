/*
 * Shows a bottom sheet with a title, a partly bold message, a confirm button that only closes it,
 * and a bookings button that closes it and signals the parent. The fragment class hosts the UI in
 * a ComposeView and turns the bookings click into a fragment result under
 * BOOKING_NAVIGATION_REQUEST_KEY. The top-level composable of the same name lays out the content.
 * Resources come from two R classes: ypsCommonR for shared colors, styles and drawables, and the
 * app R for strings.
 */
package com.welrivex.yourparkingspace.app.presentation.common.defaultVehicleChangedDialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R as ypsCommonR
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsConfirmButton
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsOutlinedButton
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon
import com.welrivex.yourparkingspace.ui.compose.montFamily

class DefaultVehicleChangedDialog : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super
        .onCreateDialog(savedInstanceState)
        .apply { setupDialogExpanded() }

    override fun getTheme() = ypsCommonR.style.BottomSheetDialog

    /**
     * No layout is inflated, because the returned ComposeView holds all the UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // This call resolves to the top-level composable, because this class has no
            // constructor with these parameters. The bookings callback dismisses the sheet, then
            // posts an empty Bundle, so the key alone carries the signal.
            DefaultVehicleChangedDialog(
                onDismiss = ::dismiss,
                onBookingsClick = {
                    dismiss()
                    // Setting a Fragment Result to be picked up by the parent
                    setFragmentResult(BOOKING_NAVIGATION_REQUEST_KEY, bundleOf())
                },
            )
        }
    }

    companion object {
        const val TAG = "DefaultVehicleChangedDialog"
        /**
         * Parents register a fragment result listener under this key, and the bundle sent with it
         * is always empty.
         */
        const val BOOKING_NAVIGATION_REQUEST_KEY = "default_vehicle_changed_booking_navigation_request_key"
    }
}

@Composable
fun DefaultVehicleChangedDialog(
    onDismiss: () -> Unit,
    onBookingsClick: () -> Unit
) {
    // The sheet's dismissal and the confirm button share onDismiss, so confirming has no action of
    // its own.
    YpsBottomSheet(onDismiss = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The vertical gaps are 20 dp after the title and after the message, and 10 dp between
            // the two buttons.
            TitleText(stringResource(R.string.default_vehicle_changed_dialog_label))
            Spacer(Modifier.height(20.dp))
            DefaultVehicleChangedMessage(getDefaultVehicleChangedText())
            Spacer(Modifier.height(20.dp))
            YpsConfirmButton(onClick = onDismiss)
            Spacer(Modifier.height(10.dp))
            BookingsButton(onBookingsClick)
        }
    }
}

/**
 * The title and message share the same color and font family. The title is bold at 16 sp, and the
 * message is 14 sp with a 16 sp line height.
 */
@Composable
private fun TitleText(text: String) = Text(
    text = text,
    color = colorResource(ypsCommonR.color.primary101921),
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = montFamily,
    textAlign = TextAlign.Center
)

@Composable
private fun DefaultVehicleChangedMessage(text: AnnotatedString) = Text(
    text = text,
    color = colorResource(ypsCommonR.color.primary101921),
    fontSize = 14.sp,
    fontFamily = montFamily,
    textAlign = TextAlign.Center,
    lineHeight = 16.sp
)

@Composable
private fun BookingsButton(onClick: () -> Unit) = YpsOutlinedButton(
    text = stringResource(R.string.bookings_label),
    leadingIcon = { BookingsIcon() },
    onClick = onClick
)

/**
 * This function is not private, which lets ComposableSingletons in another file call it. It draws
 * the shared calendar drawable tinted green.
 */
@Composable
fun BookingsIcon() = YpsIcon(
    iconId = ypsCommonR.drawable.ic_calendar,
    tint = colorResource(id = ypsCommonR.color.green2DC98A)
)

// Bold part first, followed by the rest of the message after it
@Composable
private fun getDefaultVehicleChangedText() = buildAnnotatedString {
    // Both strings are read inside the builder, which works because this function is itself
    // composable.
    val text = stringResource(R.string.default_vehicle_changed_message)
    val textBold = stringResource(R.string.default_vehicle_changed_message_bold)

    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
        append(textBold)
    }
    // substringAfter returns the whole message when the bold text is absent, so in that case the
    // full message follows the bold part. For example, with the message "Vehicle changed. See
    // bookings." and the bold "Vehicle changed.", the result is the bold "Vehicle changed."
    // followed by " See bookings."
    append(text.substringAfter(textBold))
}

/**
 * Renders the sheet with no-op callbacks.
 */
@Composable
private fun DefaultVehicleChangedDialogPreview() = DefaultVehicleChangedDialog(
    onDismiss = { },
    onBookingsClick = { }
)
