/*
 * Draws a payment tray in Compose: a divider, then an optional summary row with the method's logo,
 * label and price, then a full-width action button whose look depends on the payment method.
 * PaymentTray holds no state; the caller supplies the price, the loading and error flags and the
 * method, and receives taps through three callbacks. A null method shows a skeleton placeholder in
 * the row, and NoPayment and NoneAvailable replace the row with a spacer. PaymentButton picks one
 * button per method, and every button's tap goes back through PaymentTray, which sends
 * NoneAvailable to the add-method callback and every other method to onPaymentButtonClick. While
 * the price is loading or has failed, every button is disabled except the add-card button.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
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
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod.GooglePay
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod.NoPayment
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod.NoneAvailable
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod.PayByCard
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod.PayByCardExpress
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod.PayPal
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * A null method is drawn as a loading state: the row shows a skeleton and PaymentButton draws no
 * button, so neither callback can fire until a method arrives.
 */
@Composable
fun PaymentTray(
    modifier: Modifier = Modifier,
    price: String,
    priceLoading: Boolean,
    hasError: Boolean,
    isEditing: Boolean = false, // Switches the no-payment button to its update label
    method: PaymentMethod?,
    showPaymentOptions: () -> Unit,
    onPaymentButtonClick: (method: PaymentMethod?) -> Unit,
    onAddPaymentMethodClick: () -> Unit
) {
    // The caller's modifier applies only to this outer column, and the white background keeps the
    // tray opaque over whatever sits behind it.
    Column(
        modifier = modifier.background(Color.White),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Divider(
            color = colorResource(R.color.neutralCDD9E1)
        )
        // A null method passes this check, so the row is still drawn, with a skeleton in place of
        // the method; only NoPayment and NoneAvailable get the 20dp spacer, which keeps the gap
        // above the button.
        if (method != NoPayment && method != NoneAvailable) {
            // Tapping the row opens the payment options, but clicks stay off while the method is
            // null so the skeleton cannot be tapped.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 14.dp, bottom = 24.dp)
                    .clickable(
                        enabled = method != null,
                        onClick = showPaymentOptions
                    )
            ) {
                // Taking weight(1F), the skeleton fills the space the icon and selector would use,
                // which keeps PaymentAmount at the right end in both branches.
                if (method == null) {
                    Box(
                        modifier = Modifier.height(48.dp)
                            .padding(end = 12.dp) // Match PaymentAmount
                            .weight(1F)
                            .skeletonLoading(true)
                    )
                } else {
                    // The logo is optional; a method with no logo shows only its label and
                    // chevron.
                    method.logo?.let {
                        PaymentMethodIcon(iconResId = it)
                    }
                    // weight(1F) lets the selector take all width left after the icon and amount,
                    // so the amount stays at the far end.
                    PaymentMethodSelector(
                        method = method,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(1F)
                    )
                }

                // The amount is drawn in both branches, so the price or its skeleton is visible
                // even before the method is known.
                PaymentAmount(
                    price = price,
                    loading = priceLoading,
                    hasError = hasError,
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }
        // enabled depends only on the price state; the add-card button ignores it, and no button
        // is drawn for a null method.
        PaymentButton(
            method = method,
            enabled = !priceLoading && !hasError,
            isEditing = isEditing,
            onClick = {
                if (method is NoneAvailable) {
                    // With no saved method, the tap goes to the add-method flow instead of paying.
                    onAddPaymentMethodClick()
                } else {
                    onPaymentButtonClick(method)
                }
            },
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                .height(48.dp)
        )
    }
}

/**
 * With an error, the text is empty and the skeleton is off, and the 40dp minimum width still keeps
 * the slot. While loading without an error, the skeleton covers the price.
 */
@Composable
private fun PaymentAmount(modifier: Modifier = Modifier, price: String, loading: Boolean, hasError: Boolean) {
    Text(
        text = if (hasError) "" else price,
        modifier = modifier
            .defaultMinSize(minWidth = 40.dp)
            .skeletonLoading(loading && !hasError),
        color = colorResource(R.color.primary101921),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
    )
}

@Composable
private fun PaymentMethodSelector(method: PaymentMethod, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        PaymentMethodLabel(modifier = Modifier.padding(end = 8.dp), method = method)
        Image(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier.requiredSize(14.dp, 8.dp),
        )
    }
}

@Composable
private fun PaymentMethodLabel(modifier: Modifier = Modifier, method: PaymentMethod) {
    // Both card kinds format the card's last4 into the same string. Because this when is an
    // expression with no else branch, a new PaymentMethod subtype stops compilation here until it
    // gets a case.
    val text: String? = when (method) {
        is PayByCard -> stringResource(R.string.payment_card_text, method.card.last4)
        is PayByCardExpress -> stringResource(R.string.payment_card_text, method.card.last4)
        GooglePay -> stringResource(R.string.google_pay_text)
        PayPal -> stringResource(R.string.paypal_text)
        NoPayment -> null
        NoneAvailable -> null
    }
    // For NoPayment and NoneAvailable, the label emits nothing, and the selector shows only its
    // chevron.
    if (text == null) return
    // The formatted string is split on ": ". For example, "Payment: Card 1234" gives "Payment: "
    // in plain text and "Card 1234" in bold with an underline. The layout therefore expects
    // exactly one ": " in the formatted string.
    val parts = stringResource(R.string.payment_text, text).split(": ")
    Text(
        text = buildAnnotatedString {
            append(parts.first() + ": ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                )
            ) {
                append(parts.last())
            }
        },
        modifier = modifier,
        color = colorResource(R.color.primary101921),
        fontSize = 15.sp,
        fontFamily = soleilFamily,
    )
}

