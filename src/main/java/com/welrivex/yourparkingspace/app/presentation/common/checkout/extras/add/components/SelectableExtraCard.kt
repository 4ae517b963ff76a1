/*
 * Renders a bordered checkout card for one add-on product, choosing its layout by how many
 * variants the product has. A product with exactly one variant gets a header that carries the
 * price, the selection toggle and an optional edit action. A product with any other number of
 * variants gets a header with an optional selection counter, then one checkbox row per variant.
 * The card keeps no selection state of its own: it reads the selected variants from the caller and
 * reports each toggle through onSelectionChange, along with the product. Colours come from the
 * product's optional style, falling back to resource colours, and the previews at the end run
 * these cases on mock data.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.Style
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.mockData.MockProduct
import com.welrivex.yourparkingspace.mockData.MockProductVariants
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.icons.YpsExtrasIcon
import com.welrivex.yourparkingspace.ui.compose.icons.YpsInfoIcon
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.utils.toYpsColor

/**
 * The fourth argument given to onSelectionChange is null for a single-variant product and
 * product.maxSelectableVariants otherwise. The caller can therefore enforce a limit only where a
 * counter is shown. onEditConfiguration is wired only into the single-variant layout.
 */
@Composable
fun SelectableExtraCard(
    product: Product,
    selectedVariants: List<ProductVariant>,
    modifier: Modifier = Modifier,
    onSelectionChange: (Product, ProductVariant, Boolean, Int?) -> Unit,
    onAdditionalInfoIconClick: (() -> Unit)? = null,
    onEditConfiguration: (ProductVariant) -> Unit,
) {

    val shape = RoundedCornerShape(4.dp)
    // The card falls back to white when the product has no style or the style has no background
    // colour.
    val backgroundColor = product.style?.backgroundColor?.toColor() ?: Color.White

    // The background and border are applied before the padding, so the fill reaches the border
    // while the content sits 20dp in from the sides and 8dp from the top and bottom.
    Column(
        modifier = modifier
            .background(color = backgroundColor, shape = shape)
            .border(
                width = 1.dp,
                color = colorResource(R.color.neutral8AA4B3),
                shape = shape,
            )
            .padding(
                horizontal = 20.dp,
                vertical = 8.dp,
            ),
    ) {
        // Only a count of exactly one picks the compact layout. Zero variants fall through to the
        // list layout, which then draws the header and description with no rows.
        if (product.variants.size == 1) {
            // When anything is selected, the caller's first selected variant is shown in place of
            // the product's own, so its name, price and configuration are the ones displayed. With
            // nothing selected, the product's only variant is used.
            val variant = if (selectedVariants.isNotEmpty()) selectedVariants.first() else product.variants.first()
            val bannerImageUrl = product.imageUrls?.banner
            // Selection is judged only by whether the list is empty, not by matching it against
            // the variant.
            val isSelected = selectedVariants.isNotEmpty()
            val textColor = product.style?.textColor?.toColor()
            SingleVariantExtra(
                variant = variant,
                bannerImageUrl = bannerImageUrl,
                onSelectionChange = { selectedVariant, selected ->
                    onSelectionChange(
                        product,
                        selectedVariant,
                        selected,
                        null,
                    )
                },
                isSelected = isSelected,
                onAdditionalInfoIconClick = onAdditionalInfoIconClick,
                textColor = textColor,
                onEditConfiguration = onEditConfiguration,
                productLinks = product.links ?: emptyList(),
            )
        } else {
            MultiVariantExtra(
                product = product,
                selectedVariants = selectedVariants,
                onSelectionChange = { variant, selected ->
                    onSelectionChange(
                        product,
                        variant,
                        selected,
                        product.maxSelectableVariants,
                    )
                },
                onAdditionalInfoIconClick = onAdditionalInfoIconClick,
                productLinks = product.links ?: emptyList(),
            )
        }
    }
}

/**
 * Stacks a header, an optional banner, the description, the links, and then a checkbox row for
 * each variant in product order. Each toggle is forwarded unchanged, and the card's outer lambda
 * adds the product and its limit.
 */
