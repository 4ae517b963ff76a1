/*
 * Renders a purchased ride extra as a rounded, bordered card for the booking details screen.
 * PurchasedUberRideCard reads a PurchasedUberProductData and lays out a header, then a padded
 * column of label and value rows separated by grey dividers, a driver row, optional product links,
 * instructions, and finally either a refund row or a cancel button. The caller owns both actions:
 * the card passes taps up through onCallDriver and onCancelExtraClick and keeps no state of its
 * own. The private helpers are used by the card, and the previews feed it mock data.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.R as CoreR
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ParkGoHeader
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.UberInstructions
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.mockData.MockProductLinks
import com.welrivex.yourparkingspace.mockData.MockUberData
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lays out the driver label on the left and the photo, name and optional call action at the right
 * edge; a null imageUrl leaves out the photo and showCallOption false leaves out the call action.
 */
@Composable
fun UberDriverRow(
    name: String,
    imageUrl: String?,
    showCallOption: Boolean,
    onCallDriver: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.purchased_uber_ride_driver_label),
            color = colorResource(CoreR.color.primary101921),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = soleilFamily,
        )
        // weight(1f) gives this spacer all the row width left over, which pushes the driver block
        // against the right edge however short the label is.
        Spacer(modifier = Modifier
            .width(16.dp)
            .weight(1f))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (imageUrl != null) {
                // Shows the driver photo at 80dp, clipped to a circle.
                YpsAsyncImage(
                    imageUrl = imageUrl,
                    modifier = Modifier
                        .size(80.dp)
                        .clip(
                            CircleShape
                        ), contentScale = ContentScale.Fit
                )
            }
            Column(
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = name,
                    color = colorResource(CoreR.color.primary101921),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = soleilFamily,
                )
                // The 4dp spacer sits inside this branch, so when the call option is hidden the
                // name has no trailing gap.
                if (showCallOption) {
                    Spacer(Modifier.height(4.dp))
                    CallDriverOption(
                        onCallDriver
                    )
                }
            }
        }
    }
}

/**
 * uberPurchasedVariantId is not shown on the card; it is only passed back through
 * onCancelExtraClick so the caller knows which extra to cancel. refundedAt defaults to null, which
 * means the extra has not been refunded.
 */
@Composable
fun PurchasedUberRideCard(
    modifier: Modifier = Modifier,
    uberPurchasedVariantId: Int,
    purchasedUberProductData: PurchasedProductData.PurchasedUberProductData,
    priceText: String,
    cancellable: Boolean,
    locale: Locale,
    productLinks: List<ProductLink>,
    refundedAt: Date? = null,
    onCallDriver: () -> Unit,
    onCancelExtraClick: (uberId: Int, message: String) -> Unit,
) {
    // The same radius is passed to ParkGoHeader so the header's top corners match the card's
    // rounded outline.
    val cornerRadius = 3.dp
    val shape = RoundedCornerShape(cornerRadius)

    // The formatter is built again on each recomposition with the caller's locale. It gives a
    // two-digit day, abbreviated month name, four-digit year and 24-hour time, so month names
    // follow the locale.
    val dateFormat = SimpleDateFormat("dd MMM yyyy, HH:mm", locale)

    // Background and border use the same shape, so the white fill and the 1dp outline both follow
    // the rounded corners.
    Column(
        modifier = modifier
            .background(
                color = colorResource(CoreR.color.white),
                shape = shape
            )
            .border(
                width = 1.dp,
                color = colorResource(CoreR.color.neutral8AA4B3),
                shape = shape
            )
    ) {
        ParkGoHeader(
            roundedCornerRadius = cornerRadius,
            priceText = priceText,
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            UberDetailRow(R.string.purchased_uber_ride_phone_label, purchasedUberProductData.phoneNumber)
            GreyDivider()
            UberDetailRow(
                R.string.purchased_uber_ride_pick_up_label,
                dateFormat.format(purchasedUberProductData.pickUpTime)
            )
            // A null address gives an empty value, but the label row is still drawn.
            UberDetailRow(
                R.string.purchased_uber_ride_pick_up_location_label,
                purchasedUberProductData.pickUp.address ?: ""
            )
            GreyDivider()
            UberDetailRow(
                R.string.purchased_uber_ride_drop_off_location_label,
                purchasedUberProductData.dropOff.address ?: ""
            )
            GreyDivider()
            // Until a driver with a vehicle is known, the value shows the pending status text
            // instead.
            UberDetailRow(
                R.string.purchased_uber_ride_vehicle_label,
                purchasedUberProductData.driver?.vehicle?.fullText
                    ?: stringResource(CoreR.string.purchased_uber_ride_status_pending)
            )
            UberDetailRow(
                R.string.purchased_uber_ride_vehicle_type_label,
                purchasedUberProductData.product.name
            )
            GreyDivider()
            // A null status, or one with no text resource, leaves the value empty.
            UberDetailRow(
                R.string.purchased_uber_ride_status_label,
                purchasedUberProductData.status?.textRes?.let { stringResource(it) } ?: ""
            )
            GreyDivider()
            // The name falls back to the pending text when there is no driver. The call option is
            // offered only while the ride is active or completed.
            UberDriverRow(
                purchasedUberProductData.driver?.name
                    ?: stringResource(CoreR.string.purchased_uber_ride_status_pending),
                purchasedUberProductData.driver?.imageUrl,
                purchasedUberProductData.isActive() || purchasedUberProductData.isCompleted(),
                onCallDriver,
            )
            GreyDivider()
            // The links row and its trailing divider are added together, so an empty list leaves
            // no extra divider.
            if (productLinks.isNotEmpty()) {
                ProductLinksRow(
                    R.string.purchased_uber_ride_links_label,
                    productLinks
                )
                GreyDivider()
            }
            UberInstructions(stringArrayResource(R.array.purchased_uber_ride_instructions).toList())
            // A refund date takes precedence: when refundedAt is set, the cancel button is left
            // out even if cancellable is true. When the ride is neither refunded nor cancellable,
            // nothing follows the instructions.
            if (refundedAt != null) {
                GreyDivider()
                RefundedRow(
                    refundedAt = refundedAt,
                    locale = locale,
                )
            } else if (cancellable) {
                // The confirm text is resolved here in composable scope and captured by the click
                // lambda, because stringResource cannot be called from inside onClick, which runs
                // outside composition.
                val cancelMessage = stringResource(R.string.purchased_uber_ride_cancel_confirm_message)
                GreyDivider()
                CancelRideButton(
                    enabled = cancellable,
                    onClick = {
                        onCancelExtraClick(uberPurchasedVariantId,
                            cancelMessage)
                    }
                )
            }
        }
    }
}

