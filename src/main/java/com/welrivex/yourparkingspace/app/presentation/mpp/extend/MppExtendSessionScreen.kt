/*
 * Builds the screen for extending a parking booking. A header image sits behind a scrolling sheet
 * that shows the site, the vehicle, the duration and the price breakdown, with a payment tray
 * pinned below it. All dates, times and prices are formatted with a locale taken from the
 * booking's currency. State comes from two flows on the view model, and every field falls back to
 * an empty string or false until the first value arrives. Payment clicks are passed back to the
 * caller, and duration clicks go to the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.PaymentTray
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SpaceTitle
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehiclePicker
import com.welrivex.yourparkingspace.app.presentation.mpp.components.MppExtendParkingDuration
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.montFamily as MontFamily
import com.welrivex.yourparkingspace.utils.getMppDurationText
import java.text.NumberFormat
import java.text.SimpleDateFormat

@Composable
fun MppExtendSessionScreen(
    viewModel: MppExtendSessionViewModel,
    mppBooking: Booking,
    logoUrl: String?,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onAddPaymentMethodClick: () -> Unit
) {
    // One locale drives the date, time and currency formatters, so the dates and the price follow
    // the booking's currency region rather than the device setting.
    val currencyLocale = mppBooking.currency.toJavaLocale()
    val dateFormatter = SimpleDateFormat("dd MMM yyyy", currencyLocale)
    val timeFormatter = SimpleDateFormat("HH:mm", currencyLocale)
    val priceFormatter = NumberFormat.getCurrencyInstance(currencyLocale)

    // The initial value is null, so on the first frame every screenState lookup below takes its
    // fallback.
    val screenState by viewModel.sessionStateFlow.collectAsState(initial = null)
    val selectedPaymentMethodState by viewModel.selectedPaymentMethodFlow.collectAsState(initial = null)

    val contentPadding = 20.dp
    val imageHeight = 200.dp
    val shapeCornerRadius = 12.dp
    val round12 = RoundedCornerShape(topStart = shapeCornerRadius, topEnd = shapeCornerRadius)
    // This is true only for a positive amount. A null state or a total of 0.0 makes it false, and
    // the tray then shows an error state.
    val hasTotalToPay = (screenState?.totalToPay ?: 0.0) > 0.0

    val quoteError = screenState?.quoteError ?: false
    val showLoading = screenState?.showLoading ?: false
    val quoteLoading = screenState?.quoteLoading ?: false

    // The header image is drawn first, so the sheet below paints over it. Its height adds the
    // corner radius, so the sheet's rounded top corners, which start at imageHeight, overlap the
    // image and no gap shows behind the curve.
    HeaderImage(
        logoUrl = logoUrl,
        cornerRadius = shapeCornerRadius,
        modifier = Modifier
            .height(imageHeight + shapeCornerRadius)
            .fillMaxWidth()
    )

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // verticalScroll comes before padding, so the top offset scrolls with the content.
        // weight(1f) gives the sheet the remaining height, which keeps PaymentTray at the bottom.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = imageHeight)
                .fillMaxWidth()
                .weight(1f)
                .background(color = colorResource(R.color.neutralF8F9FB), shape = round12)
        ) {
            // A missing space gives an empty site id and title rather than hiding the header.
            Header(
                siteId = mppBooking.space?.siteId?.toString() ?: "",
                title = mppBooking.space?.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White, shape = round12)
                    .padding(contentPadding)
            )
            Divider(color = colorResource(R.color.neutralCDD9E1))

            Column(
                modifier = Modifier.padding(vertical = 26.dp, horizontal = contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Vehicle information
                VehiclePicker(
                    loading = false,
                    text = mppBooking.vehicle?.makeModelText ?: "",
                    vrn = mppBooking.vehicle?.vrn ?: "",
                    showChevron = false,
                    onClick = { }
                )

                Divider(
                    modifier = Modifier.padding(vertical = contentPadding),
                    color = colorResource(R.color.neutralCDD9E1)
                )
                // Every field is empty until the state holds a value. When a quote error is set,
                // an empty error string is passed; otherwise null is passed.
                MppExtendParkingDuration(
                    duration = screenState?.selectedDurationMins?.let { getMppDurationText(it) } ?: "",
                    startDate = screenState?.start?.let { dateFormatter.format(it) } ?: "",
                    startTime = screenState?.start?.let { timeFormatter.format(it) } ?: "",
                    endDate = screenState?.end?.let { dateFormatter.format(it) } ?: "",
                    endTime = screenState?.end?.let { timeFormatter.format(it) } ?: "",
                    error = if (quoteError) "" else null,
                    onClick = viewModel::onParkingDurationClick
                )

                Spacer(modifier = Modifier.height(24.dp))

                ExtensionPriceBreakdown(
                    pricePaid = screenState?.paidPrice,
                    updatedPrice = screenState?.updatedPrice,
                    totalToPay = screenState?.totalToPay,
                    quoteLoading = quoteLoading,
                    quoteError = quoteError
                )
            }
        }
        // The price is formatted only once state exists. hasError combines a non-positive total
        // with a quote error. For example, a total of 0.0 with no quote error still sets hasError.
        // Showing payment options does nothing here.
        PaymentTray(
            price = screenState?.let { priceFormatter.format(it.totalToPay) } ?: "",
            priceLoading = quoteLoading,
            hasError = !hasTotalToPay || quoteError,
            method = selectedPaymentMethodState,
            showPaymentOptions = { },
            onPaymentButtonClick = onPaymentButtonClick,
            onAddPaymentMethodClick = onAddPaymentMethodClick,
        )
    }

    // This comes after the column, so the loading overlay covers the whole screen.
    if (showLoading) {
        LoadingComposable(
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Shows either the operator logo from a URL or the bundled long logo on a dark background. The
 * logo is padded down past the status bar and toolbar so it sits in the visible area.
 */