@Composable
private fun MultiVariantExtra(
    product: Product,
    selectedVariants: List<ProductVariant>,
    onSelectionChange: (ProductVariant, Boolean) -> Unit,
    onAdditionalInfoIconClick: (() -> Unit)?,
    productLinks: List<ProductLink>,
) {
    val textColor = product.style?.textColor?.toColor()
    ExtraHeader(
        titleText = product.name,
        iconImageUrl = product.imageUrls?.icon,
        titleImageUrl = product.imageUrls?.logo,
        showIcon = product.imageUrls?.banner == null,
        onAdditionalInfoIconClick = onAdditionalInfoIconClick,
        selectedCount = selectedVariants.size,
        maxSelectionLimit = product.maxSelectableVariants,
        textColor = textColor,
    )
    // The banner and the 8dp gap after it are added only when a banner URL exists.
    product.imageUrls?.banner?.let { bannerImageUrl ->
        YpsAsyncImage(
            imageUrl = bannerImageUrl,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
    ExtraDescription(
        description = product.description,
        textColor = textColor,
    )
    Spacer(modifier = Modifier.height(4.dp))
    // Unlike the single-variant layout, this path calls ProductLinks even when the list is empty,
    // and both 4dp spacers stay in place.
    ProductLinks(links = productLinks)
    Spacer(modifier = Modifier.height(4.dp))
    // A row is checked when selectedVariants contains a variant equal to it, so ProductVariant
    // equality decides the check state. isLastItem lets the last row skip its divider.
    product.variants.forEachIndexed { index, variant ->
        ExtraVariant(
            variant = variant,
            isLastItem = index == product.variants.lastIndex,
            checked = selectedVariants.contains(variant),
            onCheckedChange = {
                onSelectionChange(variant, it)
            },
            textColor = textColor,
        )
    }
}

/**
 * Puts the price and the toggle into the header through ExtraPurchaseState instead of a separate
 * row. A missing price is shown as an empty string.
 */
@Composable
private fun SingleVariantExtra(
    variant: ProductVariant,
    bannerImageUrl: String?,
    onSelectionChange: (ProductVariant, Boolean) -> Unit,
    isSelected: Boolean,
    onAdditionalInfoIconClick: (() -> Unit)?,
    textColor: Color?,
    onEditConfiguration: (ProductVariant) -> Unit,
    productLinks: List<ProductLink>,
) {
    ExtraHeader(
        titleText = variant.name,
        iconImageUrl = variant.imageUrls?.icon,
        titleImageUrl = variant.imageUrls?.logo,
        showIcon = bannerImageUrl == null,
        purchaseState = ExtraPurchaseState(
            price = variant.price?.formattedValue.orEmpty(),
            selected = isSelected,
            onSelectionChange = {
                onSelectionChange(variant, it)
            },
        ),
        onAdditionalInfoIconClick = onAdditionalInfoIconClick,
        textColor = textColor,
        // Edit is offered only for a configurable variant whose configuration has a selected
        // quote. A null configuration gives false.
        showEdit = variant.showEditOption(),
        onEditClick = { onEditConfiguration(variant) },
    )
    bannerImageUrl?.let { imageUrl ->
        YpsAsyncImage(
            imageUrl = imageUrl,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
    ExtraDescription(
        description = variant.description,
        textColor = textColor,
    )
    // Links are left out when the list is empty or the variant carries an Uber ride configuration,
    // and the 8dp gap is added only together with the links.
    if (productLinks.isNotEmpty() && variant.productConfiguration !is ProductConfiguration.UberRideConfiguration){
        Spacer(modifier = Modifier.height(8.dp))
        ProductLinks(links = productLinks)
    }
    // A 12dp gap always closes the single-variant layout, whatever was drawn above it.
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Builds the header as an outer row whose inner row is weighted, so the title takes whatever width
 * is left after the counter, the edit label and the price take their natural widths.
 */
@Composable
private fun ExtraHeader(
    titleText: String,
    iconImageUrl: String?,
    titleImageUrl: String? = null,
    showIcon: Boolean = true,
    purchaseState: ExtraPurchaseState? = null,
    onAdditionalInfoIconClick: (() -> Unit)? = null,
    selectedCount: Int = 0,
    maxSelectionLimit: Int? = null,
    textColor: Color? = null,
    showEdit: Boolean = false,
    onEditClick: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight keeps a long title, as in the long-name preview, from pushing the counter or
        // price off the card.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A logo image replaces the text title entirely. In that case titleText, iconImageUrl
            // and showIcon are not used.
            if (titleImageUrl != null) {
                BoxWithConstraints {
                    // Leave room for the info icon and the spacer before it
                    val maxImageWidth = if (onAdditionalInfoIconClick != null) {
                        // For example, an available width of 200dp leaves 168dp for the logo when
                        // the info icon is shown.
                        maxWidth - (24.dp + 8.dp)
                    } else {
                        maxWidth
                    }
                    ExtraImageTitle(
                        imageUrl = titleImageUrl,
                        maxImageWidth = maxImageWidth,
                    )
                }
            } else {
                ExtraFallbackTitle(
                    titleText = titleText,
                    iconImageUrl = iconImageUrl,
                    showIcon = showIcon,
                    textColor = textColor,
                )
            }

            // The 8dp gap and the 24dp info icon are drawn only when a click handler is supplied.
            onAdditionalInfoIconClick?.let {
                Spacer(modifier = Modifier.width(8.dp))
                YpsInfoIcon(
                    onClick = it,
                    modifier = Modifier.size(24.dp),
                )
            }
        }


        // Defaults for selectedCount and maxSelectionLimit keep the counter hidden for callers
        // that do not pass them.
        if (maxSelectionLimit != null) {
            Spacer(modifier = Modifier.width(8.dp))
            ExtraSelectionCounter(
                selectedCount = selectedCount,
                maxSelectionsAllowed = maxSelectionLimit,
                textColor = textColor,
            )
        }

        // The edit label needs both a callback and showEdit to be true. SingleVariantExtra always
        // passes a callback, so there showEdit alone decides.
        onEditClick?.let {
            if (showEdit) {
                EditOption(textColor, it)
            }
        }
        // The price and checkbox are drawn only when purchaseState is given, which among these
        // callers happens only in the single-variant layout.
        if (purchaseState != null) {
            ExtraPriceAndCheckbox(
                purchaseState = purchaseState,
                color = textColor,
            )
        }
    }
}

@Composable
public fun EditOption(textColor: Color?, onEditClick: () -> Unit) {
    Text(
        text = stringResource(R.string.add_extras_edit_button_label),
        modifier = Modifier
            .padding(8.dp)
            .clickable { onEditClick() },
        color = textColor ?: colorResource(R.color.neutral003E52),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        maxLines = 1,
    )
}

@Composable
private fun ExtraSelectionCounter(
    selectedCount: Int,
    maxSelectionsAllowed: Int,
    textColor: Color?,
) {
    // Draws the count inside a pill with a 2dp circular border. For example, one of three selected
    // reads "1 / 3".
    Box(
        modifier = Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.primary2DC98A),
            shape = CircleShape,
        ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "$selectedCount / $maxSelectionsAllowed",
            modifier = Modifier.padding(
                horizontal = 10.dp,
                vertical = 2.dp,
            ),
            color = textColor ?: colorResource(R.color.neutral003E52),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
    }
}

/**
 * When showIcon is true, a remote icon is drawn if a URL is given and a built-in extras icon
 * otherwise. Both are 24dp and followed by an 8dp gap. When showIcon is false, only the text is
 * drawn.
 */
@Composable
public fun ExtraFallbackTitle(
    titleText: String,
    iconImageUrl: String?,
    showIcon: Boolean,
    textColor: Color?,
) {
    if (showIcon) {
        if (iconImageUrl != null) {
            YpsAsyncImage(
                imageUrl = iconImageUrl,
                modifier = Modifier.size(24.dp),
            )
        } else {
            YpsExtrasIcon(24.dp)
        }
        Spacer(modifier = Modifier.width(8.dp))
    }
    ExtraFallbackTitleText(
        text = titleText,
        textColor = textColor,
    )
}

@Composable
public fun ExtraFallbackTitleText(
    text: String,
    textColor: Color?,
) {
    // The default title colour is a different resource from the one used for the description and
    // variant names.
    Text(
        text = text,
        color = textColor ?: colorResource(R.color.primary101921),
        fontSize = 14.sp,
        style = montBold,
    )
}

/**
 * The height is fixed at 24dp and FillHeight scales the logo to that height. The width follows the
 * image's aspect ratio but is capped at maxImageWidth.
 */
@Composable
private fun ExtraImageTitle(
    imageUrl: String,
    maxImageWidth: Dp,
) {
    YpsAsyncImage(
        imageUrl = imageUrl,
        modifier = Modifier
            .height(24.dp)
            .widthIn(max = maxImageWidth),
        contentScale = ContentScale.FillHeight,
    )
}

@Composable
private fun ExtraDescription(
    description: String,
    textColor: Color?,
) {
    // Body text falls back to the neutral resource colour when the product has no text colour.
    Text(
        text = description,
        color = textColor ?: colorResource(R.color.neutral003E52),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
    )
}

@Composable
private fun ExtraVariant(
    variant: ProductVariant,
    isLastItem: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    textColor: Color?,
) {
    // The name is weighted so it wraps within the space left over, while the price and checkbox
    // keep their own width at the row's end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ExtraVariantName(
            name = variant.name,
            modifier = Modifier.weight(1f),
            textColor = textColor,
        )

        // Builds a fresh ExtraPurchaseState for each row. The checkbox callback goes straight to
        // onCheckedChange, and a missing price becomes an empty string.
        ExtraPriceAndCheckbox(
            purchaseState = ExtraPurchaseState(
                price = variant.price?.formattedValue ?: "",
                selected = checked,
                onSelectionChange = onCheckedChange,
            ),
            color = textColor,
        )
    }

    // Dividers are drawn only between rows, so a product with one row in this layout draws none.
    if (!isLastItem) {
        GreyDivider()
    }
}

