/*
 * Builds the Compose screen where a user cancels a booking. It reads screen and submission state
 * from CancelBookingViewModel as flows and shows the booking header, an optional refund card,
 * reason selectors, an optional free-text field and the confirm and decline actions. One modal
 * bottom sheet serves both reason lists: a remembered flag picks which list it shows, and that
 * flag is set just before the sheet opens. Picking a reason, typing and confirming all go to the
 * view model, which sends new state back. After the sheet layout, the submission state adds a
 * loading view, a success dialog, or a single error callback.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.R as CoreR
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.app.util.formatDateToDate
import com.welrivex.yourparkingspace.app.util.formatDateToTime
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.ui.compose.DraggableIcon
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.extension.styleSubstrings

import java.text.NumberFormat
import java.util.Date

import kotlinx.coroutines.launch

/**
 * Everything this screen shows about reasons, additional info and the button's enabled state comes
 * from the view model's ScreenState. The booking supplies only the header, the refund amount and
 * the argument for cancelBooking. navigateUp is used by the decline link and backToBookings by the
 * success dialog.
 */
@Composable
fun CancelBooking(
    viewModel: CancelBookingViewModel,
    booking: Booking,
    displayError: (String?) -> Unit,
    navigateUp: () -> Unit,
    backToBookings: () -> Unit
) {
    // The initial value is null, which falls to the empty else branch at the bottom, so nothing is
    // overlaid until the view model emits.
    val submissionState by viewModel.submissionState.collectAsState(null)
    // A default-constructed ScreenState stands in until the flow's first emission, so the layout
    // can render right away.
    val screenState by viewModel.screenState.collectAsState(CancelBookingViewModel.ScreenState())

    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()

    // One sheet serves both reason lists, and this flag chooses between them. remember keeps it
    // across recompositions, but it is not saved across configuration changes.
    val primaryBottomSheetContent: MutableState<Boolean> = remember {
        mutableStateOf(true)
    }

    val shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)

    // The flag is set before show() inside the same coroutine, so the sheet content has already
    // switched to the primary list when it animates in.
    fun showPrimaryBottomSheet() = scope.launch {
        primaryBottomSheetContent.value = true
        sheetState.show()
    }

    // Same as the primary version but with the flag cleared, so the sheet shows the secondary
    // reasons.
    fun showSecondaryBottomSheet() = scope.launch {
        primaryBottomSheetContent.value = false
        sheetState.show()
    }

    // Hiding does not reset the flag. Each show function sets it again before opening, so the next
    // opening always shows the correct list.
    fun hideBottomSheet() =
        scope.launch {
            sheetState.hide()
        }

    // sheetContent reads primaryBottomSheetContent.value, so changing the flag recomposes the
    // sheet with the other list.
    ModalBottomSheetLayout(
        sheetContent = {
            if (primaryBottomSheetContent.value) {
                // Choosing a reason hands it to the view model and closes the sheet. The selector
                // below updates only once screenState comes back with the new primaryReason.
                CancellationReasonsBottomSheet(
                    list = screenState.primaryReasons,
                    onClick = { reason ->
                        viewModel.setPrimaryReason(reason)
                        hideBottomSheet()
                    }
                )
            } else {
                // Secondary choices go to setSecondaryReason. Whether choosing a primary reason
                // changes secondaryReasons depends on the view model, not this code.
                CancellationReasonsBottomSheet(
                    list = screenState.secondaryReasons,
                    onClick = { reason ->
                        viewModel.setSecondaryReason(reason)
                        hideBottomSheet()
                    }
                )
            }
        },
        sheetState = sheetState,
        sheetShape = shape,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The header and its divider appear only when the space and its title are both
                // non-null. Because the divider sits in the same let block, it never shows without
                // the header.
                booking.space?.title?.let { title ->
                    CancelBookingHeaderSection(
                        modifier = Modifier.padding(
                            start = 20.dp,
                            end = 20.dp,
                            top = 20.dp,
                            bottom = 16.dp,
                        ),
                        spaceName = title,
                        start = booking.start,
                        end = booking.end
                    )
                    Divider()
                }

                // The refund card needs two things: the currency mapped to a locale, and the price
                // string parsed as a Double. For example, "12.50" becomes 12.5 and is printed with
                // that locale's currency pattern. A string that does not parse gives null and
                // hides the card.
                booking.space?.currency?.toJavaLocale()?.let { locale ->
                    booking.pricePaidWithServiceFee?.toDoubleOrNull()?.let { price ->
                        val currencyFormat = NumberFormat.getCurrencyInstance(locale)
                        val refundAmountText = currencyFormat.format(price)
                        CancellationRequestCard(refundAmountText)
                    }
                }

                // An empty primaryReasons list is treated as still loading. The selector shows a
                // skeleton and ignores clicks, so if the list stays empty the selector stays
                // disabled.
                CancellationReasonSelector(
                    label = stringResource(R.string.cancel_booking_reason_for_cancellation),
                    reason = screenState.primaryReason,
                    isLoading = screenState.primaryReasons.isEmpty(),
                    onClick = { showPrimaryBottomSheet() }
                )

                // The secondary selector exists only while secondaryReasons is non-empty, and it
                // has no loading state of its own.
                if (screenState.secondaryReasons.isNotEmpty()) {
                    CancellationReasonSelector(
                        label = stringResource(R.string.cancel_booking_further_reasons),
                        reason = screenState.secondaryReason,
                        onClick = { showSecondaryBottomSheet() }
                    )
                }

                // The field is controlled. It shows screenState.additionalInfo, and each keystroke
                // goes to updateAdditionalInfo, so the view model must write the text back into
                // state or typed characters will not appear.
                if (screenState.additionalInfoRequired) {
                    AdditionalInformation(
                        text = screenState.additionalInfo,
                        onTextChanged = { viewModel.updateAdditionalInfo(it) }
                    )
                }

                // Whether the button is enabled is left entirely to the view model. On click, the
                // whole booking is passed to cancelBooking.
                CustomButton(
                    text = stringResource(R.string.cancel_booking_confirm_cancellation),
                    backgroundColor = colorResource(CoreR.color.redE6233C),
                    enabled = screenState.enableCancellationButton,
                    onClick = { viewModel.cancelBooking(booking) }
                )

                DeclineCancellation(
                    onDecline = navigateUp
                )
            }
        }
    )

    // Handle submission state
    when (val state = submissionState) {
        is CancelBookingViewModel.SubmissionState.Loading -> {
            // Emitted after the sheet layout while a submission is in progress.
            LoadingComposable(
                modifier = Modifier.fillMaxSize()
            )
        }
        // Both the dialog's button and dismissing it from outside call backToBookings.
        CancelBookingViewModel.SubmissionState.Success -> {
            CancellationSuccessDialog(onDismissRequest = backToBookings)
        }
        is CancelBookingViewModel.SubmissionState.Error -> {
            // Keyed on the Error instance, so displayError runs once for each new error key rather
            // than on every recomposition.
            LaunchedEffect(state) {
                displayError(state.message)
            }
        }
        else -> {

        }
    }
}

