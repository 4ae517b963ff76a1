/*
 * Draws the price breakdown cards for cashless booking payment in Jetpack Compose. There are three
 * card variants: long-term, multi-session and standard. All of them are built from the shared
 * AmountRow, TotalDueRow and Label composables. Amounts and loading flags come straight from
 * BookingQuote as preformatted strings. The optional PromoCodeHandler supplies the promo state and
 * callbacks that decide which promo row is shown. Each promo-capable card keeps a saveable
 * isEnteringCode flag, which child callbacks flip and a LaunchedEffect keyed on promoCodeState
 * resets.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeHandler
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * One line of the breakdown: a label that takes the free width, an optional info icon, an optional
 * struck-through pre-discount amount, and the current amount on the right. The icon is created
 * only when onInfoIconClick is non-null. Its contentDescription is null, so accessibility services
 * give it no spoken label.
 */
@Composable
fun AmountRow(
    label: String,
    amountText: String,
    amountLoading: Boolean,
    modifier: Modifier = Modifier,
    preDiscountText: String? = null,
    onInfoIconClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this inner row all leftover width, which pushes the amount texts to the
        // right edge. Top alignment keeps the icon level with the first line when a long label
        // wraps.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top
        ) {
            Label(
                text = label,
                modifier = Modifier.padding(end = 8.dp)
            )
            onInfoIconClick?.let {
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = it),
                )
            }
        }
        // When preDiscountText is non-null, the original price is drawn in red with a
        // strikethrough, followed by a 10dp gap. When it is null, both the text and the gap are
        // left out.
        preDiscountText?.let {
            Text(
                text = it,
                color = colorResource(id = R.color.redE6233C),
                fontSize = 14.sp,
                style = montBold,
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.Right,
            )
            Spacer(
                modifier = Modifier.width(10.dp)
            )
        }
        // The 40dp minimum width keeps the amount area from collapsing when amountText is empty,
        // so skeletonLoading still has space to cover while amountLoading is true.
        Text(
            text = amountText,
            color = colorResource(id = R.color.primary101921),
            modifier = Modifier
                .defaultMinSize(minWidth = 40.dp)
                .skeletonLoading(amountLoading),
            fontSize = 15.sp,
            textAlign = TextAlign.Right,
            style = soleilBold
        )
    }
}

/**
 * A green strip with a white-tinted tick and the discount-applied text; in this file only
 * TotalDueRow shows it.
 */
@Composable
private fun DiscountAppliedBadge(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(colorResource(id = R.color.primary2DC98A))
            .padding(
                horizontal = 8.dp,
                vertical = 2.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_tick),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White),
        )
        Text(
            modifier = Modifier.padding(
                start = 8.dp,
            ),
            text = stringResource(R.string.discount_applied_label),
            color = Color.White,
            fontSize = 13.sp,
            style = soleilBold,
        )
    }
}

/**
 * The long-term card shows monthly or season cost, deposit, an optional discount row, product
 * variant rows, the promo section and the total. The promo UI appears only when a handler is given
 * and isOneMonthInterval is true.
 */
