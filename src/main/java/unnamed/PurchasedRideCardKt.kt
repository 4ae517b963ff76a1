/*
 * Renders the card for a purchased ride: a header with price and status, labelled detail rows, a
 * driver row, optional product links, instructions, an optional track-ride button, and a footer
 * that depends on refund and cancellation state. PurchasedUberRideCard reads everything from
 * PurchasedUberProductData and its flags and holds no state of its own. User actions leave through
 * the callbacks it receives. The private helpers wrap shared components so every row gets the same
 * spacing and styling.
 */
package unnamed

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedUberProductData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tappable row with a phone icon and a label for calling the driver. Because clickable comes
 * before padding, the 4dp vertical padding is part of the tap area.
 */
@Composable
private fun CallDriverOption(onCallDriver: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onCallDriver)
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DrawableIcon(
            iconId = R.drawable.icon_call,
            size = 18.dp,
            tint = colorResource(R.color.yellow_primary),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // maxLines = 1 keeps the label on one line, so it cannot push the driver column taller.
        Text(
            text = stringResource(R.string.call_driver),
            color = colorResource(R.color.yellow_primary),
            fontWeight = FontWeight.Bold,
            fontSize = 13.sp,
            fontFamily = montserratFamily,
            maxLines = 1,
        )
    }
}

/**
 * Cancel button whose colour follows isEnabled: orange when enabled, grey when disabled. In this
 * file it is only called inside the canCancel check, so there it always receives true.
 */
@Composable
private fun CancelRideButton(
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    ManageExtraButton(
        textId = R.string.cancel_ride,
        colorId = if (isEnabled) {
            R.color.card_background_orange
        } else {
            R.color.text_grey
        },
        isEnabled = isEnabled,
        onClick = onClick
    )
}

