/*
 * Renders the voucher rows of a referral-codes list. Active rows can be dragged to reorder them,
 * and expired rows are static. Both kinds share VoucherIcon, a savings badge that is
 * green-bordered or greyed, and VoucherText, which formats the expiry date and picks the active or
 * expired text block. ActiveVoucherRow keeps its vertical drag offset in remembered state, reports
 * whole-row moves through onMove, and rebases the offset once the parent gives it a new index.
 * getVoucherSavingsString builds the percentage or currency label shown in both the badge and the
 * text.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.R as AppR
import com.welrivex.yourparkingspace.domain.models.voucher.Usages
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.models.voucher.VoucherType
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Draggable row. The offset is in pixels and the step is the row's measured height, so onMove
 * receives the number of whole rows dragged. With height 120 and offset 250, it receives
 * onMove(2). With offset -130, Kotlin's integer division gives -1.
 */
@Composable
fun ActiveVoucherRow(
    voucher: Voucher,
    index: Int,
    currencySymbol: String,
    onDragEnd: () -> Unit,
    onMove: (Int) -> Unit,
    isDraggable: Boolean,
    position: OffsetDirection,
) {
    // Stays 0 until onGloballyPositioned measures the row. While it is 0, no move is reported and
    // the offset is never rebased.
    var height by remember { mutableStateOf(0) }
    var offset by remember { mutableStateOf(0) }
    // Mirrors position into state. The drag lambda under pointerInput(Unit) is not restarted, so
    // it reads this state to see the latest position instead of the first captured parameter.
    var draggableListPosition by remember { mutableStateOf(position) }
    // Remembers the last index, so a change made by the parent can be detected during
    // recomposition.
    var previousIndex by remember { mutableStateOf(index) }
    // While the row is displaced, the first value raises its zIndex above its siblings and the
    // second gives the Surface a 2dp elevation. At rest both are zero.
    val alpha = if (offset != 0) {
        Pair(1f, 2.dp)
    } else {
        Pair(0f, 0.dp)
    }

    if (draggableListPosition != position) {
        draggableListPosition = position
    }

    // Once the row has moved to a new index, rebase the drag offset by the whole rows moved
    if (previousIndex != index) {
        previousIndex = index

        if (height != 0) {
            // Keeps only the part of a row that is left over. With height 120 and offset 250, the
            // offset becomes 10 after the parent moves the row. A negative offset keeps its sign,
            // so -130 becomes -10.
            offset %= height
        }
    }

    // Zeroes the offset whenever matchesOffset accepts it. onDrag uses the same check to reject
    // drag steps.
    if (draggableListPosition.matchesOffset(offset)) {
        offset = 0
    }

    // This runs during composition, so onMove fires again on every recomposition until the parent
    // changes index and the modulo above brings the offset below one row.
    if (height != 0 && offset / height != 0) {
        onMove(offset / height)
    }

    Box(
        modifier = Modifier
            .onGloballyPositioned {
                // Stores the row's pixel height, which sets how far the offset must reach to count
                // as a whole row.
                if (height != it.size.height) {
                    height = it.size.height
                }
            }
            .background(Color.White)
            .offset { IntOffset(0, offset) }
            .zIndex(alpha.first)
    ) {
        Surface(
            elevation = alpha.second
        ) {
            Column {
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp)
                ) {
                    VoucherIcon(
                        expired = voucher.expired,
                        value = voucher.value,
                        type = voucher.type,
                        currencySymbol = currencySymbol,
                        modifier = Modifier.size(48.dp)
                    )

                    VoucherText(
                        voucher = voucher,
                        currencySymbol = currencySymbol,
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .align(Alignment.CenterVertically)
                            .weight(1f)
                    )

                    if (isDraggable) {
                        // The handle exists only for draggable rows, so other active rows never
                        // change their offset except through the rebasing above.
                        DraggableIcon(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .pointerInput(Unit) {
                                    // Ending a drag resets the offset and then notifies the
                                    // caller. Cancelling only resets it. Each drag step consumes
                                    // the pointer change, adds the vertical delta, and keeps the
                                    // new value unless matchesOffset accepts it.
                                    detectDragGestures(
                                        onDragEnd = {
                                            offset = 0
                                            onDragEnd()
                                        },
                                        onDragCancel = {
                                            offset = 0
                                        },
                                        onDrag = { change, dragAmount ->
                                            change.consume()
                                            val changedOffset = offset + dragAmount.y.toInt()
                                            if (!draggableListPosition.matchesOffset(changedOffset)) {
                                                offset = changedOffset
                                            }
                                        }
                                    )
                                }
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun VoucherIcon(
    expired: Boolean,
    value: Double,
    type: VoucherType,
    currencySymbol: String,
    modifier: Modifier = Modifier,
) {
    val green = colorResource(id = R.color.green2DC98A)
    val borderShape = RoundedCornerShape(3.dp)
    // Expired vouchers get a grey fill and white text. Active ones get a 1dp green border with
    // green and dark text.
    val colorModifier = if (expired) {
        Modifier.background(colorResource(id = R.color.neutralCDD9E1), borderShape)
    } else {
        Modifier.border(1.dp, green, borderShape)
    }

    Box(modifier = modifier.then(colorModifier)) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
        ) {
            Text(
                text = getVoucherSavingsString(value, type, currencySymbol),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montFamily,
                color = if (expired) Color.White else green
            )

            Text(
                text = stringResource(AppR.string.my_referral_codes_value_off),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontSize = 12.sp,
                fontFamily = montFamily,
                color = if (expired) {
                    Color.White
                } else {
                    colorResource(R.color.primary101921)
                }
            )
        }
    }
}

@Composable
private fun VoucherText(
    voucher: Voucher,
    currencySymbol: String,
    modifier: Modifier = Modifier,
) {
    // Uses a fixed day/month/year pattern in the UK locale, so every device shows dates such as
    // 05/03/2024. A voucher with no expiry date yields null, and the expiry text is then left out.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.UK)
    val formattedDate = voucher.expiryDate?.let { dateFormat.format(it) }

    // Chooses between the active and expired text blocks based on voucher.expired.
    // ExpiredVoucherRow therefore still shows active text for a voucher that is not flagged
    // expired.
    if (voucher.expired.not()) {
        ActiveVoucherText(
            referralCode = voucher.code,
            value = voucher.value,
            type = voucher.type,
            currencySymbol = currencySymbol,
            expiryDate = formattedDate,
            usages = voucher.usages,
            modifier = modifier
        )
    } else {
        ExpiredVoucherText(
            referralCode = voucher.code,
            value = voucher.value,
            type = voucher.type,
            currencySymbol = currencySymbol,
            expiryDate = formattedDate,
            modifier = modifier
        )
    }
}

@Composable
private fun ActiveVoucherText(
    referralCode: String,
    value: Double,
    type: VoucherType,
    currencySymbol: String,
    expiryDate: String?,
    usages: Usages,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = buildAnnotatedString {
                // Only the code is bold. The savings phrase that follows uses the normal weight.
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("$referralCode")
                }

                append(" ")
                append(
                    stringResource(
                        AppR.string.my_referral_codes_voucher_text_off,
                        getVoucherSavingsString(value, type, currencySymbol)
                    )
                )
            },
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            color = colorResource(id = R.color.primary101921)
        )

        ActiveVoucherExpiryAndUsage(expiryDate, usages)
    }
}

