/*
 * Renders the card for one purchased extra on a booking. It shows a header row with an icon, the
 * variant name and the price, then an optional section of product links, then either a refunded
 * row or the cancel and edit actions. Both callbacks hand the purchasedVariantId back to the
 * caller. The cancel callback also passes a confirmation message resolved from string resources,
 * so the caller can show its alert without looking the text up. CancelExtraButton only maps the
 * cancellable flag onto ManageExtraButton's colour and enabled state.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.R as AppR
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.mockData.MockProductLinks
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.icons.YpsExtrasIcon
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import java.util.Date
import java.util.Locale

/**
 * refundedAt chooses the bottom of the card. When it is non-null, RefundedRow is shown, formatted
 * with locale (UK by default), and there is neither a cancel nor an edit action. When it is null,
 * the cancel button always appears, followed by the edit button when editable is true.
 */
@Composable
internal fun PurchasedProductCard(
    modifier: Modifier = Modifier,
    purchasedVariantId: Int,
    priceText: String,
    variantName: String,
    cancellable: Boolean,
    productLinks: List<ProductLink>,
    refundedAt: Date? = null,
    locale: Locale = Locale.UK,
    iconImageUrl: String? = null,
    onCancelExtraClick: (purchasedVariantId: Int, alertMessage: String) -> Unit,
    editable: Boolean = false,
    onEditExtraClick: (purchasedVariantId: Int) -> Unit = {},
) {

    val shape = RoundedCornerShape(3.dp)

    val variantNameTextStyle = TextStyle(
        color = colorResource(R.color.primary101921),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily
    )

    val priceTextStyle = TextStyle(
        color = colorResource(R.color.neutral003E52),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily
    )

    // The caller's modifier is applied first, then background, border and padding in that order.
    // The 16dp horizontal padding therefore insets the content inside the border, while the border
    // itself spans the full width.
    Column(
        modifier = modifier
            .background(Color.White)
            .border(width = 1.dp, color = colorResource(id = R.color.neutral8AA4B3), shape = shape)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Without an image URL the generic extras icon is shown
            if (iconImageUrl != null) {
                YpsAsyncImage(
                    imageUrl = iconImageUrl,
                    modifier = Modifier.size(24.dp)
                )
            } else {
                YpsExtrasIcon(iconSize = 24.dp)
            }

            Spacer(Modifier.width(8.dp))

            // weight(1f) gives the name column all the width left over after the icon, the spacers
            // and the price. A long variant name wraps inside this column instead of pushing the
            // price off the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = variantName,
                    style = variantNameTextStyle,
                )
            }

            Spacer(Modifier.width(8.dp))

            Text(
                text = priceText,
                style = priceTextStyle,
            )
        }

        GreyDivider()

        // An empty link list adds nothing: neither the links row nor its trailing divider is
        // shown.
        if (productLinks.isNotEmpty()) {
            ProductLinksRow(
                labelRes = AppR.string.purchased_uber_ride_links_label,
                links = productLinks,
            )

            GreyDivider()
        }

        if (refundedAt != null) {
            RefundedRow(
                refundedAt = refundedAt,
                locale = locale,
            )
        } else {
            // The message is resolved here during composition because the onClick lambda below is
            // not composable. The resolved text is captured and passed to onCancelExtraClick
            // together with the id.
            val confirmCancelExtraAlertMessage = stringResource(
                id = AppR.string.purchased_extra_cancel_confirm_message,
            )

            // The cancel button is shown even when the extra cannot be cancelled; in that case it
            // only appears greyed and disabled.
            CancelExtraButton(
                cancellable = cancellable,
                onClick = {
                    onCancelExtraClick(
                        purchasedVariantId,
                        confirmCancelExtraAlertMessage
                    )
                }
            )

            // An editable extra (a fast track's or lounge's details) opens its edit screen.
            if (editable) {
                // This divider separates the cancel and edit buttons, so it is drawn only when the
                // edit button is.
                GreyDivider()
                ManageExtraButton(
                    modifier = Modifier.fillMaxWidth(),
                    textRes = AppR.string.add_extras_edit_button_label,
                    textColorRes = R.color.neutral4A697C,
                    enabled = true,
                    onClick = { onEditExtraClick(purchasedVariantId) },
                )
            }
        }
    }
}

/**
 * With cancellable = false, the button gets the neutralADBFCA text colour and enabled = false.
 * With cancellable = true, it gets neutral4A697C and enabled = true. In both cases the same label
 * and onClick are passed through.
 */
@Composable
private fun CancelExtraButton(
    cancellable: Boolean,
    onClick: () -> Unit,
) {
    ManageExtraButton(
        modifier = Modifier.fillMaxWidth(),
        textRes = AppR.string.purchased_extra_cancel_button_label,
        textColorRes = if (cancellable) R.color.neutral4A697C else R.color.neutralADBFCA,
        enabled = cancellable,
        onClick = onClick,
    )
}

/**
 * The preview uses three mock links and leaves refundedAt null, so the links section and the
 * cancel branch render. editable stays at its default of false, so no edit button appears.
 */
@Composable
fun PurchasedProductCardPreview() {

    PurchasedProductCard(
        purchasedVariantId = 1,
        priceText = "£21.45",
        variantName = "Booking expiry SMS (15 minutes before end)",
        cancellable = true,
        productLinks = MockProductLinks(quantity = 3),
        onCancelExtraClick = { _, _ -> },
    )
}
