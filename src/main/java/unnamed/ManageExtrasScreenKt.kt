/*
 * Shows the extras bought for a booking and lets the user act on them. The first
 * `ManageExtrasScreen` overload collects purchased products, available products and a loading flag
 * from the view model. It passes them on to the second overload, together with lambdas that call
 * the view model. The second overload takes only values and callbacks, so all state it shows comes
 * from its parameters. It builds a scrolling list with a header, one card per purchased extra
 * chosen by the type of its product data, and an add-extras button shown only while products
 * remain to buy. A loading overlay is added over this content while loading is true.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasViewModel
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.HeInformation
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import java.text.NumberFormat
import java.util.Locale

/**
 * Subtitle line of the header. This overload has no parameters, so the call inside the header row
 * below reaches this overload rather than calling itself.
 */
@Composable
private fun ManageExtrasHeader() {
    Text(
        text = stringResource(R.string.manage_extras_subtitle),
        color = colorResource(id = R.color.text_primary),
        fontSize = 13.sp,
        fontFamily = AppFontFamily
    )
}

/**
 * Header row with the space title and subtitle on the left and a refresh icon on the right.
 * SpaceBetween pushes the two groups to opposite edges. The caller's modifier sets width,
 * background and padding.
 */
@Composable
private fun ManageExtrasHeader(
    spaceTitle: String,
    modifier: Modifier = Modifier,
    onRefreshClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // `weight(1f)` gives this column all the width left after the spacer and icon. A long
        // title therefore wraps inside the column and the refresh icon stays in the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            SpaceTitle(spaceTitle)
            Spacer(Modifier.height(10.dp))
            ManageExtrasHeader()
        }
        Spacer(Modifier.width(16.dp))
        // The only tappable part of the header. Each tap calls `onRefreshClick`, which the screen
        // routes to `refreshBookingProducts` on the view model.
        Icon(
            painter = painterResource(R.drawable.ic_refresh),
            contentDescription = null,
            modifier = Modifier.clickable { onRefreshClick() },
            tint = colorResource(id = R.color.text_primary)
        )
    }
}

@Composable
private fun SpaceTitle(spaceTitle: String) {
    Text(
        text = spaceTitle,
        color = colorResource(id = R.color.text_primary),
        fontSize = 16.sp,
        style = TitleTextStyle
    )
}

/**
 * Stateful entry point. It reads the view model's flows and reduces the available-product list to
 * a Boolean. View model calls are wrapped in lambdas with the shapes the stateless overload
 * expects. Back and driver-tracking clicks are handed straight through to the caller.
 */
@Composable
fun ManageExtrasScreen(
    viewModel: ManageExtrasViewModel,
    spaceTitle: String,
    locale: Locale,
    onBackClick: () -> Unit,
    onAddExtrasButtonClick: (List<Product>) -> Unit,
    onTrackDriverClick: (String) -> Unit,
    onInformationClick: (HeInformation) -> Unit
) {
    // `collectAsState()` with no initial value needs a `StateFlow`. The list is therefore
    // available on the first composition, and every new emission recomposes the screen.
    val purchasedExtras by viewModel.purchasedProducts.collectAsState()
    val availableProducts by viewModel.availableProducts.collectAsState()
    // An initial value of `false` is given, so no overlay is shown until `loadingState` first
    // emits `true`.
    val isLoading by viewModel.loadingState.collectAsState(false)

    // `onAddExtrasButtonClick` captures the `availableProducts` list read in this composition. A
    // tap passes the list that was current at the last recomposition, not a fresh copy from the
    // view model.
    ManageExtrasScreen(
        spaceTitle,
        locale,
        purchasedExtras,
        availableProducts.isNotEmpty(),
        isLoading,
        onBackClick,
        onAddExtrasButtonClick = { onAddExtrasButtonClick.invoke(availableProducts) },
        onCallDriverClick = { purchasedProductId: String, uberPhoneNumber: String?, dbsPhoneNumber: String, isCompleted: Boolean ->
            viewModel.handleCallDriver(
                purchasedProductId,
                uberPhoneNumber,
                dbsPhoneNumber,
                isCompleted
            )
        },
        onTrackDriverClick = onTrackDriverClick,
        onShowConfirmCancel = { id, title, description ->
            viewModel.showConfirmCancelMessage(
                id,
                title,
                description
            )
        },
        onEditExtraClick = { id ->
            viewModel.onEditExtraButtonClick(id)
        },
        onOpenLink = { url ->
            viewModel.logOutboundLinkClickEvent(url)
        },
        onRefreshClick = { viewModel.refreshBookingProducts() },
        onInformationClick = { item -> onInformationClick.invoke(item) }
    )
}