@Composable
internal fun PurchasedUberRideCard(
    modifier: Modifier = Modifier,
    extraId: Int,
    purchasedUberProductData: PurchasedUberProductData,
    priceText: String,
    canCancel: Boolean,
    isRefundEligible: Boolean,
    locale: Locale,
    productLinks: List<ProductLink>,
    cancelDate: Date? = null,
    refundDate: Date? = null,
    onCallDriver: () -> Unit,
    onCancelExtraClick: (extraId: Int, cancelText: String, disabledHint: String) -> Unit,
    onTrackingUrlClick: () -> Unit,
    logOutboundLinkClickEvent: (String) -> Unit,
) {
    // Pattern gives a two-digit day, the month abbreviated in the given locale, a four-digit year
    // and 24-hour time. The formatter is rebuilt on every recomposition.
    val dateFormatter = SimpleDateFormat("dd MMM yyyy, HH:mm", locale)

    // The same radius shapes the card outline and is also handed to PurchasedExtraCardHeader.
    val cornerRadius = 3.dp
    val shape = RoundedCornerShape(cornerRadius)

    // Background and border share one shape, so the fill and the 1dp outline have the same rounded
    // corners.
    Column(
        modifier = modifier
            .background(
                color = colorResource(R.color.grey_3),
                shape = shape,
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.menu_border),
                shape = shape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // hasVisibleTrackingUrl needs both the flag and a non-blank URL. For example,
        // showTrackRideOption true with a URL of spaces gives false. The track-ride button further
        // down checks only the flag.
        PurchasedExtraCardHeader(
            cornerRadius = cornerRadius,
            priceText = priceText,
            statusString = stringResource(id = purchasedUberProductData.status.textRes),
            hasVisibleTrackingUrl = purchasedUberProductData.showTrackRideOption && !purchasedUberProductData.riderTrackingUrl.isNullOrBlank(),
            onTrackingUrlClick = onTrackingUrlClick,
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            UberDetailRow(
                labelRes = R.string.phone_number,
                value = purchasedUberProductData.phoneNumber,
            )

            Divider()

            UberDetailRow(
                labelRes = R.string.pick_up_time,
                value = dateFormatter.format(purchasedUberProductData.pickUpTime),
            )

            // A null address shows as an empty value, not as the not-available text used for the
            // vehicle and the driver.
            UberDetailRow(
                labelRes = R.string.pick_up,
                value = purchasedUberProductData.pickUp.address.orEmpty(),
            )

            Divider()

            UberDetailRow(
                labelRes = R.string.drop_off,
                value = purchasedUberProductData.dropOff.address.orEmpty(),
            )

            Divider()

            // Falls back to the not-available string when the driver, their vehicle or its
            // fullText is null.
            UberDetailRow(
                labelRes = R.string.vehicle,
                value = purchasedUberProductData.driver?.vehicle?.fullText
                    ?: stringResource(R.string.not_available),
            )

            UberDetailRow(
                labelRes = R.string.product,
                value = purchasedUberProductData.product.name,
            )

            Divider()

            // Calling is offered only while the ride is active or completed. The name falls back
            // to not-available when there is no driver.
            UberDriverRow(
                name = purchasedUberProductData.driver?.name
                    ?: stringResource(R.string.not_available),
                imageUrl = purchasedUberProductData.driver?.imageUrl,
                canCallDriver = purchasedUberProductData.isActive || purchasedUberProductData.isCompleted,
                onCallDriver = onCallDriver,
            )

            Divider()

            // The links section and its trailing divider appear only for a non-empty list, so an
            // empty list leaves no doubled divider.
            if (productLinks.isNotEmpty()) {
                ProductLinksContent(
                    headerId = R.string.product_links,
                    links = productLinks,
                    logClickEvent = logOutboundLinkClickEvent,
                )
                Divider()
            }

            // The instruction lines come from a string array resource and are passed as a list.
            UberInstructions(
                text = stringArrayResource(R.array.uber_instructions).toList(),
            )

            // The button sits between two 16dp spacers so it does not touch the dividers around
            // it.
            if (purchasedUberProductData.showTrackRideOption) {
                Divider()

                Spacer(
                    modifier = Modifier.height(16.dp),
                )

                UberTrackRideButton(
                    label = stringResource(R.string.track_ride),
                    modifier = Modifier.fillMaxWidth(),
                    textColor = colorResource(R.color.text_dark),
                    onClick = onTrackingUrlClick,
                )

                Spacer(
                    modifier = Modifier.height(16.dp),
                )
            }

            // A refund takes precedence over a cancellation; the cancel button shows only when neither applies
            refundDate?.let {
                Divider()

                RefundedRow(it, isRefundEligible, locale)
            } ?: cancelDate?.let {
                Divider()

                // Cancelled footer, centred with 16dp above and below. A ?: branch runs only when
                // the branch before it yields null. With Unit-returning composables inside each
                // let, that happens only when that branch's date is null.
                RideCancelledCardFooter(
                    modifier = Modifier
                        .padding(
                            vertical = 16.dp,
                        )
                        .align(Alignment.CenterHorizontally),
                )
            } ?: run {
                if (canCancel) {
                    // Both strings are resolved here, in composable scope, because stringResource
                    // cannot be called inside the non-composable onClick lambda.
                    val cancelText = stringResource(R.string.cancel_text)
                    val disabledHint = stringResource(R.string.cancel_disabled_hint)

                    Divider()

                    // The click passes this card's extraId together with the two pre-resolved
                    // strings to the caller.
                    CancelRideButton(
                        isEnabled = canCancel,
                        onClick = {
                            onCancelExtraClick(extraId, cancelText, disabledHint)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Labelled detail row spanning the full width, with 12dp of vertical padding matching the driver
 * row.
 */
@Composable
private fun UberDetailRow(
    @StringRes labelRes: Int,
    value: String,
) {
    KeyValueText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        labelId = labelRes,
        value = value,
    )
}

/**
 * Driver row: a "driver" label at the start, and at the end an optional round photo beside the
 * name and the optional call action.
 */
@Composable
internal fun UberDriverRow(
    name: String,
    imageUrl: String?,
    canCallDriver: Boolean,
    onCallDriver: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.driver),
            color = colorResource(R.color.text_dark),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserratFamily,
        )

        // weight(1f) takes all leftover width, which pushes the photo and name block to the row's
        // end.
        Spacer(
            modifier = Modifier
                .width(16.dp)
                .weight(1f),
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The photo is drawn only when a URL exists. It is cropped into an 80dp circle.
            imageUrl?.let {
                CoilImage(
                    model = imageUrl,
                    modifier = Modifier
                        .size(80.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            }

            // Right-aligns the name and the call option beneath it.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = name,
                    color = colorResource(R.color.text_dark),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserratFamily,
                )

                // The 4dp gap is added together with the call option, so no stray space is left
                // when calling is not allowed.
                if (canCallDriver) {
                    Spacer(modifier = Modifier.height(4.dp))
                    CallDriverOption(
                        onCallDriver = { onCallDriver() },
                    )
                }
            }
        }
    }
}
