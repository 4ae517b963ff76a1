/*
 * Renders the booking-cancellation screen as Compose UI and reports every user choice to
 * CancelBookingViewModel, redrawing from the two flows it exposes. screenState supplies the
 * primary and secondary reason lists, the chosen reasons, the additional-info text, and whether
 * the info field and the confirm button appear or are enabled. submissionState decides what sits
 * over the form: a loading overlay, a success dialog, or a one-off error toast. One modal bottom
 * sheet serves both reason lists, and a flag set just before the sheet opens picks which list it
 * shows. Confirming passes the whole booking to the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R as CommonR
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.app.util.formatDateToDate
import com.welrivex.yourparkingspace.app.util.formatDateToTime
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import com.welrivex.yourparkingspace.ui.compose.DraggableIcon
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.extension.styleSubstrings
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Entry composable for the screen. displayErrorToast runs when a submission fails, navigateUp when
 * the user declines to cancel, and backToBookings when the success dialog is dismissed or its
 * button is pressed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CancelBooking(
    viewModel: CancelBookingViewModel,
    booking: Booking,
    displayErrorToast: () -> Unit,
    navigateUp: () -> Unit,
    backToBookings: () -> Unit
) {
    // A null initial value falls to the else branch of the when below, so nothing is drawn over
    // the form before the first emission.
    val submissionState by viewModel.submissionState.collectAsState(initial = null)
    // Until the view model emits, the form renders from a default-constructed ScreenState.
    val screenState by viewModel.screenState.collectAsState(initial = CancelBookingViewModel.ScreenState())
    // The sheet starts hidden and opens only through the two reason selectors.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // show and hide on the sheet state are suspend functions, so the click handlers launch them in
    // this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // true: the bottom sheet lists the primary reasons, false: the secondary ones
    var displayPrimaryBottomSheetContent by remember { mutableStateOf(true) }
    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val roundedCornerShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)

    // Each of these helpers returns the launched Job, which callers ignore. They exist so plain
    // click lambdas can drive the suspend sheet calls.
    fun hideBottomSheet() = coroutineScope.launch {
        bottomSheetState.hide()
    }

    // The flag is set before show() suspends, so the sheet already holds the right list when it
    // animates in.
    fun showPrimaryBottomSheet() = coroutineScope.launch {
        displayPrimaryBottomSheetContent = true
        bottomSheetState.show()
    }

    fun showSecondaryBottomSheet() = coroutineScope.launch {
        displayPrimaryBottomSheetContent = false
        bottomSheetState.show()
    }

    // The sheet content is rebuilt from the flag on every recomposition, so the same sheet
    // switches between the primary and secondary lists.
    ModalBottomSheetLayout(
        sheetContent = {
            if (displayPrimaryBottomSheetContent) {

                // Picking a reason reports it to the view model and then closes the sheet. The
                // selector below shows the choice once screenState carries it back.
                CancellationReasonsBottomSheet(
                    cancellationReasons = screenState.primaryReasons,
                    onClick = { reason ->
                        viewModel.onPrimaryReasonSelected(reason)
                        hideBottomSheet()
                    }
                )
            } else {
                CancellationReasonsBottomSheet(
                    cancellationReasons = screenState.secondaryReasons,
                    onClick = { reason ->
                        viewModel.onSecondaryReasonSelected(reason)
                        hideBottomSheet()
                    }
                )
            }
        },
        sheetState = bottomSheetState,
        sheetShape = roundedCornerShape
    ) {
        // The column scrolls vertically so the card, selectors and text field stay reachable on
        // short screens or when the keyboard is open.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The header and its divider appear only when the booking has a space with a non-null
            // title. Otherwise both are left out, so no stray divider is drawn.
            booking.space?.title?.let { title ->
                CancelBookingHeaderSection(
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 16.dp),
                    spaceName = title,
                    start = booking.start,
                    end = booking.end
                )

                Divider()
            }

            booking.space?.currency?.locale?.let { locale ->
                booking.pricePaidWithServiceFee?.toDoubleOrNull()?.let { price ->
                    val refundPrice = NumberFormat.getCurrencyInstance(locale).format(price)
                    CancellationRequestCard(refundPrice)
                }
            }

            // While the primary list is empty, the selector shows a skeleton and ignores taps, so
            // the sheet cannot open with no rows.
            CancellationReasonSelector(
                label = stringResource(id = R.string.cancel_booking_reason_for_cancellation),
                reason = screenState.primaryReason,
                isLoading = screenState.primaryReasons.isEmpty()
            ) {
                showPrimaryBottomSheet()
            }

            // The second selector appears only once the view model supplies secondary reasons.
            if (screenState.secondaryReasons.isNotEmpty()) {
                CancellationReasonSelector(
                    label = stringResource(id = R.string.cancel_booking_further_reasons),
                    reason = screenState.secondaryReason
                ) {
                    showSecondaryBottomSheet()
                }
            }

            // The free-text field appears only when screenState says extra information is
            // required. Its text round-trips through the view model.
            if (screenState.additionalInfoRequired) {
                AdditionalInformation(
                    text = screenState.additionalInfo,
                    onTextChanged = { viewModel.onAdditionalInfoChanged(it) }
                )
            }

            // Whether the button is enabled comes entirely from screenState. This composable never
            // checks the reasons itself.
            CustomButton(
                text = stringResource(R.string.cancel_booking_confirm_cancellation),
                backgroundColor = colorResource(CommonR.color.redE6233C),
                enabled = screenState.enableCancellationButton,
                onClick = { viewModel.cancelBooking(booking) }
            )

            // Declining only navigates back and never calls the view model.
            DeclineCancellation { navigateUp() }
        }
    }

    // These overlays are drawn after the sheet layout, so they sit on top of the form.
    when (submissionState) {
        is CancelBookingViewModel.SubmissionState.Loading -> { LoadingComposable(modifier = Modifier.fillMaxSize()) }
        CancelBookingViewModel.SubmissionState.Success -> { CancellationSuccessDialog { backToBookings() } }
        // LaunchedEffect keyed on submissionState shows the toast once each time the state becomes
        // Error, not on every recomposition.
        CancelBookingViewModel.SubmissionState.Error -> { LaunchedEffect(submissionState) { displayErrorToast() } }
        else -> Unit
    }
}

/**
 * Builds the refund notice. The formatted amount is inserted into the message, and each pair given
 * to styleSubstrings links a substring to its style: the amount is bolded, and the second string
 * is bolded and underlined.
 */
