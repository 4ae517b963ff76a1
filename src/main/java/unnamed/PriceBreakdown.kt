/*
 * Draws bordered price breakdown cards for a BookingQuote, with a title, one AmountRow per
 * non-null charge, a divider, an optional promo-code area and a TotalDueRow at the bottom.
 * LongTermPriceBreakdown and PriceBreakdown also keep saveable flags for the manual promo-code
 * entry and the add-code button. A LaunchedEffect keyed on the handler's promoCodeState changes
 * those flags whenever that state changes. Branches evaluated during composition decide which
 * promo widget is shown and whether the add-code button appears below the total.
 * MultiSessionPriceBreakdown has no promo logic and no pre-discount total. AmountRow, Label and
 * TotalDueRow are the building blocks that all three cards share.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeHandler

/**
 * One label and amount line. The label side fills the leftover width, so the optional
 * struck-through old amount and the current amount sit against the end edge. The color parameter
 * tints only the label, and the amount is always text_primary. When amountLoading is true,
 * skeletonLoading is applied to the amount text.
 */
@Composable
internal fun AmountRow(
    label: String,
    @ColorRes color: Int = R.color.text_primary,
    amountText: String,
    amountLoading: Boolean,
    modifier: Modifier = Modifier,
    strikethroughAmount: String? = null,
    onInfoClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes this inner row take all space not used by the amounts, which pushes
        // them to the right.
        Row(modifier = Modifier.weight(1f)) {
            Label(text = label, modifier = Modifier.padding(end = 8.dp), color = color)
            if (onInfoClick != null) {
                // The info icon is drawn only when a click handler is given, and the icon itself
                // is the only clickable area in the row.
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onInfoClick)
                )
            }
        }
        // Only null hides the old amount. An empty string still draws an empty strikethrough text
        // followed by the 10dp gap.
        if (strikethroughAmount != null) {
            Text(
                text = strikethroughAmount,
                color = colorResource(id = R.color.text_secondary),
                fontSize = 14.sp,
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.End,
                style = baseTextStyle
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        // The 40dp minimum width gives the loading skeleton a visible size even when amountText is
        // still short or empty.
        Text(
            text = amountText,
            modifier = Modifier
                .widthIn(min = 40.dp)
                .skeletonLoading(amountLoading),
            color = colorResource(id = R.color.text_primary),
            fontSize = 15.sp,
            textAlign = TextAlign.End,
            style = amountTextStyle
        )
    }
}

/**
 * Success-styled StatusBadge; TotalDueRow shows it once a pre-discount total has finished loading.
 */
@Composable
private fun DiscountAppliedBadge() {
    StatusBadge(
        text = stringResource(id = R.string.discount_applied),
        style = StatusBadgeStyle.success()
    )
}

/**
 * Common text for labels: 14sp in appFontFamily, with the color resolved from a resource id. A
 * null fontWeight leaves the weight to the defaults of Text.
 */
@Composable
private fun Label(
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes color: Int = R.color.text_primary,
    fontWeight: FontWeight? = null
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = color),
        fontSize = 14.sp,
        fontWeight = fontWeight,
        fontFamily = appFontFamily
    )
}

/**
 * Long-term card. The booking price label string depends on showPromoCodes. The deposit row shows
 * quote.serviceFee and its pre-discount amount, and its info icon calls onDepositIconClick. Promo
 * widgets appear only when both a handler is given and showPromoCodes is true.
 */
