/*
 * Draws the checkout payment tray: a divider, an optional row with the chosen payment method and
 * the price, and a pay button styled for that method. The Flow-based overload collects
 * PaymentViewState and passes its fields to the stateless overload, which builds the layout. That
 * overload hides the method row for NoPayment and NoneAvailable and shows a skeleton in it while
 * the method is null. A button tap goes to onAddPaymentMethodClick for NoneAvailable and to
 * onPaymentButtonClick otherwise. PaymentButton picks a private button composable per method, and
 * PaymentMethodLabel formats the method text with a bold, underlined part.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.app.presentation.common.views.PaymentViewState
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import kotlinx.coroutines.flow.Flow

/**
 * Stateful entry point: it turns the view-state flow into the plain parameters of the overload
 * below, so callers can pass a flow while previews pass literal values.
 */
@Composable
fun PaymentTray(
    modifier: Modifier = Modifier,
    paymentFlow: Flow<PaymentViewState>,
    showPaymentOptions: () -> Unit,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onAddPaymentMethodClick: () -> Unit
) {
    // The initial value is used until the flow first emits, so the first frame shows whatever a
    // default PaymentViewState holds; each later emission recomposes the tray with the new fields.
    val state = paymentFlow.collectAsState(PaymentViewState())

    PaymentTray(
        modifier = modifier,
        price = state.value.price,
        priceLoading = state.value.priceLoading,
        hasError = state.value.hasError,
        isEditing = state.value.isEditing,
        method = state.value.method,
        showPaymentOptions = showPaymentOptions,
        onPaymentButtonClick = onPaymentButtonClick,
        onAddPaymentMethodClick = onAddPaymentMethodClick,
    )
}

/**
 * Stateless layout. A null method is drawn as a loading state: a skeleton where the label would
 * be, a row that cannot be tapped, and no pay button.
 */
@Composable
fun PaymentTray(
    modifier: Modifier = Modifier,
    price: String,
    priceLoading: Boolean,
    hasError: Boolean,
    isEditing: Boolean = false,
    method: PaymentMethod?,
    showPaymentOptions: () -> Unit,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onAddPaymentMethodClick: () -> Unit
) {
    Column(
        modifier = modifier
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(color = colorResource(R.color.neutralCDD9E1))

        // Null passes this check, so the row is still drawn while the method is unknown; only the
        // two "no method to show" cases drop it.
        if (method != PaymentMethod.NoPayment && method != PaymentMethod.NoneAvailable) {
            // The row opens the payment options only once a method is known, because clickable is
            // disabled while method is null.
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 24.dp)
                    .clickable(
                        enabled = method != null,
                        onClick = showPaymentOptions
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (method != null) {
                    // getLogo may return null, and then no icon is drawn and the selector starts
                    // at the row's leading edge.
                    method.getLogo()?.let { icon ->
                        PaymentMethodIcon(iconResId = icon)
                    }

                    // weight(1f) lets the label take the leftover width, so PaymentAmount stays at
                    // the row's trailing end however long the label is.
                    PaymentMethodSelector(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(1f),
                        method = method,
                    )
                } else {
                    // Placeholder with the same weight(1f) as the selector, so the price keeps its
                    // position while the method loads.
                    Box(
                        modifier = Modifier
                            .height(48.dp)
                            .padding(end = 12.dp)
                            .weight(1f)
                            .skeletonLoading(true)
                    )
                }

                // The price is shown whether or not the method has loaded yet.
                PaymentAmount(
                    modifier = Modifier.padding(start = 12.dp),
                    price = price,
                    loading = priceLoading,
                    hasError = hasError
                )
            }
        } else {
            // Keeps a gap between the divider and the button when the method row is hidden.
            Spacer(modifier = Modifier.height(20.dp))
        }

        // The button is disabled while the price loads or after an error, except AddCardButton,
        // which ignores this flag.
        PaymentButton(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                .height(48.dp),
            method = method,
            enabled = !priceLoading && !hasError,
            isEditing = isEditing,
            onClick = {
                if (method is PaymentMethod.NoneAvailable) {
                    // NoneAvailable has no method to pay with, so the tap goes to the add-payment
                    // flow instead.
                    onAddPaymentMethodClick()
                } else {
                    // method is non-null here: PaymentButton draws no button for null, so this
                    // lambda cannot be reached in that case.
                    onPaymentButtonClick(method!!)
                }
            }
        )
    }
}