@Composable
private fun CancellationRequestCard(refundAmount: String) {
    val cancellationMessage = stringResource(R.string.cancel_booking_cancellation_request_info, refundAmount)
    val boldText = stringResource(R.string.cancel_booking_cancellation_request_info_bold_two)

    val styled = cancellationMessage.styleSubstrings(
        listOf(
            refundAmount to SpanStyle(fontWeight = FontWeight.Bold),
            boldText to SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)
        )
    )
    
    // Modifiers apply from the outside in. Padding comes first, so it works as an outer margin,
    // and the white background and rounded border fill only the space inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 25.dp)
            .background(color = Color.White)
            .border(
                width = 1.dp,
                color = colorResource(id = CommonR.color.neutralADBFCA),
                shape = RoundedCornerShape(3.dp)
            )
    ) {
        Row(
            modifier = Modifier.padding(start = 18.dp, top = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so it has no content description. The title next to it
            // already carries the meaning.
            Image(
                painter = painterResource(id = R.drawable.cancellation_request),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )

            Text(
                text = stringResource(R.string.cancel_booking_cancellation_request),
                color = colorResource(id = CommonR.color.primary101921),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        }

        Text(
            text = styled,
            modifier = Modifier.padding(start = 18.dp, top = 8.dp, end = 18.dp, bottom = 16.dp),
            color = colorResource(id = CommonR.color.neutral003E52),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = soleilFamily
        )
    }
}

/**
 * An underlined, centred text used as a link. clickable sits after fillMaxWidth, so the whole row
 * width responds to taps, not just the glyphs.
 */
@Composable
private fun DeclineCancellation(onClick: () -> Unit) {
    Text(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 32.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        text = stringResource(R.string.cancel_booking_no_i_do_not_want_to_cancel),
        color = colorResource(id = CommonR.color.neutral4A697C),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
        textAlign = TextAlign.Center,
        textDecoration = TextDecoration.Underline,
        letterSpacing = 0.sp
    )
}

/**
 * A controlled text field. It shows only the text the caller passes in and reports every edit
 * through onTextChanged, so typed characters appear only after the caller sends the new text back.
 */
@Composable
private fun AdditionalInformation(
    text: String,
    onTextChanged: (newText: String) -> Unit
) {
    val textStyle = TextStyle(
        color = colorResource(id = CommonR.color.neutral003E52),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = soleilFamily,
        lineHeight = 23.sp
    )

    Label(
        text = stringResource(id = R.string.cancel_booking_additional_information),
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 10.dp),
        color = colorResource(id = CommonR.color.neutral003E52)
    )
    // The surrounding Box draws the white fill and the green rounded border. The TextField inside
    // has a transparent background, so that frame shows through.
    Box(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 14.dp)
            .fillMaxWidth()
            .background(Color(red = 0xFF, green = 0xFF, blue = 0xFF))
            .border(width = 1.dp, color = colorResource(id = CommonR.color.green2DC98A), shape = RoundedCornerShape(3.dp))
    ) {
        TextField(
            modifier = Modifier
                .height(120.dp)
                .fillMaxWidth(),
            value = text,
            textStyle = textStyle,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.White,
                backgroundColor = Color.Transparent,
                cursorColor = Color.Transparent,
                errorCursorColor = Color.Transparent
            ),
            onValueChange = onTextChanged
        )
    }
}

