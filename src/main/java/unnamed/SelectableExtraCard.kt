/*
 * Renders a selectable card for an ancillary product in checkout, with SelectableExtraCard as the
 * only public entry point. It wraps its content in a bordered, optionally filled column and hands
 * off to SingleVariantExtra when the product has exactly one variant, and to MultiVariantExtra
 * otherwise. Both paths build their top row with ExtraHeader, which places a logo or an icon and
 * title, then an optional action icon, a counter, an edit option and a purchase-state label.
 * Selection callbacks are wrapped layer by layer, each one binding its variant and finally adding
 * the product and, on the multi-variant path, the maximum selectable count. Text colours come from
 * the product style and fall back to theme resources when a style colour is absent.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.ExtraPurchaseState
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.showLinksOnAddExtras

/**
 * padding comes before clickable in the chain, so the tap area is the text itself and not the
 * surrounding 8dp.
 */
@Composable
private fun EditOption(
    color: Color?,
    onEditClick: () -> Unit,
) {
    Text(
        text = stringResource(Strings.edit),
        modifier = Modifier
            .padding(8.dp)
            .clickable {
                onEditClick()
            },
        fontFamily = AppFonts.fontFamily(),
        fontSize = 14.sp,
        color = color ?: colorResource(ColorKeys.primaryText),
        maxLines = 1,
    )
}

@Composable
private fun ExtraDescription(
    text: String,
    color: Color?,
) {
    Text(
        text = text,
        fontFamily = AppFonts.fontFamily(),
        fontSize = 14.sp,
        color = color ?: colorResource(ColorKeys.primaryText),
    )
}

@Composable
private fun ExtraFallbackTitle(
    titleText: String,
    icon: String?,
    showIcon: Boolean,
    color: Color?,
) {
    // When showIcon is false, both the icon and its spacer are skipped, so the title starts flush
    // at the left edge; when it is true, a remote icon URL is preferred over the built-in
    // ExtrasIcon.
    if (showIcon) {
        if (icon != null) {
            RemoteImage(
                modifier = Modifier.size(24.dp),
                url = icon,
            )
        } else {
            ExtrasIcon(24.dp)
        }
        Spacer(modifier = Modifier.width(8.dp))
    }

    ExtraFallbackTitleText(titleText, color)
}

@Composable
private fun ExtraFallbackTitleText(
    text: String,
    color: Color?,
) {
    Text(
        text = text,
        style = TextStyleDefaults.defaultStyle(),
        fontSize = 14.sp,
        color = color ?: colorResource(ColorKeys.titleText),
    )
}

@Composable
private fun ExtraHeader(
    title: String,
    icon: String?,
    logo: String? = null,
    showIcon: Boolean = true,
    state: ExtraPurchaseState? = null,
    onIconClick: (() -> Unit)? = null,
    selectedCount: Int = 0,
    maxCount: Int? = null,
    color: Color? = null,
    showEditOption: Boolean = false,
    onEditClick: (() -> Unit)? = null,
) {
    // The inner row takes weight 1f, so the counter, edit option and state label keep their
    // natural width and are pushed to the end of the row.
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A logo replaces the whole title, so the title text is never shown when a logo URL is
            // present.
            if (logo == null) {
                ExtraFallbackTitle(title, icon, showIcon, color)
            } else {
                BoxWithConstraints {
                    // The 32dp equals the 24dp action icon plus its 8dp spacer; with 200dp
                    // available, the logo is capped at 168dp so the icon still fits.
                    val maxWidth = if (onIconClick != null) {
                        // Allow space between logo and icon
                        this.maxWidth - 32.dp
                    } else {
                        this.maxWidth
                    }
                    ExtraImageTitle(logo, maxWidth)
                }
            }

            if (onIconClick != null) {
                Spacer(modifier = Modifier.width(8.dp))

                ActionIcon(
                    modifier = Modifier
                        .size(24.dp),
                    onClick = onIconClick,
                )
            }
        }

        // Only the multi-variant path passes maxCount, so single-variant headers never show a
        // counter.
        if (maxCount != null) {
            Spacer(modifier = Modifier.width(8.dp))
            ExtraSelectionCounter(selectedCount, maxCount, color)
        }

        // Both conditions are needed; the single-variant path always supplies a callback, so there
        // the showEditOption flag decides.
        if (onEditClick != null && showEditOption) {
            EditOption(color, onEditClick)
        }

        // Only the single-variant header gets a state label; on the multi-variant path each
        // variant row shows its own label instead.
        if (state != null) {
            ExtraPurchaseStateLabel(
                state = state,
                color = color,
            )
        }
    }
}