/**
 * Draws a method logo at a fixed 48x26 dp inside a thin bordered frame. It has no content
 * description, so accessibility services skip the image.
 */
@Composable
private fun PaymentMethodIcon(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int
) {
    Box(
        modifier = modifier
            .border(1.dp, colorResource(R.color.neutralCDD9E1), RoundedCornerShape(2.dp))
            .padding(4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(width = 48.dp, height = 26.dp)
        )
    }
}

/**
 * Shared full-width green button with a white card icon and label, used for both paying by card
 * and adding a card.
 */
@Composable
private fun CardButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    // Disabled buttons keep their colour at 60% alpha, for example a fully opaque green drops to
    // alpha 0.6, and clickable is switched off to match.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.primary2DC98A)
                    .copy(alpha = if (enabled) 1f else 0.6f)
            )
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_card),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White),
            )

            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = text,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        }
    }
}

/**
 * Dark button that scales the Google Pay artwork to fit inside 12 dp padding; the image supplies
 * the only visible text.
 */
@Composable
private fun GooglePayButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.primary101921)
                    .copy(alpha = if (enabled) 1f else 0.6f)
            )
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.buy_with_googlepay_button),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Shown when no payment is needed: the button confirms without choosing a method.
 */
@Composable
private fun NoPaymentButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    isEditing: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.primary2DC98A)
                    .copy(alpha = if (enabled) 1f else 0.6f)
            )
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // While editing, the label switches to the update wording; otherwise the normal
            // confirm wording is used.
            Text(
                text = stringResource(
                    if (isEditing) R.string.no_payment_button_update_label else R.string.no_payment_button_label
                ),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        }
    }
}

/**
 * Yellow button that draws the "pay with" text followed by the full PayPal logo, with the text in
 * the dark primary colour, not white.
 */
@Composable
private fun PaypalButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.paypalFEC513)
                    .copy(alpha = if (enabled) 1f else 0.6f)
            )
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(R.string.pay_with_text),
                modifier = Modifier.padding(end = 8.dp),
                color = colorResource(R.color.primary101921),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )

            Image(
                painter = painterResource(id = R.drawable.paypal_logo_full),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Label plus chevron; the tap is handled by the enclosing row in PaymentTray, not here.
 */
@Composable
private fun PaymentMethodSelector(
    modifier: Modifier = Modifier,
    method: PaymentMethod
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        PaymentMethodLabel(
            modifier = Modifier.padding(end = 8.dp),
            method = method
        )
        // requiredSize keeps the chevron at 14x8 dp even if the parent's constraints are tighter.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier.requiredSize(width = 14.dp, height = 8.dp)
        )
    }
}

/**
 * Price text with a 40 dp minimum width, so the skeleton has a visible size even while the price
 * string is empty.
 */
@Composable
private fun PaymentAmount(
    modifier: Modifier = Modifier,
    price: String,
    loading: Boolean,
    hasError: Boolean
) {
    // The skeleton shows only while loading and not in error. On error the text is blanked, so a
    // stale price is never shown next to a disabled button.
    Text(
        modifier = modifier
            .defaultMinSize(minWidth = 40.dp)
            .skeletonLoading(loading && !hasError),
        text = if (!hasError) price else "",
        color = colorResource(R.color.primary101921),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily
    )
}