@Composable
fun LongTermPriceBreakdown(
    quote: BookingQuote,
    promoCodeHandler: PromoCodeHandler? = null,
    isOneMonthInterval: Boolean,
    onDepositIconClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val borderRadius = 4.dp
    val shape = RoundedCornerShape(borderRadius)

    // rememberSaveable keeps this flag across configuration changes. While it is true,
    // PromoCodeEntry replaces both PromoRow and the NoPromoCodes link.
    val isEnteringCode = rememberSaveable { mutableStateOf(false) }

    // Any change to the promo state closes code entry, for example after a code is applied. The
    // key is compared by equality, so an equal state does not close it.
    // The first run after composition keeps the restored value.
    val isFirstPromoStateRun = remember { mutableStateOf(true) }
    LaunchedEffect(promoCodeHandler?.promoCodeState) {
        if (isFirstPromoStateRun.value) {
            isFirstPromoStateRun.value = false
        } else {
            isEnteringCode.value = false
        }
    }

    val promoCodeState = promoCodeHandler?.promoCodeState

    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.neutralADBFCA),
                shape = shape,
            )
            .background(
                color = Color.White,
                shape = shape,
            )
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        Label(
            text = stringResource(R.string.price_breakdown_label),
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Divider(
            color = colorResource(id = R.color.primary2DC98A)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // isOneMonthInterval picks only the label text: true gives the monthly cost string, false
        // the season cost string; the amount is quote.bookingPrice either way.
        AmountRow(
            label = stringResource(id = if (isOneMonthInterval) R.string.monthly_cost_label else R.string.season_cost_label),
            amountText = quote.bookingPrice,
            amountLoading = quote.bookingPriceLoading
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The deposit row reuses the quote's service fee fields, including the struck-through
        // pre-discount fee. Its info icon calls onDepositIconClick.
        AmountRow(
            label = stringResource(id = R.string.deposit_label),
            amountText = quote.serviceFee,
            amountLoading = quote.serviceFeeLoading,
            preDiscountText = quote.preDiscountServiceFee,
            onInfoIconClick = onDepositIconClick,
        )
        // The discount row is added only when discountAmount is non-null. discountSaving is
        // formatted into the label string, with an empty string used when it is null.
        quote.discountAmount?.let { discountAmount ->
            Spacer(modifier = Modifier.height(8.dp))
            AmountRow(
                label = stringResource(
                    id = R.string.discount_label,
                    quote.discountSaving ?: "",
                ),
                amountText = discountAmount,
                amountLoading = quote.discountLoading,
            )
        }
        // Each product variant adds a row that never shows the loading state. A variant with no
        // price shows an empty amount text.
        for (variant in quote.productVariants) {
            Spacer(modifier = Modifier.height(8.dp))
            AmountRow(
                label = variant.name,
                amountText = variant.price?.formattedValue ?: "",
                amountLoading = false,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        Divider()

        Spacer(modifier = Modifier.height(12.dp))

        // Priority inside the promo section: code entry while editing, otherwise PromoRow when a
        // voucher is selected. With neither, nothing is drawn here, not even the trailing divider.
        if (promoCodeHandler != null && isOneMonthInterval) {
            if (isEnteringCode.value) {
                PromoCodeEntry(
                    hasPromoCodes = promoCodeState?.hasPromoCodes == true,
                    promoCodeEntryErrorFlow = promoCodeHandler.promoCodeEntryErrorFlow,
                    applyPromoCode = promoCodeHandler.applyPromoCode,
                    onCancel = remember(isEnteringCode) {
                        {
                            isEnteringCode.value = false
                        }
                    },
                )

                Spacer(modifier = Modifier.height(12.dp))
                Divider()
                Spacer(modifier = Modifier.height(12.dp))
            } else if (promoCodeState?.selectedVoucher != null) {
                PromoRow(
                    code = promoCodeState.selectedVoucher.code,
                    invalid = quote.selectedPromoCodeInvalid,
                    showPromoCodeSelection = promoCodeHandler.showPromoCodeSelection,
                    onCancel = remember(isEnteringCode) {
                        {
                            isEnteringCode.value = true
                        }
                    }
                )

                Spacer(modifier = Modifier.height(12.dp))
                Divider()
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // The long-term card passes the pre-discount total, so TotalDueRow can show the
        // strikethrough and the discount badge.
        TotalDueRow(
            totalDue = quote.totalDue,
            totalDueLoading = quote.totalDueLoading,
            preDiscountTotal = quote.preDiscountTotal,
            preDiscountTotalLoading = quote.preDiscountTotalLoading,
        )

        // The NoPromoCodes link shows only outside code entry, on a one-month interval, and when
        // the state reports noPromoCodes. A null handler or state fails the == true test and hides
        // it. Tapping the link opens code entry.
        if (!isEnteringCode.value && promoCodeState?.noPromoCodes == true && isOneMonthInterval) {
            Spacer(modifier = Modifier.height(14.dp))
            NoPromoCodes(
                modifier = Modifier.fillMaxWidth(1f),
                onClick = remember(isEnteringCode) {
                    { isEnteringCode.value = true }
                },
            )
        }
    }
}

/**
 * The multi-session card is a reduced variant: booking price, service fee and total only, with no
 * promo, discount or variant rows.
 */
@Composable
fun MultiSessionPriceBreakdown(
    quote: BookingQuote,
    onServiceFeeIconClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val borderRadius = 4.dp
    val shape = RoundedCornerShape(borderRadius)

    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.neutralADBFCA),
                shape = shape,
            )
            .background(
                color = Color.White,
                shape = shape,
            )
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        Label(
            text = stringResource(R.string.price_breakdown_label),
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Divider(
            color = colorResource(id = R.color.primary2DC98A)
        )
        Spacer(modifier = Modifier.height(16.dp))
        AmountRow(
            label = stringResource(R.string.booking_price_label),
            amountText = quote.bookingPrice,
            amountLoading = quote.bookingPriceLoading,
        )
        Spacer(modifier = Modifier.height(8.dp))
        AmountRow(
            label = stringResource(R.string.service_fee_label),
            amountText = quote.serviceFee,
            amountLoading = quote.serviceFeeLoading,
            onInfoIconClick = onServiceFeeIconClick
        )
        Spacer(modifier = Modifier.height(16.dp))

        Divider()

        Spacer(modifier = Modifier.height(12.dp))

        // null with false means TotalDueRow never draws a struck-through total or the discount
        // badge for this card.
        TotalDueRow(
            totalDue = quote.totalDue,
            totalDueLoading = quote.totalDueLoading,
            preDiscountTotal = null,
            preDiscountTotalLoading = false,
        )

        Spacer(modifier = Modifier.height(18.dp))
    }
}

/**
 * The standard card has the same rows as the long-term card without the interval switch. It also
 * handles an express promo code, and it shows promo UI whenever a handler is present.
 */
@Composable
fun PriceBreakdown(
    quote: BookingQuote,
    promoCodeHandler: PromoCodeHandler? = null,
    onServiceFeeIconClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val borderRadius = 4.dp
    val shape = RoundedCornerShape(borderRadius)

    val isEnteringCode = rememberSaveable { mutableStateOf(false) }
    // Holds the selectedExpressPromoCode seen on the previous effect run, saved across recreation,
    // so the effect can tell that an express code has just been removed.
    val expressPromoCode = rememberSaveable { mutableStateOf<String?>(null) }

    val promoCodeState = promoCodeHandler?.promoCodeState

    // Reopen code entry when a previously set express code is gone and there are no saved codes
    LaunchedEffect(promoCodeHandler?.promoCodeState) {
        // The effect also runs on first composition and overwrites any restored isEnteringCode.
        // Example: the previous value is "X", the new state has no express code and hasPromoCodes
        // is false, so the result is true and entry opens. If hasPromoCodes is true or the state
        // is null, the result is false and entry closes.
        isEnteringCode.value =
            expressPromoCode.value != null &&
                (promoCodeHandler?.promoCodeState?.selectedExpressPromoCode == null) &&
                (promoCodeHandler?.promoCodeState?.hasPromoCodes == false)
        // Recorded after the comparison above; doing it first would make the check read the new
        // value and never see the removal.
        expressPromoCode.value = promoCodeHandler?.promoCodeState?.selectedExpressPromoCode
    }

    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.neutralADBFCA),
                shape = shape,
            )
            .background(
                color = Color.White,
                shape = shape,
            )
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        Label(
            text = stringResource(R.string.price_breakdown_label),
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Divider(
            color = colorResource(id = R.color.primary2DC98A)
        )
        Spacer(modifier = Modifier.height(16.dp))
        AmountRow(
            label = stringResource(R.string.booking_price_label),
            amountText = quote.bookingPrice,
            amountLoading = quote.bookingPriceLoading,
        )
        Spacer(modifier = Modifier.height(8.dp))
        AmountRow(
            label = stringResource(R.string.service_fee_label),
            amountText = quote.serviceFee,
            amountLoading = quote.serviceFeeLoading,
            preDiscountText = quote.preDiscountServiceFee,
            onInfoIconClick = onServiceFeeIconClick
        )
        quote.discountAmount?.let {
            Spacer(modifier = Modifier.height(8.dp))
            AmountRow(
                label = stringResource(
                    id = R.string.discount_label,
                    quote.discountSaving ?: ""
                ),
                amountText = it,
                amountLoading = quote.discountLoading,
            )
        }
        for (variant in quote.productVariants) {
            Spacer(modifier = Modifier.height(8.dp))
            AmountRow(
                label = variant.name,
                amountText = variant.price?.formattedValue ?: "",
                amountLoading = false,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        Divider()

        Spacer(modifier = Modifier.height(12.dp))

        // Three-way priority: code entry, then the selected voucher, then the express code. The
        // express branch adds no dividers, unlike the other two.
        if (promoCodeHandler != null) {
            if (isEnteringCode.value) {
                PromoCodeEntry(
                    modifier = Modifier,
                    hasPromoCodes = promoCodeState?.hasPromoCodes == true,
                    promoCodeEntryErrorFlow = promoCodeHandler.promoCodeEntryErrorFlow,
                    applyPromoCode = promoCodeHandler.applyPromoCode,
                    onCancel = remember(isEnteringCode) { { isEnteringCode.value = false } },
                )

                Spacer(modifier = Modifier.height(12.dp))
                Divider()
                Spacer(modifier = Modifier.height(12.dp))
            } else if (promoCodeState?.selectedVoucher != null) {
                PromoRow(
                    code = promoCodeState.selectedVoucher.code,
                    invalid = quote.selectedPromoCodeInvalid,
                    showPromoCodeSelection = promoCodeHandler.showPromoCodeSelection,
                    onCancel = remember(isEnteringCode) { { isEnteringCode.value = true } }
                )

                Spacer(modifier = Modifier.height(12.dp))
                Divider()
                Spacer(modifier = Modifier.height(12.dp))
            } else if (promoCodeState?.selectedExpressPromoCode != null) {
                // The express code row appears only when the handler supplies
                // clearExpressPromoCode. Without it, a selected express code leaves this section
                // empty.
                promoCodeHandler.clearExpressPromoCode?.let {
                    ExpressPromoCode(
                        code = promoCodeState.selectedExpressPromoCode,
                        invalid = quote.selectedPromoCodeInvalid,
                        removeSelectedPromoCode = it,
                    )
                }
            }
        }

        TotalDueRow(
            totalDue = quote.totalDue,
            totalDueLoading = quote.totalDueLoading,
            preDiscountTotal = quote.preDiscountTotal,
            preDiscountTotalLoading = quote.preDiscountTotalLoading,
        )

        // Same rule as the long-term card, but without the interval condition.
        if (!isEnteringCode.value && promoCodeState?.noPromoCodes == true) {
            Spacer(modifier = Modifier.height(14.dp))
            NoPromoCodes(
                modifier = Modifier.fillMaxWidth(1f),
                onClick = remember(isEnteringCode) {
                    { isEnteringCode.value = true }
                },
            )
        }
    }
}

/**
 * The total line shows the bold total, an optional struck-through pre-discount total in red, and,
 * under it, the discount-applied badge. Whether a discount exists depends only on preDiscountTotal
 * being non-null, not on the amounts.
 */
@Composable
fun TotalDueRow(
    totalDue: String,
    totalDueLoading: Boolean,
    preDiscountTotal: String?,
    preDiscountTotalLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    val hasDiscount = preDiscountTotal != null

    Column(modifier) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Label(
                text = stringResource(R.string.total_due_today_label),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
            )
            // The 28dp minimum width keeps the struck-through total visible for skeletonLoading
            // while preDiscountTotalLoading is true, even if the text is empty.
            preDiscountTotal?.let {
                Text(
                    text = it,
                    color = colorResource(id = R.color.redE6233C),
                    modifier = Modifier
                        .defaultMinSize(minWidth = 28.dp)
                        .skeletonLoading(preDiscountTotalLoading),
                    fontSize = 14.sp,
                    style = montBold,
                    textDecoration = TextDecoration.LineThrough,
                )
                Spacer(
                    modifier = Modifier.width(12.dp),
                )
            }
            Text(
                text = totalDue,
                modifier = Modifier
                    .defaultMinSize(minWidth = 48.dp)
                    .skeletonLoading(totalDueLoading),
                color = colorResource(id = R.color.primary101921),
                fontSize = 18.sp,
                style = montBold
            )
        }

        // The badge waits until the pre-discount total has finished loading, so it never sits
        // beside a total that is still loading. An 8dp spacer separates it from the row.
        if (hasDiscount && !preDiscountTotalLoading) {
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            DiscountAppliedBadge()
        }
    }
}

/**
 * The shared label style: 14sp soleilFamily text in the primary color. A null fontWeight leaves
 * the default weight from the text style.
 */
@Composable
private fun Label(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.primary101921),
        fontSize = 14.sp,
        fontWeight = fontWeight,
        fontFamily = soleilFamily
    )
}