/**
 * A dropdown-style field that opens a picker when tapped. Every colour and the font weight switch
 * on whether a reason is selected: when none is chosen, greys and a "please select" placeholder
 * are used, and when one is chosen, a green border, a tinted background and bold text.
 */
@Composable
private fun CancellationReasonSelector(
    label: String,
    reason: CancellationReason?,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    val labelColor = colorResource(id = if (reason != null) CommonR.color.neutral003E52 else CommonR.color.neutralADBFCA)
    val backgroundColor = if (reason != null) colorResource(id = CommonR.color.neutralF0FBF7) else Color.White
    val borderColor = colorResource(id = if (reason != null) CommonR.color.green2DC98A else CommonR.color.neutral8AA4B3)
    val textColor = colorResource(id = if (reason != null) CommonR.color.primary101921 else CommonR.color.neutralADBFCA)
    val textWeight = if (reason != null) FontWeight.Bold else FontWeight.Normal
    val chevronColor = colorResource(id = if (reason != null) CommonR.color.green2DC98A else CommonR.color.neutralADBFCA)

    Column(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 14.dp)) {
        Label(
            text = label,
            modifier = Modifier.padding(bottom = 10.dp),
            color = labelColor
        )

        val text = reason?.value

        // skeletonLoading is applied first so it wraps the whole field. clickable is placed before
        // the inner padding, so taps on the padding area also count. The field accepts no taps
        // while loading.
        Row(
            modifier = Modifier
                .skeletonLoading(isLoading)
                .background(color = backgroundColor)
                .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(3.dp))
                .fillMaxWidth()
                .clickable(
                    enabled = isLoading.not(),
                    onClick = onClick
                )
                .padding(start = 18.dp, top = 16.dp, end = 16.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = text ?: stringResource(R.string.cancel_booking_please_select),
                color = textColor,
                fontSize = 14.sp,
                fontWeight = textWeight,
                fontFamily = soleilFamily
            )

            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(id = CommonR.drawable.ic_chevron_down),
                contentDescription = null,
                tint = chevronColor
            )
        }
    }
}