/**
 * Every row shares one interaction source, and indication is null, so a tap calls onClick without
 * showing a ripple.
 */
@Composable
private fun CancellationReasonsBottomSheet(
    list: List<CancellationReason>,
    onClick: (CancellationReason) -> Unit
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DraggableIcon(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.CenterHorizontally)
        )
        // Rows are separated by dividers, with none after the last row. With an empty list, the
        // sheet shows only the drag handle.
        list.forEachIndexed { index, item ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = interactionSource, indication = null) {
                        onClick(item)
                    }
                    .padding(start = 20.dp, end = 16.dp, top = 12.dp, bottom = 12.dp),
                text = item.value,
                fontFamily = soleilFamily,
                fontSize = 14.sp
            )
            if (index != list.lastIndex) {
                Divider()
            }
        }
    }
}

/**
 * A full-width, centred, underlined text link. Tapping anywhere across its width calls onDecline.
 */
@Composable
private fun DeclineCancellation(
    onDecline: () -> Unit
) {
    Text(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 32.dp)
            .fillMaxWidth()
            .clickable { onDecline() },
        text = stringResource(R.string.cancel_booking_no_i_do_not_want_to_cancel),
        color = colorResource(CoreR.color.neutral4A697C),
        fontFamily = montFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center
    )
}