/**
 * Stateless screen. Each user action leaves through a callback and nothing is stored here.
 * `availableProducts` is only a flag, and `isLoading` defaults to false when a caller omits it.
 */
@Composable
fun ManageExtrasScreen(
    spaceTitle: String,
    locale: Locale,
    purchasedExtras: List<PurchasedProductVariantFull>,
    availableProducts: Boolean,
    isLoading: Boolean = false,
    onBackClick: () -> Unit,
    onAddExtrasButtonClick: () -> Unit,
    onCallDriverClick: (
        purchasedProductId: String,
        uberPhoneNumber: String?,
        dbsPhoneNumber: String,
        isCompleted: Boolean
    ) -> Unit,
    onTrackDriverClick: (url: String) -> Unit,
    onShowConfirmCancel: (id: Int, title: String, description: String) -> Unit,
    onEditExtraClick: (id: Int) -> Unit,
    onOpenLink: (url: String) -> Unit,
    onRefreshClick: () -> Unit,
    onInformationClick: (HeInformation) -> Unit
) {
    // The formatter is created again on each recomposition of this function, from the `locale`
    // passed in. For example, with `Locale.UK` a price of 12.5 is formatted as "£12.50" for every
    // card below.
    val priceFormat = NumberFormat.getCurrencyInstance(locale)

    ToolbarScaffold(
        title = stringResource(id = R.string.manage_extras_title),
        onBackClick = onBackClick
    ) { paddingValues ->
        LazyColumn(
            verticalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .background(colorResource(id = R.color.screen_background))
                .fillMaxSize()
                .padding(paddingValues)
        ) {

            // The header is the first lazy item, so it scrolls away with the list rather than
            // staying fixed under the toolbar.
            item {
                ManageExtrasHeader(
                    spaceTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.header_background))
                        .padding(horizontal = 20.dp, vertical = 22.dp)
                ) { onRefreshClick.invoke() }
                HeaderDivider()
                Spacer(Modifier.height(8.dp))
            }

            // The index is unused. No key is given, so items are tracked by position in
            // `purchasedExtras`.
            itemsIndexed(
                items = purchasedExtras
            ) { _, item: PurchasedProductVariantFull ->
                val productData = item.productData

                // The branch is chosen by the runtime subclass of `productData`. Smart casting
                // lets each card receive its typed data. Any subclass not named here falls to the
                // generic card, which gets no edit flag, no `refundRequestedAt` and no information
                // callback.
                when (productData) {
                    is PurchasedProductData.PurchasedUberProductData -> {

                        // These values are read before the card is built, so the call and track
                        // lambdas use the data from this composition. When `driver` is null, the
                        // driver phone number reaches `onCallDriverClick` as null. The other
                        // number and the completed flag are still passed.
                        val purchasedProductId = item.purchasedProductId
                        val driverInfo = productData.driver
                        val dbsInfo = productData.phoneNumber
                        val isCompleted = productData.isCompleted
                        val riderTrackingUrl = productData.riderTrackingUrl

                        // The rider tracking URL is nullable. When it is null, tapping the track
                        // action does nothing instead of calling `onTrackDriverClick`.
                        PurchasedUberRideCard(
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                            title = item.id,
                            purchasedUberData = productData,
                            price = priceFormat.format(item.price),
                            cancelable = item.cancelable,
                            showInfoIcon = item.refundableProduct,
                            locale = locale,
                            links = item.links,
                            refundRequestedAt = item.refundRequestedAt,
                            refundedAt = item.refundedAt,
                            onCallClick = {
                                onCallDriverClick.invoke(
                                    purchasedProductId,
                                    driverInfo?.phoneNumber,
                                    dbsInfo,
                                    isCompleted
                                )
                            },
                            onCancelClick = onShowConfirmCancel,
                            onTrackDriverClick = {
                                riderTrackingUrl?.let { url ->
                                    onTrackDriverClick.invoke(url)
                                }
                            },
                            onOpenLink = onOpenLink
                        )
                    }
                    is PurchasedProductData.PurchasedFastTrackProductData -> {
                        // The edit callback is wrapped so that it always sends this item's `id`.
                        // The lounge card below receives `onEditExtraClick` directly and must
                        // supply the id itself.
                        purchasedFastTrackCard(
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                            title = item.id,
                            purchasedFastTrackData = productData,
                            price = priceFormat.format(item.price),
                            cancelable = item.cancelable,
                            editable = item.editable,
                            showInfoIcon = item.refundableProduct,
                            refundedAt = item.refundedAt,
                            refundRequestedAt = item.refundRequestedAt,
                            locale = locale,
                            links = item.links,
                            onCancelClick = onShowConfirmCancel,
                            onOpenLink = onOpenLink,
                            onEditExtraClick = {
                                onEditExtraClick.invoke(
                                    item.id
                                )
                            },
                            onInformationClick = onInformationClick
                        )
                    }
                    is PurchasedProductData.PurchasedAirportLoungeProductData -> {
                        // The lounge card receives the same editable, cancelable, refund and link
                        // values as the fast-track card. Edit, cancel, link and information
                        // actions go straight to the screen's callbacks without wrapping.
                        PurchasedAirportLoungeCard(
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                            title = item.id,
                            purchasedAirportLoungeData = productData,
                            price = priceFormat.format(item.price),
                            editable = item.editable,
                            cancelable = item.cancelable,
                            showInfoIcon = item.refundableProduct,
                            refundedAt = item.refundedAt,
                            refundRequestedAt = item.refundRequestedAt,
                            locale = locale,
                            links = item.links,
                            onEditExtraClick = onEditExtraClick,
                            onCancelClick = onShowConfirmCancel,
                            onOpenLink = onOpenLink,
                            onInformationClick = onInformationClick
                        )
                    }
                    else -> {
                        // Fallback card for every other product type. Price is shown as
                        // `qualifier` and the product name as `subTitle`. Cancel requests go
                        // through the same confirm-cancel callback as the typed cards.
                        PurchasedProductCard(
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                            title = item.id,
                            qualifier = priceFormat.format(item.price),
                            subTitle = item.name,
                            cancelable = item.cancelable,
                            showInfoIcon = item.refundableProduct,
                            links = item.links,
                            refundedAt = item.refundedAt,
                            locale = locale,
                            onCancel = onShowConfirmCancel,
                            onOpenLink = onOpenLink
                        )
                    }
                }
            }

            // Bottom spacing after the last card. It is shown even when there are no purchased
            // extras.
            item {
                Spacer(Modifier.height(8.dp))
            }

            // Only show the Add another extra button if there are products to purchase
            if (availableProducts) {
                // The divider and button are in one lazy item, so they appear and disappear
                // together. `onClick` is the wrapper from the stateful overload, which passes the
                // captured available-product list.
                item {
                    DividerComposable()

                    ActionButton(
                        title = stringResource(R.string.add_another_extra),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        backgroundColor = colorResource(id = R.color.screen_background),
                        contentColor = colorResource(id = R.color.button_text),
                        onClick = onAddExtrasButtonClick
                    )
                }
            }
        }

        // The overlay is added after the `LazyColumn` in the same scaffold content, and the list
        // stays in composition while loading. The list's scroll state is therefore kept while the
        // overlay shows.
        if (isLoading) {
            LoadingOverlay(modifier = Modifier.fillMaxSize())
        }
    }
}