@Composable
private fun ExtraImageTitle(
    text: String,
    maxWidth: Dp,
) {
    // Fit scaling keeps the whole logo inside a 24dp height and the given width, without cropping.
    RemoteImage(
        modifier = Modifier
            .height(24.dp)
            .widthIn(max = maxWidth),
        contentScale = ScaleStrategy.fit(),
        url = text,
    )
}

@Composable
private fun ExtraSelectionCounter(
    selected: Int,
    max: Int,
    color: Color?,
) {
    Box(
        modifier = Modifier.border(
            width = 2.dp,
            color = colorResource(ColorKeys.counterBorder),
            shape = CircleShape,
        ),
        contentAlignment = Alignment.Center,
    ) {
        // With 2 of 3 variants chosen this reads "2 / 3"; nothing here clamps selected to max.
        Text(
            text = "$selected / $max",
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 2.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily(),
            fontSize = 14.sp,
            color = color ?: colorResource(ColorKeys.primaryText),
        )
    }
}

@Composable
private fun ExtraVariant(
    variant: ProductVariant,
    isLast: Boolean,
    isSelected: Boolean,
    onSelectionChange: (Boolean) -> Unit,
    color: Color?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ExtraVariantName(
            text = variant.name,
            modifier = Modifier.weight(1f),
            color = color,
        )

        // Each row builds its own purchase state, and a variant with no price shows an empty price
        // string because of orEmpty.
        ExtraPurchaseStateLabel(
            state = ExtraPurchaseState(
                price = variant.price?.formattedValue.orEmpty(),
                isSelected = isSelected,
                onSelectionChange = onSelectionChange,
            ),
            color = color,
        )
    }

    // Dividers go only between rows, so three variants produce two dividers.
    if (!isLast) {
        SectionDivider()
    }
}

@Composable
private fun ExtraVariantName(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        fontFamily = AppFonts.fontFamily(),
        fontSize = 14.sp,
        color = color ?: colorResource(ColorKeys.primaryText),
    )
}

@Composable
private fun FromPrice(
    price: String,
) {
    Text(
        text = stringResource(Strings.fromPrice, price),
        color = colorResource(ColorKeys.fromPriceText),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.fontFamily(),
    )
}

@Composable
private fun MultiVariantExtra(
    product: Product,
    selectedVariants: List<ProductVariant>,
    onSelectionChange: (ProductVariant, Boolean) -> Unit,
    onIconClick: (() -> Unit)?,
    links: List<ProductLink>,
    onLinkClick: (String) -> Unit,
) {
    // A missing style or colour leaves textColor null, and every child then uses its theme
    // default.
    val textColor = product.style?.textColor?.toColor()
    val imageUrls = product.imageUrls

    ExtraHeader(
        title = product.name,
        icon = imageUrls?.icon,
        logo = imageUrls?.logo,
        showIcon = imageUrls?.banner == null,
        onIconClick = onIconClick,
        selectedCount = selectedVariants.size,
        maxCount = product.maxSelectableVariants,
        color = textColor,
    )

    imageUrls?.banner?.let {
        RemoteImage(
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ScaleStrategy.crop(),
            url = it,
        )

        Spacer(modifier = Modifier.height(8.dp))
    }

    ExtraDescription(
        text = product.description,
        color = textColor,
    )

    Spacer(modifier = Modifier.height(4.dp))

    ProductLinks(
        links = links,
        onLinkClick = onLinkClick,
    )

    Spacer(modifier = Modifier.height(4.dp))

    // Selection is list membership decided by ProductVariant equality, so the order of
    // selectedVariants does not matter; each row's callback captures its own variant.
    product.variants.forEachIndexed { i, variant ->
        ExtraVariant(
            variant = variant,
            isLast = i == product.variants.lastIndex,
            isSelected = variant in selectedVariants,
            onSelectionChange = { onSelectionChange(variant, it) },
            color = textColor,
        )
    }
}

