/*
 * Draws the checkout price breakdown card in three variants, short-term, long-term and
 * multi-session, from the string amounts and loading flags held in a BookingQuote. Each variant
 * stacks the same parts: a header, one AmountRow per non-null amount, a divider, an optional promo
 * code area and a TotalDueRow. In the promo area, local saveable flags are combined with
 * PromoCodeHandler.promoCodeState to pick one of four views: code entry, voucher selector, express
 * code or a redeem prompt. User actions go back out through the handler's callbacks, and the
 * handler's new state drives the next recomposition.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeHandler
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.labels.YpsLabel
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * Corner radius shared by all three cards, used for both the border and the background shape.
 */
private val detailsBorderRadius = 4.dp

/**
 * Short-term breakdown. Each amount row appears only when its quote field is non-null. The promo
 * code area is drawn only when promoCodeHandler is non-null. useIndentedStyleConvenienceFee
 * switches the per-variant convenience fee rows to an indented, recoloured style.
 */
@Composable
fun PriceBreakdown(
    quote: BookingQuote,
    modifier: Modifier = Modifier,
    promoCodeHandler: PromoCodeHandler? = null,
    onServiceFeeIconClick: (() -> Unit)? = null,
    useIndentedStyleConvenienceFee: Boolean = false,
) {
    // The same shape goes to border and background, so the white fill is clipped to the same
    // rounded corners as the outline.
    val shape = RoundedCornerShape(detailsBorderRadius)

    // Saveable, so an open code entry survives configuration changes. While true, the entry view
    // wins over every other promo branch below.
    var enteringCode by rememberSaveable { mutableStateOf(false) }
    // Holds the express code seen on the previous effect run, so the effect can detect a change
    // from a selected code to none.
    var expressPromoCode by rememberSaveable { mutableStateOf<String?>(null) }
    // Written during composition by the promo branches below and read after the total row to
    // decide whether NoPromoCodes is drawn.
    var showRedeemOption by rememberSaveable { mutableStateOf(false) }

    // Null when no handler is passed, so every promoCodeState?.x check below then compares against
    // null.
    val promoCodeState = promoCodeHandler?.promoCodeState

    // Runs again each time promoCodeState changes. For example, if the previous express code was
    // "ABC" and the new state has no express code and hasShortTermPromoCodes == false,
    // enteringCode becomes true. If hasShortTermPromoCodes is null, the comparison null == false
    // fails and entry closes.
    LaunchedEffect(promoCodeState) {
        // Reopen code entry once an express code has been cleared and no short-term codes are available
        enteringCode = expressPromoCode != null &&
            promoCodeState?.selectedExpressPromoCode == null &&
            promoCodeState?.hasShortTermPromoCodes == false
        // Must come after the enteringCode assignment, because that line needs the previous
        // express code and this line replaces it with the current one.
        expressPromoCode = promoCodeState?.selectedExpressPromoCode
    }

    // Border and background are applied before padding, so both are drawn at the card's outer edge
    // and the padding lands inside them.
    Column(
        modifier = modifier
            .border(1.dp, colorResource(id = R.color.neutralADBFCA), shape)
            .background(Color.White, shape)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // region Header
        Label(
            text = stringResource(id = R.string.price_breakdown_label),
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A coloured divider under the title. It separates the header from the amount rows.
        Divider(
            color = colorResource(id = R.color.primary2DC98A)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // endregion

        // region Amounts
        quote.bookingPrice?.let {
            // A skeleton replaces the price while bookingPriceLoading is true.
            AmountRow(
                label = stringResource(id = R.string.booking_price_label),
                amountText = quote.bookingPrice,
                amountLoading = quote.bookingPriceLoading,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        quote.serviceFee?.let {
            // An info icon appears only when onServiceFeeIconClick is non-null. A struck-through
            // fee is shown before the current one when preDiscountServiceFee is non-null.
            AmountRow(
                label = stringResource(id = R.string.service_fee_label),
                amountText = quote.serviceFee,
                amountLoading = quote.serviceFeeLoading,
                onInfoIconClick = onServiceFeeIconClick,
                preDiscountText = quote.preDiscountServiceFee
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        quote.discountAmount?.let {
            // percentageDiscountText fills the label's format argument. When it is null, an empty
            // string is passed, so the format call still gets its argument.
            AmountRow(
                label = stringResource(
                    id = R.string.discount_label,
                    quote.percentageDiscountText ?: "",
                ),
                amountText = quote.discountAmount,
                amountLoading = quote.discountLoading,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // One row per selected variant. A variant with no price shows an empty amount, and these
        // rows never show a loading skeleton.
        quote.selectedProductVariants.forEach {
            AmountRow(
                label = it.name,
                amountText = it.price?.formattedValue ?: "",
                amountLoading = false,
            )

            // Extra row under a variant, drawn only when getConvenienceFee returns a value.
            it.getConvenienceFee()?.let { fee ->
                val indent = if (useIndentedStyleConvenienceFee) 16.dp else 0.dp
                // Indented style means 16dp start padding and the alternative colour resource.
                // Otherwise the row is flush with the default label colour.
                val color = if (useIndentedStyleConvenienceFee) R.color.primary101921_50 else R.color.primary101921

                AmountRow(
                    modifier = Modifier.padding(start = indent),
                    label = stringResource(id = R.string.convenience_fee_label),
                    labelColor = color,
                    amountText = fee.formattedValue,
                    amountLoading = false,
                )
            }

            // Spacer after every variant, whether or not a convenience fee row was drawn.
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Added on top of the last row's own 8dp spacer, giving 16dp above the divider when any
        // amount row is shown.
        Spacer(modifier = Modifier.height(8.dp))
        // endregion

        Divider()
        Spacer(modifier = Modifier.height(12.dp))

        // region Discount Code
        if (promoCodeHandler != null) {
            // The first matching branch wins: entry, then voucher, then express code, then the
            // redeem prompt. With short-term codes available, nothing selected and entry closed,
            // no branch matches, so nothing is drawn and showRedeemOption keeps its previous
            // value.
            when {
                // Entering (or reentering) a promo code
                enteringCode -> {
                    // Hides the redeem prompt below the total while the entry field is open.
                    showRedeemOption = false

                    // Applying is handed to the handler. Cancelling only closes entry locally.
                    // hasPromoCodes is true only when hasShortTermPromoCodes is exactly true.
                    PromoCodeEntry(
                        modifier = Modifier,
                        hasPromoCodes = promoCodeState?.hasShortTermPromoCodes == true,
                        promoCodeEntryErrorFlow = promoCodeHandler.promoCodeEntryErrorFlow,
                        onApplyPromoCode = promoCodeHandler.applyPromoCode,
                        onCancelAddingPromoCode = { enteringCode = false })

                    Spacer(modifier = Modifier.height(12.dp))

                    Divider()

                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Selected a voucher from selector
                promoCodeState?.selectedVoucher != null -> {
                    showRedeemOption = false

                    // The error state and message come from the quote, not the handler. Adding a
                    // new code switches this card into entry mode.
                    PromoSelector(
                        code = promoCodeState.selectedVoucher.code,
                        hasError = quote.selectedPromoCodeInvalid,
                        promoCodeErrorMessage = quote.promoCodeErrorMessage,
                        onPromoCodePickerClick = promoCodeHandler.showPromoCodeSelection,
                        onAddNewPromoCodeClick = { enteringCode = true },
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Divider()

                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Has selected an express code
                promoCodeState?.selectedExpressPromoCode != null -> {
                    // The express code view needs a clear callback. Without one, this branch draws
                    // nothing and leaves showRedeemOption unchanged. Clearing produces a new
                    // state, which the effect above may answer by reopening entry.
                    if (promoCodeHandler.clearExpressPromoCode != null) {
                        showRedeemOption = false

                        ExpressPromoCode(
                            promoCode = promoCodeState.selectedExpressPromoCode,
                            promoCodeErrorMessage = quote.promoCodeErrorMessage,
                            hasError = quote.selectedPromoCodeInvalid,
                            onCancel = promoCodeHandler.clearExpressPromoCode
                        )
                    }
                }
                // Prompting to add a promo code (final state)
                promoCodeState?.hasShortTermPromoCodes != true -> {
                    // Reached when hasShortTermPromoCodes is false or null and nothing is selected
                    // or being entered.
                    showRedeemOption = true
                }
            }
        }
        // endregion

        // region Total Due Today
        TotalDueRow(
            totalDue = quote.totalDue,
            totalDueLoading = quote.totalDueLoading,
            preDiscountTotal = quote.preDiscountTotal,
            preDiscountTotalLoading = quote.preDiscountTotalLoading,
        )

        // The prompt sits below the total. Tapping it sets enteringCode, so the next composition
        // takes the entry branch, which turns this flag off again.
        if (showRedeemOption) {
            Spacer(modifier = Modifier.height(14.dp))
            NoPromoCodes(
                modifier = Modifier.fillMaxWidth(),
                onClick = { enteringCode = true },
            )
        }
        // endregion
    }
}

/**
 * Long-term breakdown. The price row is labelled monthly or season cost, the service fee is shown
 * as a deposit, and an arrangement fee row is added. Variants have no convenience fees. The promo
 * area uses hasLongTermPromoCodes, has no express code branch and appears only for one-month
 * intervals.
 */
@Composable
fun LongTermPriceBreakdown(
    quote: BookingQuote,
    promoCodeHandler: PromoCodeHandler? = null,
    isOneMonthInterval: Boolean,
    onDepositIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    onArrangementFeeIconClick: () -> Unit,
) {
    val shape = RoundedCornerShape(detailsBorderRadius)

    // Saveable, like the short-term card, so an open entry survives recreation.
    var enteringCode by rememberSaveable { mutableStateOf(false) }
    // Set by the promo branches during composition, then read after the total row.
    var showRedeemOption by rememberSaveable { mutableStateOf(false) }

    val promoCodeState = promoCodeHandler?.promoCodeState

    // The first run after composition keeps the restored value.
    var isFirstPromoStateRun by remember { mutableStateOf(true) }
    // On the first launch after entering composition, only the flag is cleared, so an enteringCode
    // restored by rememberSaveable stays as it was. Every later change of promoCodeState closes
    // the entry. The flag uses plain remember, so it is true again after recreation.
    LaunchedEffect(promoCodeState) {
        if (isFirstPromoStateRun) isFirstPromoStateRun = false else enteringCode = false
    }

    Column(
        modifier = modifier
            .border(1.dp, colorResource(id = R.color.neutralADBFCA), shape)
            .background(Color.White, shape)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // region Header
        Label(
            text = stringResource(id = R.string.price_breakdown_label),
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Divider(
            color = colorResource(id = R.color.primary2DC98A)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // endregion

        // region Amounts
        quote.bookingPrice?.let {
            // The label depends on the interval: one month shows the monthly cost label, any other
            // interval shows the season cost label.
            AmountRow(
                label = stringResource(
                    id = if (isOneMonthInterval) {
                        R.string.monthly_cost_label
                    } else {
                        R.string.season_cost_label
                    }
                ),
                amountText = quote.bookingPrice,
                amountLoading = quote.bookingPriceLoading,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        quote.serviceFee?.let {
            // The quote's service fee is labelled as the deposit. onDepositIconClick is required
            // here, so the info icon is always shown.
            AmountRow(
                label = stringResource(id = R.string.deposit_label),
                amountText = quote.serviceFee,
                amountLoading = quote.serviceFeeLoading,
                preDiscountText = quote.preDiscountServiceFee,
                onInfoIconClick = onDepositIconClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        quote.arrangementFee?.let {
            // The row needs both the formatted text and a positive numeric amount. An amount of
            // 0.0 hides it even when the text is present.
            if (quote.arrangementFeeAmount > 0.0) {
                AmountRow(
                    label = stringResource(id = R.string.arrangement_fee_label),
                    amountText = it,
                    amountLoading = quote.serviceFeeLoading,
                    onInfoIconClick = onArrangementFeeIconClick,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        quote.discountAmount?.let {
            // Same discount row as the short-term card, with an empty format argument when no
            // percentage text exists.
            AmountRow(
                label = stringResource(
                    id = R.string.discount_label,
                    quote.percentageDiscountText ?: "",
                ),
                amountText = quote.discountAmount,
                amountLoading = quote.discountLoading,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // One row per variant, with no convenience fee line. A missing price shows as empty text.
        quote.selectedProductVariants.forEach {
            AmountRow(
                label = it.name,
                amountText = it.price?.formattedValue ?: "",
                amountLoading = false,
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
        // endregion

        Spacer(modifier = Modifier.height(8.dp))

        Divider()

        Spacer(modifier = Modifier.height(12.dp))

        // region Discount Code
        if (promoCodeHandler != null) {
            // For intervals longer than one month, no promo UI is drawn and showRedeemOption keeps
            // whatever value it already holds.
            if (isOneMonthInterval) {
                when {
                    // Entering (or reentering) a promo code
                    enteringCode -> {
                        // Hides the redeem prompt while the entry field is visible.
                        showRedeemOption = false

                        PromoCodeEntry(
                            hasPromoCodes = promoCodeState?.hasLongTermPromoCodes == true,
                            promoCodeEntryErrorFlow = promoCodeHandler.promoCodeEntryErrorFlow,
                            onApplyPromoCode = promoCodeHandler.applyPromoCode,
                            onCancelAddingPromoCode = { enteringCode = false })

                        Spacer(modifier = Modifier.height(12.dp))

                        Divider()

                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    // Selected a voucher from selector
                    promoCodeState?.selectedVoucher != null -> {
                        showRedeemOption = false

                        // Reached only when not entering and a voucher is selected. Adding a new
                        // code opens entry.
                        PromoSelector(
                            code = promoCodeState.selectedVoucher.code,
                            hasError = quote.selectedPromoCodeInvalid,
                            promoCodeErrorMessage = quote.promoCodeErrorMessage,
                            onPromoCodePickerClick = promoCodeHandler.showPromoCodeSelection,
                            onAddNewPromoCodeClick = { enteringCode = true },
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        Divider()

                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    // Prompting to add a promo code (final state)
                    promoCodeState?.hasLongTermPromoCodes != true -> {
                        // Shown when hasLongTermPromoCodes is false or null and no voucher is
                        // selected. With long-term codes available and none selected, no branch
                        // matches.
                        showRedeemOption = true
                    }
                }
            }
        }
        // endregion

        // region Total Due Today
        TotalDueRow(
            totalDue = quote.totalDue,
            totalDueLoading = quote.totalDueLoading,
            preDiscountTotal = quote.preDiscountTotal,
            preDiscountTotalLoading = quote.preDiscountTotalLoading,
        )

        // Tapping the prompt opens code entry on the next composition.
        if (showRedeemOption) {
            Spacer(modifier = Modifier.height(14.dp))
            NoPromoCodes(
                modifier = Modifier.fillMaxWidth(),
                onClick = { enteringCode = true },
            )
        }
        // endregion
    }
}

/**
 * Multi-session breakdown. It shows only the booking price and service fee, with no discount,
 * variant or promo rows. The service fee info icon is always present, because its callback is
 * required.
 */
@Composable
fun MultiSessionPriceBreakdown(
    quote: BookingQuote,
    onServiceFeeIconClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(detailsBorderRadius)

    Column(
        modifier = modifier
            .border(1.dp, colorResource(id = R.color.neutralADBFCA), shape)
            .background(Color.White, shape)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // region Header
        Label(
            text = stringResource(id = R.string.price_breakdown_label),
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Divider(
            color = colorResource(id = R.color.primary2DC98A)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // endregion

        // region Amounts
        quote.bookingPrice?.let {
            AmountRow(
                label = stringResource(id = R.string.booking_price_label),
                amountText = quote.bookingPrice,
                amountLoading = quote.bookingPriceLoading,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        quote.serviceFee?.let {
            AmountRow(
                label = stringResource(id = R.string.service_fee_label),
                amountText = quote.serviceFee,
                amountLoading = quote.serviceFeeLoading,
                onInfoIconClick = onServiceFeeIconClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))
        // endregion

        Divider()
        Spacer(modifier = Modifier.height(12.dp))

        // With preDiscountTotal set to null, neither the struck-through total nor the discount
        // badge can appear.
        TotalDueRow(
            totalDue = quote.totalDue,
            totalDueLoading = quote.totalDueLoading,
            preDiscountTotal = null,
            preDiscountTotalLoading = false,
        )

        // Extra bottom space, needed because this card has no redeem prompt under the total.
        Spacer(modifier = Modifier.height(18.dp))
    }
}

/**
 * Total row. It can show a struck-through pre-discount total, and below it the discount badge, but
 * the badge appears only once that figure has finished loading.
 */
@Composable
fun TotalDueRow(
    totalDue: String,
    totalDueLoading: Boolean,
    preDiscountTotal: String?,
    preDiscountTotalLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all leftover width, which pushes both amounts to the
            // right edge.
            Label(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.total_due_today_label),
                fontWeight = FontWeight.Bold,
            )

            if (preDiscountTotal != null) {
                // The minimum width keeps the skeleton placeholder visible while the pre-discount
                // text is still empty or short.
                Text(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 28.dp)
                        .skeletonLoading(preDiscountTotalLoading),
                    text = preDiscountTotal,
                    style = montBold,
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.LineThrough,
                    color = colorResource(id = R.color.redE6233C),
                )
                Spacer(Modifier.width(12.dp))
            }

            // The 48dp minimum gives the loading skeleton a visible size when totalDue is empty.
            Text(
                modifier = Modifier
                    .defaultMinSize(minWidth = 48.dp)
                    .skeletonLoading(totalDueLoading),
                text = totalDue,
                style = montBold,
                fontSize = 18.sp,
                color = colorResource(id = R.color.primary101921),
            )
        }
        // The badge needs a pre-discount total that is present and no longer loading, so it is not
        // shown over a skeleton.
        if (preDiscountTotal != null && !preDiscountTotalLoading) {
            Spacer(Modifier.height(8.dp))
            DiscountAppliedBadge()
        }
    }
}

/**
 * Shared amount line. The label and optional info icon sit on the left, and an optional
 * struck-through old amount plus the current amount sit on the right.
 */
@Composable
fun AmountRow(
    label: String,
    @ColorRes labelColor: Int = R.color.primary101921,
    amountText: String,
    amountLoading: Boolean,
    modifier: Modifier = Modifier,
    preDiscountText: String? = null,
    onInfoIconClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted inner row takes all width not used by the amounts, so the amounts stay
        // right-aligned whatever the label length.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Label(
                modifier = Modifier.padding(end = 8.dp), text = label, textColor = labelColor
            )

            // The icon is drawn and clickable only when a callback is given. It has no content
            // description.
            if (onInfoIconClick != null) {
                Image(
                    modifier = Modifier.clickable(onClick = onInfoIconClick),
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                )
            }
        }
        // The old amount has no skeleton, so it shows as given even while amountLoading is true.
        if (preDiscountText != null) {
            Text(
                text = preDiscountText,
                color = colorResource(id = R.color.redE6233C),
                style = montBold,
                fontSize = 14.sp,
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.Right,
            )

            Spacer(modifier = Modifier.width(10.dp))
        }

        // The 40dp minimum width keeps the skeleton placeholder visible when amountText is empty,
        // for example a variant with no price.
        Text(
            modifier = Modifier
                .defaultMinSize(minWidth = 40.dp)
                .skeletonLoading(amountLoading),
            text = amountText,
            style = soleilBold,
            fontSize = 15.sp,
            color = colorResource(id = R.color.primary101921),
            textAlign = TextAlign.Right,
        )
    }
}

/**
 * Common label styling: the soleil font family at 14sp, with colour given as a resource id and
 * resolved here.
 */
@Composable
private fun Label(
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes textColor: Int = R.color.primary101921,
    fontWeight: FontWeight? = null
) {
    Text(
        modifier = modifier,
        text = text,
        fontFamily = soleilFamily,
        fontSize = 14.sp,
        color = colorResource(id = textColor),
        fontWeight = fontWeight,
    )
}

/**
 * Tick-icon label shown under the total once a discount applies. The icon has no content
 * description.
 */
@Composable
private fun DiscountAppliedBadge() {
    YpsLabel(
        text = stringResource(id = R.string.discount_applied_label),
        leadingIcon = {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
            )
        },
    )
}

/**
 * Preview of a single AmountRow with no info icon and no pre-discount amount.
 */
@Preview(showBackground = true)
@Composable
fun AmountRowPreview() {
    AmountRow(
        label = "Test Label",
        amountText = "£15:00",
        amountLoading = false
    )
}
