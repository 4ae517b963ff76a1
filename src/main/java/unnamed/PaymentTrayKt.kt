/*
 * Renders the payment area of a screen as a divider, a horizontally scrolling row of
 * payment-method tiles ending in an add-card tile, and a pay button below. The Flow overload of
 * ScrollingPaymentTray collects PaymentViewState and passes its fields to the list overload, which
 * lays out the row and the button. Each tile goes through PaymentMethodItem, which picks a card or
 * wallet tile by the method's type. Tile taps report the tapped method to onPaymentMethodSelected.
 * The pay button calls onPayButtonClick with the selected method, or onAddCardClick when none is
 * selected.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import kotlinx.coroutines.flow.Flow

/**
 * Chooses a tile by type(): CARD goes to CardItem, and GOOGLE_PAY and PAYPAL go to WalletItem.
 */
@Composable
fun PaymentMethodItem(
    size: DpSize = DpSize(100.dp, 56.dp),
    paymentMethod: PaymentMethod,
    isSelected: Boolean,
    onClick: (PaymentMethod) -> Unit,
) {
    when (paymentMethod.type()) {
        PaymentType.CARD -> {
            CardItem(size, paymentMethod, isSelected, onClick)
        }
        PaymentType.GOOGLE_PAY, PaymentType.PAYPAL -> {
            WalletItem(size, paymentMethod, isSelected, onClick)
        }
        // NO_PAYMENT and any other type compose nothing, so such a method shows no tile even
        // though the row still iterates over it.
        PaymentType.NO_PAYMENT -> {
        }
        else -> {
        }
    }
}

/**
 * Sizing example with the default 100x56dp: unselected, the border hugs the 100x56 box. Selected,
 * the box grows to 100x68, and after the 4dp inset the border encloses 92x60.
 */
@Composable
private fun CardItem(
    size: DpSize = DpSize(100.dp, 56.dp),
    method: PaymentMethod,
    isSelected: Boolean,
    onSelect: (PaymentMethod) -> Unit,
) {
    // PaymentColors return color resource ids, which colorResource resolves further down.
    val borderColor = if (isSelected) PaymentColors.selectedBorder() else PaymentColors.unselectedBorder()
    val backgroundColor = if (isSelected) PaymentColors.selectedBackground() else PaymentColors.unselectedBackground()
    val shape = RoundedCornerShape(4.dp)
    // Only PayByCard and PayByCardExpress yield digits. Any other subtype gives null, which hides
    // the label at the bottom of the tile.
    val last4 = when (method) {
        is PaymentMethod.PayByCard -> method.card.last4
        is PaymentMethod.PayByCardExpress -> method.card.cardParams.last4
        else -> null
    }

    // Background and clickable come before the selected-only 4dp padding, so the whole enlarged
    // box is filled and tappable while the border is drawn inset. The final padding then positions
    // the logo and label inside the border.
    Column(
        modifier = Modifier
            .size(size.width, if (isSelected) size.height + 12.dp else size.height)
            .background(colorResource(backgroundColor), shape = shape)
            .clickable { onSelect(method) }
            .let { if (isSelected) it.padding(4.dp) else it }
            .border(2.dp, colorResource(borderColor), shape)
            .padding(
                start = 12.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 4.dp
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the logo whatever height is left after the label and the 4dp spacing.
        // When selected, the extra 2dp padding shrinks the logo slightly inside the larger tile.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .let { if (isSelected) it.padding(2.dp) else it }
        ) {
            // A method with no logo leaves this box empty, but it still takes its weighted space.
            method.getLogo()?.let {
                // Only PayByCard exposes a brand here. For PayByCardExpress this is null, so the
                // Visa check below is false and the plain modifier is used.
                val cardMethod = (method as? PaymentMethod.PayByCard)?.card
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    alignment = Alignment.Center,
                    // Visa logo gets extra padding when not selected.
                    modifier = if (cardMethod?.brand == "visa" && !isSelected) {
                        Modifier
                            .fillMaxSize()
                            .padding(1.dp)
                    } else {
                        Modifier.fillMaxSize()
                    },
                    contentScale = ContentScale.Fit
                )
            }
        }

        // Label is omitted entirely when no digits were found, and the logo box then takes the
        // freed height.
        if (last4 != null) {
            Text(
                text = stringResource(Strings.cardEnding, last4),
                color = colorResource(R.color.payment_method_text),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
            )
        }
    }
}