@Composable
fun SelectableExtraCard(
    product: Product,
    selectedVariants: List<ProductVariant>,
    modifier: Modifier = Modifier,
    onSelectionChange: (Product, ProductVariant?, Boolean, Int?) -> Unit,
    onEditClick: (() -> Unit)? = null,
    onEditConfiguration: (ProductVariant) -> Unit,
    logOutboundLinkClickEvent: (String) -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    val style = product.style
    val backgroundColor = style?.backgroundColor?.toColor()
    val borderColor = colorResource(ColorKeys.cardBorder)

    Column(
        modifier = modifier
            .background(backgroundColor ?: Color.Unspecified, shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val textColor = style?.textColor?.toColor()

        // Exactly one variant takes the single path; a product with zero variants falls through to
        // the multi path, which then renders a header and description with no variant rows.
        if (product.variants.size == 1) {
            // The only variant is normally the same object either way; the card counts as selected
            // whenever any variant is in the selection list.
            val variant = selectedVariants.firstOrNull() ?: product.variants.first()
            val banner = product.imageUrls?.banner
            val selected = selectedVariants.isNotEmpty()
            val links = product.links ?: emptyList()

            SingleVariantExtra(
                variant = variant,
                banner = banner,
                selected = selected,
                onSelectionChange = { v, s -> onSelectionChange(product, v, s, null) },
                onIconClick = onEditClick,
                color = textColor,
                onEditConfiguration = onEditConfiguration,
                links = links,
                logOutboundLinkClickEvent = logOutboundLinkClickEvent,
            )
        } else {
            // A null links list becomes empty; unlike the single path, the multi path shows links
            // without checking the configuration.
            val links = product.links ?: emptyList()
            MultiVariantExtra(
                product = product,
                selectedVariants = selectedVariants,
                onSelectionChange = { v, s ->
                    onSelectionChange(product, v, s, product.maxSelectableVariants)
                },
                onIconClick = onEditClick,
                links = links,
                onLinkClick = logOutboundLinkClickEvent,
            )
        }
    }
}

@Composable
private fun SingleVariantExtra(
    variant: ProductVariant,
    banner: String?,
    selected: Boolean,
    onSelectionChange: (ProductVariant, Boolean) -> Unit,
    onIconClick: (() -> Unit)?,
    color: Color?,
    onEditConfiguration: (ProductVariant) -> Unit,
    links: List<ProductLink>,
    logOutboundLinkClickEvent: (String) -> Unit,
) {
    // The state is rebuilt on every recomposition and wraps the callback so it reports this
    // variant with the new value.
    val purchaseState = ExtraPurchaseState(
        price = variant.price?.formattedValue.orEmpty(),
        isSelected = selected,
        onSelectionChange = { newValue -> onSelectionChange(variant, newValue) },
    )

    val imageUrls = variant.imageUrls

    ExtraHeader(
        title = variant.name,
        icon = imageUrls?.icon,
        // The logo is only used when the variant has no banner
        logo = imageUrls?.logo.takeIf { imageUrls?.banner.isNullOrBlank() },
        showIcon = banner == null,
        state = purchaseState,
        onIconClick = onIconClick,
        color = color,
        showEditOption = variant.showEditOption(),
        onEditClick = { onEditConfiguration(variant) }
    )

    banner?.let {
        RemoteImage(
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ScaleStrategy.crop(),
            url = it,
        )

        Spacer(modifier = Modifier.height(8.dp))
    }

    ExtraDescription(
        text = variant.description,
        color = color,
    )

    // The from-price is hidden only when the configuration reports a selected quote; with no
    // configuration, the comparison with true fails, so the price is shown.
    val fromPrice = variant.fromPrice?.takeIf {
        variant.productConfiguration?.isQuoteSelected() != true
    }
    if (fromPrice != null) {
        Spacer(modifier = Modifier.height(16.dp))
        FromPrice(price = fromPrice.formattedValue)
    }

    // Links need both a non-empty list and approval from showLinksOnAddExtras for this variant's
    // configuration.
    if (links.isNotEmpty() && showLinksOnAddExtras(variant.productConfiguration)) {
        Spacer(modifier = Modifier.height(8.dp))
        ProductLinks(
            links = links,
            onLinkClick = logOutboundLinkClickEvent,
        )
    }

    // The trailing 12dp spacer gives the single-variant body bottom spacing, since it has no
    // variant rows with their own vertical padding.
    Spacer(modifier = Modifier.height(12.dp))
}