@Composable
fun LongTermPriceBreakdown(
    quote: BookingQuote,
    promoCodeHandler: PromoCodeHandler? = null,
    showPromoCodes: Boolean,
    onDepositIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    onArrangementFeeIconClick: () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    // Both flags use rememberSaveable, so an open manual entry or a shown add button survives
    // recreation of the screen.
    var isPromoCodeEntryVisible by rememberSaveable { mutableStateOf(false) }
    var isAddPromoCodeVisible by rememberSaveable { mutableStateOf(false) }

    val promoCodeState = promoCodeHandler?.promoCodeState
    // The first run after composition keeps the restored value.
    var isFirstPromoStateRun by remember { mutableStateOf(true) }
    // Close the manual entry whenever the promo code state changes
    LaunchedEffect(promoCodeState) {
        // isFirstPromoStateRun uses plain remember, so it is true again after recreation, while
        // the entry flag is restored. The first run therefore leaves the restored entry open, and
        // every later promoCodeState change closes it, for example after a code has been applied.
        if (isFirstPromoStateRun) isFirstPromoStateRun = false else isPromoCodeEntryVisible = false
    }

    Column(
        modifier = modifier
            .border(width = 1.dp, color = colorResource(id = R.color.border), shape = shape)
            .background(color = Color.White, shape = shape)
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        Label(text = stringResource(id = R.string.price_breakdown), fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = colorResource(id = R.color.divider))
        Spacer(modifier = Modifier.height(16.dp))

        // Each charge row is drawn only when its text is non-null, and each drawn row adds its own
        // 8dp gap below.
        if (quote.bookingPrice != null) {
            AmountRow(
                label = stringResource(
                    id = if (showPromoCodes) R.string.long_term_booking_price else R.string.long_term_booking_price_alt
                ),
                amountText = quote.bookingPrice,
                amountLoading = quote.bookingPriceLoading
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (quote.serviceFee != null) {
            AmountRow(
                label = stringResource(id = R.string.deposit),
                amountText = quote.serviceFee,
                amountLoading = quote.serviceFeeLoading,
                strikethroughAmount = quote.preDiscountServiceFee,
                onInfoClick = onDepositIconClick
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The arrangement fee needs both a text and a numeric amount above zero. A non-null text
        // with arrangementFeeAmount 0.0 draws no row.
        quote.arrangementFee?.let { arrangementFee ->
            if (quote.arrangementFeeAmount > 0.0) {
                AmountRow(
                    label = stringResource(id = R.string.arrangement_fee),
                    amountText = arrangementFee,
                    amountLoading = quote.serviceFeeLoading,
                    onInfoClick = onArrangementFeeIconClick
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        // A null percentageDiscountText is passed to the format string as an empty argument.
        quote.discountAmount?.let { discountAmount ->
            AmountRow(
                label = stringResource(
                    id = R.string.discount_with_percentage,
                    quote.percentageDiscountText ?: ""
                ),
                amountText = discountAmount,
                amountLoading = quote.discountLoading
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // A variant without a price shows an empty amount, and variant rows never show a loading
        // skeleton.
        for (variant in quote.selectedProductVariants) {
            AmountRow(
                label = variant.name,
                amountText = variant.price?.formattedValue ?: "",
                amountLoading = false
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // This adds to the last row's own 8dp, so there is 16dp above the divider when any row was
        // drawn and 8dp when none was.
        Spacer(modifier = Modifier.height(8.dp))
        Divider()
        Spacer(modifier = Modifier.height(12.dp))

        // Branch order sets priority: an open manual entry, then a selected voucher, then
        // available long-term codes (nothing shown), then the add button. The add flag is written
        // here during composition because the button is drawn after TotalDueRow, below the point
        // where this branch is decided.
        if (promoCodeHandler != null) {
            if (showPromoCodes) {
                if (isPromoCodeEntryVisible) {
                    isAddPromoCodeVisible = false
                    // A missing promoCodeState counts as having no long-term codes.
                    PromoCodeEntry(
                        hasPromoCodes = promoCodeState?.hasLongTermPromoCodes ?: false,
                        errorFlow = promoCodeHandler.promoCodeEntryErrorFlow,
                        onApplyPromoCode = promoCodeHandler.applyPromoCode,
                        onClose = { isPromoCodeEntryVisible = false }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Divider()
                    Spacer(modifier = Modifier.height(12.dp))
                } else if (promoCodeState?.selectedVoucher != null) {
                    isAddPromoCodeVisible = false
                    SelectedPromoCode(
                        code = promoCodeState.selectedVoucher.code,
                        isInvalid = quote.selectedPromoCodeInvalid,
                        errorMessage = quote.promoCodeErrorMessage,
                        onChangeClick = promoCodeHandler.showPromoCodeSelection,
                        onEnterCodeClick = { isPromoCodeEntryVisible = true }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Divider()
                    Spacer(modifier = Modifier.height(12.dp))
                } else if (promoCodeState != null && promoCodeState.hasLongTermPromoCodes) {
                    // Available codes are offered elsewhere; nothing to show here
                } else {
                    isAddPromoCodeVisible = true
                }
            }
        }

        // The total is always shown; only the struck-through pre-discount part depends on the
        // quote.
        TotalDueRow(
            totalDue = quote.totalDue,
            totalDueLoading = quote.totalDueLoading,
            preDiscountTotal = quote.preDiscountTotal,
            preDiscountTotalLoading = quote.preDiscountTotalLoading,
        )

        // Tapping the button opens the manual entry. On the next composition the first promo
        // branch runs and sets this flag back to false, so the button disappears.
        if (isAddPromoCodeVisible) {
            Spacer(modifier = Modifier.height(14.dp))
            AddPromoCodeButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { isPromoCodeEntryVisible = true }
            )
        }
    }
}

/**
 * Multi-session card that lists only the booking price and service fee. The service fee row has no
 * strikethrough amount, and the total is passed a null pre-discount value, so TotalDueRow shows
 * neither a struck-through total nor the discount badge.
 */
@Composable
fun MultiSessionPriceBreakdown(
    quote: BookingQuote,
    onServiceFeeIconClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(4.dp)
    Column(
        modifier = modifier
            .border(width = 1.dp, color = colorResource(id = R.color.border), shape = shape)
            .background(color = Color.White, shape = shape)
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        Label(text = stringResource(id = R.string.price_breakdown), fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = colorResource(id = R.color.divider))
        Spacer(modifier = Modifier.height(16.dp))

        if (quote.bookingPrice != null) {
            AmountRow(
                label = stringResource(id = R.string.booking_price),
                amountText = quote.bookingPrice,
                amountLoading = quote.bookingPriceLoading
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (quote.serviceFee != null) {
            AmountRow(
                label = stringResource(id = R.string.service_fee),
                amountText = quote.serviceFee,
                amountLoading = quote.serviceFeeLoading,
                onInfoClick = onServiceFeeIconClick
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))
        Divider()
        Spacer(modifier = Modifier.height(12.dp))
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
 * Short-term card. The service fee info icon calls onShowPromoCodeSelection and is hidden when
 * that callback is null. When isExpressPromoCodeVisible is true, convenience fees are indented and
 * subdued. Besides vouchers, the promo area can show a selected express promo code that the user
 * can clear.
 */
@Composable
fun PriceBreakdown(
    quote: BookingQuote,
    modifier: Modifier = Modifier,
    promoCodeHandler: PromoCodeHandler? = null,
    onShowPromoCodeSelection: (() -> Unit)? = null,
    isExpressPromoCodeVisible: Boolean = false,
) {
    val shape = RoundedCornerShape(4.dp)
    var isPromoCodeEntryVisible by rememberSaveable { mutableStateOf(false) }
    // Holds the express code seen by the previous effect run. It is saveable, so the comparison
    // still works after recreation.
    var previousExpressPromoCode by rememberSaveable { mutableStateOf<String?>(null) }
    var isAddPromoCodeVisible by rememberSaveable { mutableStateOf(false) }

    val promoCodeState = promoCodeHandler?.promoCodeState
    // Reopen the manual entry when an express code was removed and no short-term codes are available
    LaunchedEffect(promoCodeState) {
        // The entry opens only when an express code was present before, none is present now, and
        // the state reports no short-term codes. Example: previous value non-null, new
        // selectedExpressPromoCode null, hasShortTermPromoCodes false gives true. Any other
        // change, including the first run with a null previous value, sets the entry to closed.
        isPromoCodeEntryVisible = previousExpressPromoCode != null &&
            promoCodeState?.selectedExpressPromoCode == null &&
            promoCodeState != null &&
            !promoCodeState.hasShortTermPromoCodes
        // This must come after the check above, so that the check compares against the earlier
        // code rather than the current one.
        previousExpressPromoCode = promoCodeState?.selectedExpressPromoCode
    }

    Column(
        modifier = modifier
            .border(width = 1.dp, color = colorResource(id = R.color.border), shape = shape)
            .background(color = Color.White, shape = shape)
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        Label(text = stringResource(id = R.string.price_breakdown), fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = colorResource(id = R.color.divider))
        Spacer(modifier = Modifier.height(16.dp))

        if (quote.bookingPrice != null) {
            AmountRow(
                label = stringResource(id = R.string.booking_price),
                amountText = quote.bookingPrice,
                amountLoading = quote.bookingPriceLoading
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (quote.serviceFee != null) {
            AmountRow(
                label = stringResource(id = R.string.service_fee),
                amountText = quote.serviceFee,
                amountLoading = quote.serviceFeeLoading,
                strikethroughAmount = quote.preDiscountServiceFee,
                onInfoClick = onShowPromoCodeSelection
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        quote.discountAmount?.let { discountAmount ->
            AmountRow(
                label = stringResource(
                    id = R.string.discount_with_percentage,
                    quote.percentageDiscountText ?: ""
                ),
                amountText = discountAmount,
                amountLoading = quote.discountLoading
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        for (variant in quote.selectedProductVariants) {
            AmountRow(
                label = variant.name,
                amountText = variant.price?.formattedValue ?: "",
                amountLoading = false
            )
            // takeIf turns a fee whose value is zero or below into null, so no convenience fee row
            // is drawn for it.
            val convenienceFee = variant.convenienceFee?.takeIf { it.value > 0 }
            if (convenienceFee != null) {
                // With an express promo code visible, the fee is indented 16dp and subdued so it
                // reads as part of the variant above.
                val (startPadding, labelColor) = when (isExpressPromoCodeVisible) {
                    true -> 16.dp to R.color.text_subdued
                    false -> 0.dp to R.color.text_primary
                }
                AmountRow(
                    label = stringResource(id = R.string.convenience_fee),
                    color = labelColor,
                    amountText = convenienceFee.formattedValue,
                    amountLoading = false,
                    modifier = Modifier.padding(start = startPadding)
                )
            }
            // A single 8dp gap follows each variant, whether or not it had a convenience fee line.
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))
        Divider()
        Spacer(modifier = Modifier.height(12.dp))

        if (promoCodeHandler != null) {
            // Same priority as in the long-term card, with an express-code case added after
            // vouchers. Here the entry can also be opened by the effect above, and not only by
            // user taps.
            if (isPromoCodeEntryVisible) {
                isAddPromoCodeVisible = false
                PromoCodeEntry(
                    modifier = Modifier,
                    hasPromoCodes = promoCodeState?.hasShortTermPromoCodes ?: false,
                    errorFlow = promoCodeHandler.promoCodeEntryErrorFlow,
                    onApplyPromoCode = promoCodeHandler.applyPromoCode,
                    onClose = { isPromoCodeEntryVisible = false }
                )
                Spacer(modifier = Modifier.height(12.dp))
                Divider()
                Spacer(modifier = Modifier.height(12.dp))
            } else if (promoCodeState?.selectedVoucher != null) {
                isAddPromoCodeVisible = false
                SelectedPromoCode(
                    code = promoCodeState.selectedVoucher.code,
                    isInvalid = quote.selectedPromoCodeInvalid,
                    errorMessage = quote.promoCodeErrorMessage,
                    onChangeClick = promoCodeHandler.showPromoCodeSelection,
                    onEnterCodeClick = { isPromoCodeEntryVisible = true }
                )
                Spacer(modifier = Modifier.height(12.dp))
                Divider()
                Spacer(modifier = Modifier.height(12.dp))
            } else if (promoCodeState?.selectedExpressPromoCode != null) {
                // The express code is shown only when the handler can clear it. Otherwise nothing
                // is drawn in this slot.
                if (promoCodeHandler.clearExpressPromoCode != null) {
                    isAddPromoCodeVisible = false
                    ExpressPromoCode(
                        code = promoCodeState.selectedExpressPromoCode,
                        isInvalid = quote.selectedPromoCodeInvalid,
                        errorMessage = quote.promoCodeErrorMessage,
                        onClear = promoCodeHandler.clearExpressPromoCode
                    )
                }
            } else if (promoCodeState != null && promoCodeState.hasShortTermPromoCodes) {
                // Available codes are offered elsewhere; nothing to show here
            } else {
                isAddPromoCodeVisible = true
            }
        }

        // The pre-discount total comes from the quote, so it can be struck through when a discount
        // applies.
        TotalDueRow(
            totalDue = quote.totalDue,
            totalDueLoading = quote.totalDueLoading,
            preDiscountTotal = quote.preDiscountTotal,
            preDiscountTotalLoading = quote.preDiscountTotalLoading,
        )

        // When the flag is true, the add button sits below the total and opens the manual entry.
        if (isAddPromoCodeVisible) {
            Spacer(modifier = Modifier.height(14.dp))
            AddPromoCodeButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { isPromoCodeEntryVisible = true }
            )
        }
    }
}

/**
 * Bold "total due" line with the current amount at 18sp. A non-null preDiscountTotal adds a
 * struck-through earlier total before it. The badge below appears only when that earlier total
 * exists and is no longer loading, so it stays hidden while loading.
 */
@Composable
fun TotalDueRow(
    totalDue: String,
    totalDueLoading: Boolean,
    preDiscountTotal: String?,
    preDiscountTotalLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label's weight pushes both amounts to the end edge of the row.
            Label(
                text = stringResource(id = R.string.total_due),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )
            if (preDiscountTotal != null) {
                // The 28dp minimum keeps the skeleton visible while the earlier total is still
                // loading.
                Text(
                    text = preDiscountTotal,
                    modifier = Modifier
                        .widthIn(min = 28.dp)
                        .skeletonLoading(preDiscountTotalLoading),
                    color = colorResource(id = R.color.text_secondary),
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.LineThrough,
                    style = baseTextStyle
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // The 48dp minimum sizes the skeleton for the larger 18sp total while totalDueLoading
            // is true.
            Text(
                text = totalDue,
                modifier = Modifier
                    .widthIn(min = 48.dp)
                    .skeletonLoading(totalDueLoading),
                color = colorResource(id = R.color.text_primary),
                fontSize = 18.sp,
                style = baseTextStyle
            )
        }
        // A null earlier total or one still loading draws neither the gap nor the badge.
        if (preDiscountTotal != null && !preDiscountTotalLoading) {
            Spacer(modifier = Modifier.height(8.dp))
            DiscountAppliedBadge()
        }
    }
}