/**
 * Lists one tappable row per reason under a drag handle and passes the tapped reason to onClick.
 */
@Composable
private fun CancellationReasonsBottomSheet(
    cancellationReasons: List<CancellationReason>,
    onClick: (reason: CancellationReason) -> Unit
) {
    // One interaction source is shared by all rows, and indication is null, so tapping a row draws
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column {
        DraggableIcon(
            Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.CenterHorizontally)
        )

        cancellationReasons.forEachIndexed { index, reason ->
            Text(
                text = reason.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick(reason) }
                    )
                    .padding(start = 20.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                fontSize = 14.sp,
                fontFamily = soleilFamily
            )

            // Dividers go only between rows. With three reasons, lastIndex is 2, so dividers
            // follow rows 0 and 1 but not the last row.
            if (index != cancellationReasons.lastIndex) {
                Divider()
            }
        }
    }
}

/**
 * Dismissing the dialog from outside and pressing its button both call the same callback, so every
 * way out leads back to the bookings list.
 */
@Composable
private fun CancellationSuccessDialog(onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            CustomButton(
                text = stringResource(R.string.back_to_bookings),
                backgroundColor = colorResource(CommonR.color.green2DC98A),
                onClick = onDismissRequest
            )
        },
        title = {
            Text(text = stringResource(R.string.cancel_booking_success_title))
        },
        text = {
            Text(text = stringResource(R.string.cancel_booking_success_message))
        }
    )
}

/**
 * Shows the space name and, below it, the booking's start and end, separated by an arrow.
 */
@Composable
private fun CancelBookingHeaderSection(
    modifier: Modifier = Modifier,
    spaceName: String,
    start: Date?,
    end: Date?
) {
    Column(modifier = modifier) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = spaceName,
            color = colorResource(id = CommonR.color.primary101921),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily
        )

        // The time range is shown only when both dates are present. If either is missing, only the
        // name is shown.
        if (start != null && end != null) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each end of the range is formatted as the time, two spaces, then the date in
                // parentheses.
                DateInformation("${formatDateToTime(start)}  (${formatDateToDate(start)})")

                Text(
                    text = stringResource(R.string.arrow),
                    modifier = Modifier.padding(start = 4.dp, bottom = 0.dp, end = 4.dp),
                    color = colorResource(id = CommonR.color.green2DC98A),
                    fontWeight = FontWeight.Bold,
                    fontFamily = soleilFamily
                )

                DateInformation("${formatDateToTime(end)}  (${formatDateToDate(end)})")
            }
        }
    }
}

/**
 * A full-width, square-cornered button with white text. When enabled is false, it switches to a
 * neutral grey background instead of the given colour.
 */
@Composable
private fun CustomButton(
    text: String,
    backgroundColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Button(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth(),
        shape = RectangleShape,
        enabled = enabled,
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = Color.White,
            disabledBackgroundColor = colorResource(id = CommonR.color.neutralCDD9E1)
        )
    ) {
        Text(
            modifier = Modifier.padding(8.dp),
            text = text,
            fontFamily = montFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            letterSpacing = 0.sp
        )
    }
}

/**
 * Draws one formatted date/time string in the header's regular body style.
 */
@Composable
private fun DateInformation(info: String) {
    Text(
        text = info,
        color = colorResource(id = CommonR.color.primary101921),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = soleilFamily
    )
}

/**
 * The bold 14sp caption placed above the selectors and the text field. Callers supply the colour
 * so it can reflect whether a reason is selected.
 */
@Composable
private fun Label(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
    )
}