@Composable
private fun PaymentMethodLabel(
    modifier: Modifier = Modifier,
    method: PaymentMethod
) {
    // NoPayment and NoneAvailable have no label, so the composable returns without drawing.
    // PaymentTray already filters those two cases out before calling this.
    val methodText = when (method) {
        PaymentMethod.GooglePay -> stringResource(R.string.google_pay_text)
        PaymentMethod.PayPal -> stringResource(R.string.paypal_text)
        is PaymentMethod.PayByCard -> stringResource(
            R.string.payment_card_text,
            method.card.last4
        )
        is PaymentMethod.PayByCardExpress -> stringResource(
            R.string.payment_card_text,
            method.card.cardParams.last4
        )
        PaymentMethod.NoPayment -> null
        PaymentMethod.NoneAvailable -> null
    } ?: return

    // The formatted string is split on ": " so the part after it can be styled. For example, "Pay
    // with: Visa 4242" becomes a plain "Pay with: " and a bold "Visa 4242". With no separator both
    // parts are the whole string, and with several separators any middle parts are dropped.
    val textSplit = stringResource(R.string.payment_text, methodText).split(": ")

    Text(
        modifier = modifier,
        text = buildAnnotatedString {
            // The separator is appended again because split removes it.
            append(textSplit.first() + ": ")

            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(textSplit.last())
            }
        },
        color = colorResource(R.color.primary101921),
        fontSize = 15.sp,
        fontFamily = soleilFamily
    )
}

/**
 * Chooses the button for the method. PaymentMethodLabel treats the six cases as exhaustive, so the
 * else branch only matches null, and no button is drawn while the method is loading.
 */
@Composable
private fun PaymentButton(
    modifier: Modifier = Modifier,
    method: PaymentMethod?,
    enabled: Boolean,
    isEditing: Boolean,
    onClick: () -> Unit,
) {
    when (method) {
        PaymentMethod.GooglePay -> GooglePayButton(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick,
        )

        PaymentMethod.NoPayment -> NoPaymentButton(
            modifier = modifier,
            enabled = enabled,
            isEditing = isEditing,
            onClick = onClick,
        )

        // enabled is not passed here, so adding a card stays possible while the price is loading
        // or has failed.
        PaymentMethod.NoneAvailable -> AddCardButton(
            modifier = modifier,
            onClick = onClick,
        )

        PaymentMethod.PayPal -> PaypalButton(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick,
        )

        is PaymentMethod.PayByCard -> PayByCardButton(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick,
        )

        is PaymentMethod.PayByCardExpress -> PayByCardButton(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick,
        )

        else -> { /* Do Nothing */ }
    }
}

/**
 * Card payment, used for both PayByCard and PayByCardExpress, follows the tray's enabled state.
 */
@Composable
private fun PayByCardButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    CardButton(
        modifier = modifier,
        enabled = enabled,
        text = stringResource(R.string.pay_by_card_button_label),
        onClick = onClick,
    )
}

/**
 * Always enabled, so adding a method does not depend on price loading or errors.
 */
@Composable
private fun AddCardButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    CardButton(
        modifier = modifier,
        enabled = true,
        text = stringResource(R.string.add_new_payment_button_label),
        onClick = onClick,
    )
}

/**
 * Previews call the stateless overload with fixed values, so each button variant can be viewed
 * without a flow.
 */
@Preview(showBackground = true)
@Composable
private fun NoPaymentMethodAvailablePreview() {
    PaymentTray(
        price = "£3.00",
        priceLoading = false,
        hasError = false,
        method = PaymentMethod.NoneAvailable,
        showPaymentOptions = {},
        onPaymentButtonClick = {},
        onAddPaymentMethodClick = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun NoPaymentRequiredPreview() {
    PaymentTray(
        price = "£3.00",
        priceLoading = false,
        hasError = false,
        method = PaymentMethod.NoPayment,
        showPaymentOptions = {},
        onPaymentButtonClick = {},
        onAddPaymentMethodClick = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun GooglePayPreview() {
    PaymentTray(
        price = "£3.00",
        priceLoading = false,
        hasError = false,
        method = PaymentMethod.GooglePay,
        showPaymentOptions = {},
        onPaymentButtonClick = {},
        onAddPaymentMethodClick = {},
    )
}
