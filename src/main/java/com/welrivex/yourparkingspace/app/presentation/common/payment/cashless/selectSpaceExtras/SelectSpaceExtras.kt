/*
 * Shows a screen where the user picks optional product variants to add to a booking, then either
 * skips or continues with the picks. The public `SelectSpaceExtras` collects the selection from
 * the view model and hands it to a private stateless overload that draws a header, a scrolling
 * list of product cards and a footer with two buttons. Ticking a checkbox calls the view model's
 * add or remove method, and the view model's new list flows back down through recomposition. Skip
 * always reports an empty list, while Add to booking reports the current selection and can only be
 * clicked when that selection is non-empty. The previews drive the stateless overload directly
 * with mock data.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YPSImage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.mockData.MockProducts
import com.welrivex.yourparkingspace.mockData.MockProductVariants
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * Connects the view model to the stateless UI. The view model owns the selection, and `onContinue`
 * is called once with the variants the user chose.
 */
@Composable
fun SelectSpaceExtras(
    viewModel: SelectSpaceExtrasViewModel,
    availableProducts: List<Product>,
    onContinue: (List<ProductVariant>) -> Unit,
    onBackButtonClick: () -> Unit
) {
    // The selection is read from the view model's state on every recomposition. A checkbox tap
    // therefore shows no change until the view model emits a new list.
    val selectedVariants by viewModel.selectedVariants.collectAsState()

    // Skip sends `emptyList()`, and Add to booking cannot be clicked while nothing is selected. So
    // when `onContinue` receives an empty list, the user chose to skip.
    SelectSpaceExtras(
        products = availableProducts,
        selectedVariants = selectedVariants,
        onAddVariant = viewModel::addVariantToList,
        onRemoveVariant = viewModel::removeVariantFromList,
        onSkipClick = { onContinue(emptyList()) },
        onAddToBookingClick = onContinue,
        onBackButtonClick = onBackButtonClick
    )
}

/**
 * A stateless overload. The public function and the previews tell the two overloads apart by their
 * parameter names.
 */
@Composable
private fun SelectSpaceExtras(
    products: List<Product>,
    selectedVariants: List<ProductVariant>,
    onAddVariant: (ProductVariant) -> Unit,
    onRemoveVariant: (ProductVariant) -> Unit,
    onSkipClick: () -> Unit,
    onAddToBookingClick: (List<ProductVariant>) -> Unit,
    onBackButtonClick: () -> Unit
) {
    YpsScaffold(
        title = stringResource(R.string.select_space_extras_toolbar_title),
        onBackButtonClick = onBackButtonClick
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            Header()

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.neutralCDD9E1)
            )

            // `weight(1f)` lets the list fill the height left between the header and the footer.
            // Without it the footer could be pushed off screen when there are many products.
            LazyColumn(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.neutralF8F9FB), shape = RectangleShape)
                    .weight(1f)
            ) {
                // Only the last card gets bottom padding, so each gap between cards is 20dp rather
                // than 40dp. For three products, `lastIndex` is 2, and only index 2 gets the 20dp
                // bottom padding. An empty product list shows no cards at all.
                itemsIndexed(products) { index, item ->
                    SpaceExtra(
                        product = item,
                        selectedVariants = selectedVariants,
                        onAddVariant = onAddVariant,
                        onRemoveVariant = onRemoveVariant,
                        modifier = Modifier.padding(
                            start = 20.dp,
                            top = 20.dp,
                            end = 20.dp,
                            bottom = if (index == products.lastIndex) 20.dp else 0.dp
                        )
                    )
                }
            }

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.primary2DC98A)
            )

            // The lambda captures `selectedVariants` from the current composition. It is rebuilt
            // on each recomposition, so a click passes the latest selection.
            Footer(
                addToBookingEnabled = selectedVariants.isNotEmpty(),
                onSkipClick = onSkipClick,
                onAddToBookingClick = { onAddToBookingClick(selectedVariants) }
            )
        }
    }
}

@Composable
private fun Header() {
    Column(
        modifier = Modifier
            .background(color = Color.White, shape = RectangleShape)
            .fillMaxWidth()
            .padding(20.dp)
    ) {
        Text(
            text = stringResource(R.string.select_space_extras_title),
            color = colorResource(id = R.color.primary101921),
            fontSize = 16.sp,
            style = montBold
        )
    }
}

@Composable
private fun Footer(
    addToBookingEnabled: Boolean,
    onSkipClick: () -> Unit,
    onAddToBookingClick: () -> Unit
) {
    // The horizontal padding comes after the background, so the white background reaches the
    // screen edges while the buttons sit 20dp inside.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.3 and 0.7 split the row's inner width 30/70. The Add button's 12dp start
        // padding is taken out of its own 70% share, not added to it.
        SkipButton(
            onClick = onSkipClick,
            modifier = Modifier.weight(.3f)
        )

        AddToBookingButton(
            enabled = addToBookingEnabled,
            onClick = onAddToBookingClick,
            modifier = Modifier
                .weight(.7f)
                .padding(start = 12.dp)
        )
    }
}