/**
 * The visible 1dp green rounded outline comes from the surrounding Box. All of the TextField's
 * indicator colours are transparent, so the field draws no underline of its own.
 */
@Composable
private fun AdditionalInformation(
    text: String,
    onTextChanged: (String) -> Unit
) {
    Label(
        text = stringResource(id = R.string.cancel_booking_additional_information),
        modifier = Modifier.padding(
            start = 20.dp,
            end = 20.dp,
            bottom = 10.dp
        ),
        color = colorResource(id = CoreR.color.neutral003E52)
    )
    Box(
        modifier = Modifier
            .padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 14.dp
            )
            .fillMaxWidth()
            .background(color = Color.White)
            .border(
                width = 1.dp,
                color = colorResource(id = CoreR.color.green2DC98A),
                shape = RoundedCornerShape(3.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The height is fixed at 120dp, so longer text scrolls inside the field instead of growing
        // the screen.
        TextField(
            modifier = Modifier
                .height(120.dp)
                .fillMaxWidth(),
            value = text,
            onValueChange = { value ->
                onTextChanged(value)
            },
            textStyle = TextStyle(
                color = colorResource(CoreR.color.neutral003E52),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = soleilFamily,
                lineHeight = 23.sp
            ),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * The space name is always shown. The time row appears only when both start and end are non-null,
 * and each side renders as "time  (date)" with two spaces, with the arrow string between them.
 */
@Composable
private fun CancelBookingHeaderSection(
    modifier: Modifier = Modifier,
    spaceName: String,
    start: Date?,
    end: Date?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = spaceName,
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(id = CoreR.color.primary101921),
            fontSize = 16.sp,
            fontFamily = montFamily,
            fontWeight = FontWeight.Bold
        )
        if (start != null && end != null) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                DateInformation(dateString = "${formatDateToTime(start)}  (${formatDateToDate(start)})")
                Text(
                    modifier = Modifier.padding(
                        start = 4.dp,
                        end = 4.dp
                    ),
                    text = stringResource(R.string.arrow),
                    color = colorResource(id = CoreR.color.green2DC98A),
                    fontFamily = soleilFamily,
                    fontWeight = FontWeight.Bold
                )
                DateInformation(dateString = "${formatDateToTime(end)}  (${formatDateToDate(end)})")
            }
        }
    }
}

/**
 * Whether reason is null drives the colour of the label, background, border, text, weight and
 * chevron tint. The grey set means nothing is selected yet, and the green set means a reason is
 * chosen.
 */
@Composable
private fun CancellationReasonSelector(
    label: String,
    reason: CancellationReason?,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            end = 20.dp,
            bottom = 14.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Label(
            text = label,
            modifier = Modifier.padding(bottom = 10.dp),
            color = if (reason != null) {
                colorResource(id = CoreR.color.neutral003E52)
            } else {
                colorResource(id = CoreR.color.neutralADBFCA)
            }
        )
        // Modifier order matters here. Skeleton, background and border come before clickable and
        // the inner padding, so the whole padded box is both decorated and tappable. Click
        // handling is off while isLoading is true.
        Row(
            modifier = Modifier
                .skeletonLoading(isLoading)
                .background(
                    color = if (reason != null) {
                        colorResource(id = CoreR.color.neutralF0FBF7)
                    } else {
                        Color.White
                    }
                )
                .border(
                    width = 1.dp,
                    color = if (reason != null) {
                        colorResource(id = CoreR.color.green2DC98A)
                    } else {
                        colorResource(id = CoreR.color.neutral8AA4B3)
                    },
                    shape = RoundedCornerShape(3.dp)
                )
                .fillMaxWidth()
                .clickable(
                    enabled = isLoading.not(),
                    onClick = { onClick() }
                )
                .padding(
                    start = 18.dp,
                    end = 16.dp,
                    top = 16.dp,
                    bottom = 14.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Falls back to the "please select" string while no reason is chosen.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = reason?.value ?: stringResource(R.string.cancel_booking_please_select),
                color = if (reason != null) {
                    colorResource(id = CoreR.color.primary101921)
                } else {
                    colorResource(id = CoreR.color.neutralADBFCA)
                },
                fontFamily = soleilFamily,
                fontSize = 14.sp,
                fontWeight = if (reason != null) FontWeight.Bold else FontWeight.Normal
            )
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(id = CoreR.drawable.ic_chevron_down),
                contentDescription = null,
                tint = if (reason != null) colorResource(id = CoreR.color.green2DC98A) else colorResource(id = CoreR.color.neutralADBFCA),
            )
        }
    }
}