@Composable
private fun ActiveVoucherExpiryAndUsage(
    expiryDate: String?,
    usages: Usages,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        // The expiry label and its green separator appear only together. Without a date, only the
        // usage limit shows.
        if (expiryDate != null) {
            ActiveVoucherInfoText(stringResource(AppR.string.my_referral_codes_exp), " $expiryDate")

            Text(
                text = "  |  ",
                fontSize = 13.sp,
                fontFamily = soleilFamily,
                color = colorResource(id = R.color.green2DC98A)
            )
        }

        // Shows usage as used over limit, for example " 3/10". The leading space separates it from
        // the label.
        ActiveVoucherInfoText(
            stringResource(AppR.string.my_referral_codes_usage_limit),
            " ${usages.used}/${usages.limit}"
        )
    }
}

@Composable
private fun ActiveVoucherInfoText(
    normalText: String,
    boldText: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = buildAnnotatedString {
            append(normalText)

            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(boldText)
            }
        },
        modifier = modifier,
        fontSize = 13.sp,
        fontFamily = soleilFamily,
        color = colorResource(id = R.color.neutral4A697C)
    )
}

@Composable
private fun ExpiredVoucherText(
    referralCode: String,
    value: Double,
    type: VoucherType,
    currencySymbol: String,
    expiryDate: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Unlike the active text, the code and the savings phrase are one plain string, bolded as
        // a whole and greyed.
        Text(
            text = "$referralCode ${
                stringResource(
                    AppR.string.my_referral_codes_voucher_text_off,
                    getVoucherSavingsString(value, type, currencySymbol)
                )
            }",
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            color = colorResource(id = R.color.neutral4A697C),
            fontWeight = FontWeight.Bold
        )
        // The red expired line is left out when there is no expiry date.
        expiryDate?.let {
            Text(
                text = stringResource(AppR.string.my_referral_codes_expired, expiryDate),
                fontSize = 13.sp,
                fontFamily = soleilFamily,
                color = colorResource(id = R.color.redE6233C)
            )
        }

    }
}