@Composable
private fun SkipButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The `TopStart` alignment has no visible effect because the text centres itself with
    // `Modifier.align`.
    Box(
        modifier
            .height(46.dp)
            .background(color = Color.White)
            .border(width = 1.dp, color = colorResource(R.color.neutral8AA4B3))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(R.string.select_space_extras_skip),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 15.sp,
            style = montBold,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun AddToBookingButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // `enabled` drives both the look and the behaviour. When false, the background alpha drops to
    // 0.5 and `clickable` ignores taps.
    Box(
        modifier
            .height(46.dp)
            .background(color = colorResource(R.color.primary2DC98A).copy(alpha = if (enabled) 1f else .5f))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.select_space_extras_confirm),
                color = Color.White,
                fontSize = 15.sp,
                style = montBold
            )

            Spacer(modifier = Modifier.width(8.dp))

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                tint = Color.White,
                contentDescription = null
            )
        }
    }
}

@Composable
private fun SpaceExtra(
    product: Product,
    selectedVariants: List<ProductVariant>,
    onAddVariant: (ProductVariant) -> Unit,
    onRemoveVariant: (ProductVariant) -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(4.dp)

    // The same rounded shape is passed to both background and border so their corners match.
    // Padding is applied last, so it insets the content inside the border.
    Column(
        modifier = modifier
            .background(color = Color.White, shape = shape)
            .border(width = 1.dp, color = colorResource(R.color.neutral8AA4B3), shape = shape)
            .padding(16.dp)
    ) {
        // If either `imageUrls` or its `icon` is null, `iconImageUrl` is null and the title shows
        // its text alone.
        SpaceExtraTitle(name = product.name, iconImageUrl = product.imageUrls?.icon)

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = product.description,
            color = colorResource(R.color.neutral003E52),
            fontSize = 14.sp,
            fontFamily = soleilFamily
        )

        // The `contains` check uses `ProductVariant` equality. Any variant equal to an entry in
        // the selection is shown as checked, including an equal variant listed under another
        // product.
        product.variants.forEachIndexed { index, variant ->
            val selected = selectedVariants.contains(variant)

            SelectableVariant(
                variant = variant,
                checked = selected,
                onCheckedChange = { checked ->
                    if (checked) onAddVariant(variant) else onRemoveVariant(variant)
                },
                modifier = Modifier.padding(vertical = 8.dp)
            )

            // Dividers go only between variants, so a product with one variant shows none. With
            // three variants, dividers follow indices 0 and 1 only.
            if (index != product.variants.lastIndex) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.neutralCDD9E1)
                )
            }
        }
    }
}

@Composable
private fun SpaceExtraTitle(
    name: String,
    iconImageUrl: String?
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its spacer appear together, so a title without an icon starts flush at the
        // left with no gap.
        if (iconImageUrl != null) {
            YPSImage(
                url = iconImageUrl,
                modifier = Modifier.size(24.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))
        }

        Text(
            text = name,
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            style = montBold
        )
    }
}

/**
 * A single variant row: the name takes up the free width, followed by the formatted price and the
 * checkbox at the right.
 */
@Composable
private fun SelectableVariant(
    variant: ProductVariant,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = variant.name,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.neutral003E52),
            fontSize = 14.sp,
            fontFamily = soleilFamily
        )

        // When `price` or its `formattedValue` is null, an empty string is put into the price
        // format string instead.
        Text(
            text = stringResource(
                R.string.select_space_extras_price,
                variant.price?.formattedValue ?: ""
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = colorResource(id = R.color.neutral003E52),
            fontSize = 14.sp,
            style = soleilBold
        )

        // The checked and unchecked colours are the same, so the box keeps the same colour whether
        // or not it is ticked.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(id = R.color.primary2DC98A),
                uncheckedColor = colorResource(id = R.color.primary2DC98A)
            )
        )
    }
}

/**
 * A preview of the first state, where Add to booking is dimmed and cannot be clicked because the
 * selection is empty.
 */
@Preview
@Composable
private fun SelectSpaceExtrasPreviewNoneSelected() {
    SelectSpaceExtras(
        products = MockProducts(1),
        selectedVariants = emptyList(),
        onAddVariant = { },
        onRemoveVariant = { },
        onSkipClick = { },
        onAddToBookingClick = { },
        onBackButtonClick = { }
    )
}

@Preview
@Composable
private fun SelectSpaceExtrasPreviewWithSelected() {
    // The same variant list is used for the product and for the selection, so the `contains`
    // checks in `SpaceExtra` find matches.
    val variants = MockProductVariants(3)
    // The filter keeps indices 0 and 2 of the three variants. The preview therefore shows the
    // first and third rows ticked, the middle one unticked, and the Add button enabled.
    SelectSpaceExtras(
        products = MockProducts(1, variantsList = variants),
        selectedVariants = variants.filterIndexed { index, _ -> index != 1 },
        onAddVariant = { },
        onRemoveVariant = { },
        onSkipClick = { },
        onAddToBookingClick = { },
        onBackButtonClick = { }
    )
}