/**
 * A 48x26dp logo sits inside a 4dp padding with a thin rounded border, giving the framed icon at
 * the left of the summary row.
 */
@Composable
private fun PaymentMethodIcon(modifier: Modifier = Modifier, @DrawableRes iconResId: Int) {
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = colorResource(R.color.neutralCDD9E1),
                shape = RoundedCornerShape(2.dp),
            )
            .padding(4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(48.dp, 26.dp),
        )
    }
}

@Composable
private fun PaymentButton(
    modifier: Modifier = Modifier,
    method: PaymentMethod?,
    enabled: Boolean,
    isEditing: Boolean,
    onClick: () -> Unit
) {
    // Both card kinds share the pay-by-card button. The else branch covers null and draws nothing,
    // so the tray has no button until a method is set.
    return when (method) {
        is PayByCard, is PayByCardExpress -> PayByCardButton(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick
        )
        NoPayment -> NoPaymentButton(
            modifier = modifier,
            enabled = enabled,
            isEditing = isEditing,
            onClick = onClick
        )
        NoneAvailable -> AddCardButton(
            modifier = modifier,
            onClick = onClick
        )
        GooglePay -> GooglePayButton(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick
        )
        PayPal -> PaypalButton(
            modifier = modifier,
            enabled = enabled,
            onClick = onClick
        )
        else -> Unit
    }
}

/**
 * Uses the shared green card button with the pay label and the tray's enabled state.
 */
@Composable
private fun PayByCardButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    CardButton(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        text = stringResource(R.string.pay_by_card_button_label)
    )
}

/**
 * Passes enabled = true, so this button stays tappable while the price is loading or has failed.
 */
@Composable
private fun AddCardButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    CardButton(
        modifier = modifier,
        enabled = true,
        onClick = onClick,
        text = stringResource(R.string.add_new_payment_button_label)
    )
}

/**
 * All disabled buttons follow the same rule: the background alpha drops to 0.6 and clickable turns
 * off together, so a faded button never takes taps.
 */
@Composable
private fun CardButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.primary2DC98A)
                .copy(alpha = if (enabled) 1F else 0.6F)
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // SrcIn tinting paints the card icon's shape in solid white, whatever colours the
            // drawable holds.
            Image(
                painter = painterResource(R.drawable.ic_card),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White, blendMode = BlendMode.SrcIn)
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 12.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        }
    }
}

/**
 * Uses the same green, the same fade and the same click rule as CardButton, but shows text with no
 * icon.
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
            .background(colorResource(R.color.primary2DC98A)
                .copy(alpha = if (enabled) 1F else 0.6F)
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // isEditing from PaymentTray picks between the two labels; the flag has no effect on
            // any other button.
            val labelRes = if (isEditing) {
                R.string.no_payment_button_update_label
            } else {
                R.string.no_payment_button_label
            }

            Text(
                text = stringResource(labelRes),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        }
    }
}

/**
 * The artwork sits on the dark primary colour. fillMaxSize with 12dp padding and ContentScale.Fit
 * scales the image to fit the 48dp height set by the tray, keeping its aspect ratio.
 */
@Composable
private fun GooglePayButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.primary101921)
                .copy(alpha = if (enabled) 1F else 0.6F)
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.buy_with_googlepay_button),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Shows a "pay with" label next to the full PayPal logo on the yellow background, with the same
 * fade and click rule as the other buttons.
 */
@Composable
private fun PaypalButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.paypalFEC513)
                .copy(alpha = if (enabled) 1F else 0.6F)
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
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
                painter = painterResource(R.drawable.paypal_logo_full),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Each preview uses a fixed price with no loading or error. This one shows the spacer layout with
 * the enabled no-payment button.
 */
@Composable
@Preview
private fun NoPaymentRequiredPreview() {
    PaymentTray(
        price = "£3.00",
        priceLoading = false,
        hasError = false,
        method = NoPayment,
        showPaymentOptions = {},
        onPaymentButtonClick = {},
        onAddPaymentMethodClick = {}
    )
}

/**
 * Shows the spacer layout with the add-card button, which would stay enabled even if the price
 * were loading.
 */
@Composable
@Preview
private fun NoPaymentMethodAvailablePreview() {
    PaymentTray(
        price = "£3.00",
        priceLoading = false,
        hasError = false,
        method = NoneAvailable,
        showPaymentOptions = {},
        onPaymentButtonClick = {},
        onAddPaymentMethodClick = {}
    )
}

/**
 * Shows the full summary row, with the Google Pay logo if it has one, the label, chevron and
 * price, above the Google Pay button.
 */
@Composable
@Preview
private fun GooglePayPreview() {
    PaymentTray(
        price = "£3.00",
        priceLoading = false,
        hasError = false,
        method = GooglePay,
        showPaymentOptions = {},
        onPaymentButtonClick = {},
        onAddPaymentMethodClick = {}
    )
}