/**
 * Static row with no drag state or handle. Any outer padding comes from the caller's modifier.
 */
@Composable
fun ExpiredVoucherRow(
    voucher: Voucher,
    currencySymbol: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        VoucherIcon(
            expired = voucher.expired,
            value = voucher.value,
            type = voucher.type,
            currencySymbol = currencySymbol,
            modifier = Modifier.size(48.dp)
        )

        VoucherText(
            voucher = voucher,
            currencySymbol = currencySymbol,
            modifier = Modifier
                .padding(start = 20.dp)
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * Draws two 16x2dp bars 6dp apart. touchAreaBuffer pads the left, top and bottom, so the hit area
 * of the modifier it receives grows. With the default 8dp, the handle is 24dp wide and 26dp tall.
 */
@Composable
private fun DraggableIcon(
    modifier: Modifier = Modifier,
    touchAreaBuffer: Dp = 8.dp
) {
    Row(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.width(touchAreaBuffer))
        Column {
            Spacer(modifier = Modifier.height(touchAreaBuffer))
            Box(
                modifier = Modifier
                    .size(16.dp, 2.dp)
                    .background(
                        colorResource(id = R.color.neutralADBFCA),
                        shape = RoundedCornerShape(2.dp)
                    )
            )
            Spacer(modifier = Modifier.height(6.dp))
            Box(
                modifier = Modifier
                    .size(16.dp, 2.dp)
                    .background(
                        colorResource(id = R.color.neutralADBFCA),
                        shape = RoundedCornerShape(2.dp)
                    )
            )
            Spacer(modifier = Modifier.height(touchAreaBuffer))
        }
    }
}

/**
 * For PERCENT, the value is truncated to an integer: 15.0 gives "15%" and 12.9 gives "12%". For
 * STATIC, whole values drop their decimals: 5.0 with "£" gives "£5". Other values keep two
 * decimals: 7.5 gives "£7.50".
 */
private fun getVoucherSavingsString(
    value: Double,
    type: VoucherType,
    currencySymbol: String
): String {
    return when (type) {
        VoucherType.PERCENT -> "${value.toInt()}%"
        VoucherType.STATIC -> {
            // A zero remainder modulo 1 means the value has no fractional part.
            if (value % 1 == 0.0) {
                "$currencySymbol${value.toInt()}"
            } else {
                "$currencySymbol${"%.2f".format(value)}"
            }
        }
    }
}