/**
 * clickable comes before padding in the chain, so the vertical padding is part of the tap target.
 */
@Composable
private fun CallDriverOption(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        YpsIcon(
            iconId = R.drawable.ic_call_24dp,
            size = 18.dp,
            tint = colorResource(CoreR.color.primary2DC98A)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.purchased_uber_ride_call_driver_option_text),
            color = colorResource(CoreR.color.primary2DC98A),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            maxLines = 1
        )
    }
}

/**
 * Puts the label at the start and the bold, end-aligned value at the end, pushed apart by
 * SpaceBetween. Multi-line values wrap with a 26sp line height. The default Top alignment keeps
 * the label level with the value's first line.
 */
@Composable
private fun UberDetailRow(@StringRes labelRes: Int, valueText: String, verticalAlignment: Alignment.Vertical = Alignment.Top) {
    val labelStyle = TextStyle(
        color = colorResource(CoreR.color.primary101921),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = soleilFamily
    )
    val valueStyle = TextStyle(
        color = colorResource(CoreR.color.primary101921),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
        textAlign = TextAlign.End,
        lineHeight = 26.sp
    )
    // The 12dp vertical padding matches UberDriverRow, so the spacing stays even between dividers.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = verticalAlignment
    ) {
        Text(text = stringResource(labelRes), style = labelStyle)
        Text(text = valueText, style = valueStyle)
    }
}

/**
 * Wraps ManageExtraButton and dims the label colour when the button is disabled.
 */
@Composable
private fun CancelRideButton(enabled: Boolean, onClick: () -> Unit) {
    ManageExtraButton(
        textRes = R.string.purchased_uber_ride_cancel_button_label,
        textColorRes = if (enabled) CoreR.color.neutral4A697C else CoreR.color.neutralADBFCA,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Shows the cancellable state: with no refund date, the cancel button appears at the bottom.
 */
@Preview
@Composable
fun PurchasedUberRideCardPreview() {
    PurchasedUberRideCard(
        purchasedUberProductData = MockUberData(),
        priceText = "£8.37",
        cancellable = true,
        locale = Locale.UK,
        productLinks = MockProductLinks(3),
        onCallDriver = {},
        onCancelExtraClick = { _, _ -> },
        uberPurchasedVariantId = 1
    )
}

/**
 * refundedAt is set, so the refund row replaces the cancel button even though cancellable is true.
 */
@Preview
@Composable
fun PurchasedUberRideCardRefundedPreview() {
    PurchasedUberRideCard(
        purchasedUberProductData = MockUberData(),
        priceText = "£8.37",
        cancellable = true,
        locale = Locale.UK,
        refundedAt = Date(),
        productLinks = MockProductLinks(3),
        onCallDriver = {},
        onCancelExtraClick = { _, _ -> },
        uberPurchasedVariantId = 1
    )
}

/**
 * Uses a multi-line address to show how long values wrap and stay end-aligned beside a top-aligned
 * label.
 */
@Preview
@Composable
fun UberDetailRowPreview() {
    UberDetailRow(R.string.purchased_uber_ride_drop_off_location_label, "1 Heathrow T2 Arrivals\nHounslow\nTW6 1EW")
}