@Composable
private fun ExtraVariantName(
    name: String,
    modifier: Modifier = Modifier,
    textColor: Color? = null,
) {
    Text(
        text = name,
        modifier = modifier,
        color = textColor ?: colorResource(R.color.neutral003E52),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
    )
}

@Composable
fun SelectableExtraCardSingleVariantSelectedPreview() {
    // The single variant is also passed as the selection, so the card shows as selected. With
    // imageUrls null, the header falls back to the built-in icon and the text title.
    val variants = MockProductVariants(quantity = 1)
    SelectableExtraCard(
        product = MockProduct(imageUrls = null, variants = variants),
        selectedVariants = variants,
        onSelectionChange = { _, _, _, _ -> },
        onAdditionalInfoIconClick = {},
        onEditConfiguration = {},
    )
}

@Composable
fun SelectableExtraCardSingleVariantNoneSelectedPreview() {
    // The same single variant with nothing selected shows the unselected state.
    val variants = MockProductVariants(quantity = 1)
    SelectableExtraCard(
        product = MockProduct(variants = variants),
        selectedVariants = emptyList(),
        onSelectionChange = { _, _, _, _ -> },
        onAdditionalInfoIconClick = {},
        onEditConfiguration = {},
    )
}


@Composable
private fun SelectableExtraCardMultiVariantNoneSelectedPreview() {
    // Three variants and an empty selection produce three unchecked rows with no counter.
    val variants = MockProductVariants(quantity = 3)
    SelectableExtraCard(
        product = MockProduct(variants = variants),
        selectedVariants = emptyList(),
        onSelectionChange = { _, _, _, _ -> },
        onAdditionalInfoIconClick = {},
        onEditConfiguration = {},
    )
}