@Composable
private fun HeaderImage(
    logoUrl: String?,
    cornerRadius: Dp,
    modifier: Modifier = Modifier
) {
    // The top inset is the status bar height plus the toolbar size. For example, a 24dp status bar
    // and a 56dp toolbar give 80dp.
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() +
        dimensionResource(R.dimen.toolbarSize)
    // Subtracting the corner radius moves the logo up by the same amount the image was made
    // taller. With an 80dp inset and a 12dp radius, the padding is 68dp.
    val paddingTop = topInset - cornerRadius
    // A remote logo gets 64dp of side margin, and the fallback drawable gets 16dp.
    val paddingHorizontal = if (logoUrl != null) 64.dp else 16.dp
    Box {
        // Coil loads the URL at its original size, and FillWidth then scales the logo to the
        // padded width. A null URL uses the drawable instead.
        Image(
            painter = logoUrl
                ?.let { url ->
                    rememberImagePainter(
                        data = url,
                        builder = {
                            size(OriginalSize)
                        },
                    )
                }
                ?: painterResource(R.drawable.yps_logo_long),
            contentDescription = null,
            modifier = modifier
                .background(color = colorResource(R.color.neutral003E52))
                .padding(start = paddingHorizontal, top = paddingTop, end = paddingHorizontal),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Stacks the site id above the space title, 8dp apart, in the caller's padded white box.
 */
@Composable
private fun Header(
    siteId: String,
    title: String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SiteId(siteId = siteId)
        Spacer(modifier = Modifier.height(8.dp))
        SpaceTitle(title = title)
    }
}

/**
 * Draws the site id in large bold text inside a 4dp green border. The horizontal padding is
 * applied after the border, so it keeps the text away from the border lines.
 */
@Composable
private fun SiteId(
    siteId: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = siteId,
        modifier = modifier
            .border(
                width = 4.dp,
                color = colorResource(id = R.color.green2DC98A)
            )
            .padding(horizontal = 8.dp),
        color = colorResource(R.color.primary101921),
        fontSize = 32.sp,
        fontFamily = MontFamily,
        fontWeight = FontWeight.Bold,
    )
}