/**
 * Shares CardItem's sizing, colors and border inset but shows only the logo. With the default
 * size, the content area is 76dp wide in both states. Unselected, 100 − 2×8 − 2×4 gives 76 by 56 −
 * 16 = 40. Selected, 100 − 8 − 16 gives 76 by 68 − 8 − 16 = 44. The extra horizontal padding keeps
 * the logo width steady while its height grows.
 */
@Composable
private fun WalletItem(
    size: DpSize = DpSize(100.dp, 56.dp),
    paymentMethod: PaymentMethod,
    isSelected: Boolean,
    onSelect: (PaymentMethod) -> Unit,
) {

    val borderColor = if (isSelected) PaymentColors.selectedBorder() else PaymentColors.unselectedBorder()
    val backgroundColor = if (isSelected) PaymentColors.selectedBackground() else PaymentColors.unselectedBackground()
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = Modifier
            .size(size.width, if (isSelected) size.height + 12.dp else size.height)
            .background(colorResource(backgroundColor), shape = shape)
            .clickable { onSelect(paymentMethod) }
            .let { if (isSelected) it.padding(4.dp) else it }
            .border(2.dp, colorResource(borderColor), shape)
            .padding(
                start = 8.dp,
                top = 8.dp,
                end = 8.dp,
                bottom = 8.dp
            )
            .let { if (!isSelected) it.padding(horizontal = 4.dp) else it }
    ) {
        // Without a logo the tile is just an empty bordered box.
        paymentMethod.getLogo()?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                alignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Always drawn in unselected colors and never grows, so it stays at the base tile height.
 * showLargeIcon switches both the artwork and the label text.
 */
@Composable
private fun AddNewCardItem(
    size: DpSize = DpSize(100.dp, 56.dp),
    showLargeIcon: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    val backgroundColor = colorResource(PaymentColors.unselectedBackground())
    val foregroundColor = colorResource(R.color.payment_method_text)
    val borderColor = colorResource(PaymentColors.unselectedBorder())

    // Top padding is zero so the icon or image can use the full upper part of the tile.
    Column(
        modifier = Modifier
            .size(size.width, size.height)
            .background(backgroundColor, shape = shape)
            .clickable { onClick() }
            .border(2.dp, borderColor, shape)
            .padding(
                start = 8.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 4.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The large image takes the weighted height, and its label reads from Strings.addCard.
        if (showLargeIcon) {
            Image(
                painter = painterResource(R.drawable.ic_add_card_large),
                contentDescription = null,
                modifier = Modifier.weight(1f),
                contentScale = ContentScale.Fit,
            )
        } else {
            // The small icon is tinted with the text color and pushed down 4dp. Its label reads
            // from Strings.addNewCard.
            Icon(
                painter = painterResource(R.drawable.ic_add_card),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .weight(1f),
                tint = foregroundColor,
            )
        }

        Text(
            text = stringResource(if (showLargeIcon) Strings.addCard else Strings.addNewCard),
            color = foregroundColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
        )
    }
}

/**
 * While the collected state reports isCardsLoading, nothing is composed: no divider, row or
 * button. The caller's separate isCardsLoading argument is forwarded unchanged to drive the
 * add-card tile and the button.
 */
@Composable
fun ScrollingPaymentTray(
    modifier: Modifier = Modifier,
    paymentFlow: Flow<PaymentViewState>,
    isCardsLoading: Boolean,
    isLocked: Boolean,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onPayButtonClick: (PaymentMethod) -> Unit,
    onAddCardClick: () -> Unit,
) {
    // Holds a default PaymentViewState until the flow first emits, and recomposes on each later
    // emission.
    val paymentMethodsState: PaymentViewState by paymentFlow.collectAsState(PaymentViewState())

    if (!paymentMethodsState.isCardsLoading) {
        ScrollingPaymentTray(
            modifier = modifier,
            paymentMethods = paymentMethodsState.paymentMethods,
            selectedMethod = paymentMethodsState.selectedMethod,
            priceLoading = paymentMethodsState.isPriceLoading,
            hasError = paymentMethodsState.hasError,
            isCardsLoading = isCardsLoading,
            isLocked = isLocked,
            onPaymentMethodSelected = onPaymentMethodSelected,
            onPayButtonClick = onPayButtonClick,
            onAddCardClick = onAddCardClick,
        )
    }
}

/**
 * Stateless layout that gets everything through its parameters, so the Flow overload or another
 * caller owns the data.
 */
@Composable
fun ScrollingPaymentTray(
    modifier: Modifier = Modifier,
    paymentMethods: List<PaymentMethod>,
    selectedMethod: PaymentMethod?,
    isCardsLoading: Boolean,
    priceLoading: Boolean,
    hasError: Boolean,
    isLocked: Boolean,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onPayButtonClick: (PaymentMethod) -> Unit,
    onAddCardClick: () -> Unit,
) {
    // scrollHeight of 56 + 12 = 68dp matches a selected tile's enlarged height, so the row can
    // hold it. spaceDiff of 20dp is reused for the row's leading padding, its trailing spacer and
    // the button's side padding, so their edges line up.
    val methodSize = DpSize(100.dp, 56.dp)
    val scrollHeight = methodSize.height + 12.dp
    val spaceDiff = 20.dp

    Column(modifier = modifier.background(Color.White)) {
        Divider(color = colorResource(R.color.payment_divider))

        // With an empty list the spacer, the row and even the add-card tile are skipped. Only the
        // divider and the pay button remain.
        if (paymentMethods.isNotEmpty()) {
            Spacer(modifier = Modifier.height(20.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The list state is also read below through canScrollForward to decide whether to
                // show the scroll hint.
                val paymentMethodState = rememberLazyListState()
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scrollHeight),
                    state = paymentMethodState,
                    contentPadding = PaddingValues(start = spaceDiff),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A tile counts as selected by equality with selectedMethod. The click lambda
                    // reports the row's own item rather than the value handed back by
                    // PaymentMethodItem.
                    items(paymentMethods) { item ->
                        PaymentMethodItem(
                            methodSize,
                            item,
                            item == selectedMethod,
                            { onPaymentMethodSelected(item) }
                        )
                    }

                    // The trailing 20dp spacer lives inside the last item, so the gap after the
                    // add-card tile equals the leading content padding rather than the 16dp item
                    // spacing.
                    item {
                        // isCardsLoading is passed as showLargeIcon, so the large add-card variant
                        // appears while cards load.
                        AddNewCardItem(methodSize, isCardsLoading, onAddCardClick)
                        Spacer(Modifier.width(spaceDiff))
                    }
                }

                // Shadow arc and chevron hinting that the row scrolls further.
                if (paymentMethodState.canScrollForward) {
                    // The canvas is 68x68dp, aligned to the end and shifted right by 34dp, so half
                    // of it extends past the box edge. The arc from 90° sweeping 180° is the left
                    // half of the circle, which is exactly the half left inside the box, drawn at
                    // 20% alpha.
                    val arrowColor = colorResource(R.color.payment_scroll_hint)
                    Canvas(
                        modifier = Modifier
                            .size(scrollHeight, scrollHeight)
                            .offset(x = scrollHeight / 2)
                            .align(Alignment.CenterEnd),
                        onDraw = {
                            drawArc(
                                color = arrowColor,
                                startAngle = 90f,
                                sweepAngle = 180f,
                                useCenter = false,
                                topLeft = Offset.Zero,
                                alpha = 0.2f,
                            )
                        })
                    // The 24dp chevron sits at the same end alignment, inside the faint
                    // semicircle.
                    Image(
                        painterResource(R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .background(Color.Transparent, RoundedCornerShape(4.dp))
                            .size(24.dp)
                            .align(Alignment.CenterEnd)
                    )
                }
            }
        }

        // Always shown, even when the row is hidden. It is disabled while the price loads or after
        // an error. PaymentMethod.NoneAvailable stands in when nothing is selected.
        PaymentButton(
            modifier = Modifier
                .padding(horizontal = spaceDiff, vertical = 20.dp)
                .height(52.dp),
            paymentMethod = selectedMethod ?: PaymentMethod.NoneAvailable,
            enabled = !priceLoading && !hasError,
            isLocked = isLocked,
            isCardsLoading = isCardsLoading,
        ) {
            // With no selection, the button routes to adding a card instead of paying.
            if (selectedMethod != null) {
                onPayButtonClick(selectedMethod)
            } else {
                onAddCardClick()
            }
        }
    }
}