@Composable
private fun SelectableExtraCardMultiVariantSelectedPreview() {
    val variants = MockProductVariants(quantity = 3)
    // Every variant is selected and no limit is set, so all rows are checked and no counter
    // appears.
    SelectableExtraCard(
        product = MockProduct(variants = variants),
        selectedVariants = variants,
        onSelectionChange = { _, _, _, _ -> },
        onAdditionalInfoIconClick = {},
        onEditConfiguration = {},
    )
}

@Composable
private fun SelectableExtraCardMultiVariantSelectedWithCounterPreview() {
    val variants = MockProductVariants(quantity = 3)
    // Selecting the first two of three with a limit of 2 makes the counter read "2 / 2".
    SelectableExtraCard(
        product = MockProduct(
            variants = variants,
            maxSelectableVariants = 2,
        ),
        selectedVariants = variants.subList(0, 2),
        onSelectionChange = { _, _, _, _ -> },
        onAdditionalInfoIconClick = {},
        onEditConfiguration = {},
    )
}

@Composable
private fun SelectableExtraCardMultiVariantSelectedWithCounterWithLongNamePreview() {
    // A hundred-character name checks that the weighted title wraps without displacing the
    // counter.
    val variants = MockProductVariants(quantity = 3)
    SelectableExtraCard(
        product = MockProduct(
            name = "Product" + "W".repeat(100),
            variants = variants,
            maxSelectableVariants = 2,
        ),
        selectedVariants = variants.subList(0, 2),
        onSelectionChange = { _, _, _, _ -> },
        onAdditionalInfoIconClick = {},
        onEditConfiguration = {},
    )
}

@Composable
private fun SelectableExtraCardMultiVariantSelectedWithCounterWithStyleDefinedPreview() {
    val variants = MockProductVariants(quantity = 3)
    // The style's background and text colours replace the resource defaults on the background, the
    // title, the description and the counter text.
    SelectableExtraCard(
        product = MockProduct(
            variants = variants,
            maxSelectableVariants = 2,
            style = Style(
                backgroundColor = Color(android.graphics.Color.parseColor("#1496BB")).toYpsColor(),
                textColor = Color(android.graphics.Color.parseColor("#FFFFFF")).toYpsColor(),
            ),
        ),
        selectedVariants = variants.subList(0, 2),
        onSelectionChange = { _, _, _, _ -> },
        onAdditionalInfoIconClick = {},
        onEditConfiguration = {},
    )
}