/**
 * The refund amount is inserted into the info string's format argument. styleSubstrings then
 * receives the second bold string paired with the bold-underline span style.
 */
@Composable
private fun CancellationRequestCard(refundAmountText: String) {
    // Bold and underlined, this span style is handed to styleSubstrings with the second bold
    // string.
    val refundAmountSpanStyle = SpanStyle(
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    )
    val text = stringResource(R.string.cancel_booking_cancellation_request_info, refundAmountText).styleSubstrings(
        listOf(
            stringResource(R.string.cancel_booking_cancellation_request_info_bold_two) to refundAmountSpanStyle
        )
    )
    // The outer padding comes before background and border, so the 20dp side margins stay outside
    // the card's outline. The inner rows add their own 18dp insets.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                end = 20.dp,
                top = 30.dp,
                bottom = 25.dp
            )
            .background(Color.White)
            .border(
                width = 1.dp,
                color = colorResource(id = CoreR.color.neutralADBFCA),
                shape = RoundedCornerShape(3.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(start = 18.dp, top = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.padding(
                    end = 8.dp
                ),
                painter = painterResource(id = R.drawable.cancellation_request),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.cancel_booking_cancellation_request),
                color = colorResource(CoreR.color.primary101921),
                fontFamily = soleilFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Text(
            modifier = Modifier.padding(
                start = 18.dp,
                end = 18.dp,
                top = 8.dp,
                bottom = 16.dp,
            ),
            text = text,
            color = colorResource(id = CoreR.color.neutral003E52),
            fontFamily = soleilFamily,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * A rectangular full-width button with white content. When enabled is false, the caller's
 * background colour is replaced by the neutral disabled colour.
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
        onClick = onClick,
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = Color.White,
            disabledBackgroundColor = colorResource(CoreR.color.neutralCDD9E1)
        )
    ) {
        Text(
            modifier = Modifier.padding(8.dp),
            text = text,
            fontFamily = montFamily,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp
        )
    }
}

/**
 * Shared by both ends of the header's date row, so they keep the same 16sp style.
 */
@Composable
private fun DateInformation(dateString: String) {
    Text(
        text = dateString,
        color = colorResource(id = CoreR.color.primary101921),
        fontFamily = soleilFamily,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )
}

/**
 * Shared bold 14sp caption used above the reason selectors and the additional-information field.
 * Callers supply the colour.
 */
@Composable
private fun Label(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        color = color,
        modifier = modifier,
        fontFamily = soleilFamily,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * A dialog with an empty title and no dismiss button. Its only action, the green button, and
 * tapping outside both run the same onDismissRequest callback.
 */
@Composable
private fun CancellationSuccessDialog(
    onDismissRequest: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            CustomButton(
                text = stringResource(id = R.string.back_to_bookings),
                backgroundColor = colorResource(id = CoreR.color.green2DC98A),
                onClick = onDismissRequest
            )
        },
        dismissButton = {},
        title = { Text(text = "") }
    )
}
