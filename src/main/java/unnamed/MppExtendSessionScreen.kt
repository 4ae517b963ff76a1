/*
 * Shows the screen for extending a parking booking: a header image sits behind a scrolling column
 * with the site, the vehicle, the new duration and a price breakdown, and a payment tray sits
 * below it. Three view model flows (session, payment methods and selected method) are collected as
 * Compose state, so each emission recomposes the screen. Until the first session arrives, texts
 * fall back to empty strings and flags to false. User actions go back through view model methods
 * or the caller's lambdas, and a full-screen loading dialog covers everything while the session is
 * busy.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import java.text.NumberFormat
import java.text.SimpleDateFormat
import kotlin.collections.emptyList

@Composable
fun MppExtendSessionScreen(
    viewModel: MppExtendSessionViewModel,
    mppBooking: Booking,
    imageUrl: String?,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onAddPaymentMethodClick: () -> Unit,
) {
    // All date, time and price formatting uses the booking currency's locale, not the default
    // locale, so month names and currency symbols follow the booking.
    val locale = mppBooking.currency.locale

    val dateFormat = SimpleDateFormat("dd MMM yyyy", locale)
    val timeFormat = SimpleDateFormat("HH:mm", locale)
    val priceFormat = NumberFormat.getCurrencyInstance(locale)

    // The initial values (null session, empty list, no selection) are what the first composition
    // shows before the flows emit.
    val session by viewModel.sessionStateFlow.collectAsState(null)
    val paymentMethods by viewModel.paymentMethods.collectAsState(emptyList())
    val selectedPaymentMethod by viewModel.selectedPaymentMethodFlow.collectAsState(null)

    val imageHeight = 200.dp
    val imagePadding = 12.dp
    val contentShape = RoundedCornerShape(topStart = imagePadding, topEnd = imagePadding)

    // A missing session counts as no quote error, so the screen starts in its normal state.
    val busyErrorState = session?.quoteError ?: false

    val showLoadingOverlay = session?.isBusy ?: false
    val quoteLoading = session?.quoteLoading ?: false
    // This is true only for a positive price difference. For example, a difference of 5 gives
    // true, while 0, a negative value or a null session or difference give false, and false
    // disables payment in the tray.
    val showUpdatePayDialog = session?.priceDifference?.let { it > 0 } ?: false

    // Image behind other content
    HeaderImage(
        imageUrl,
        imagePadding,
        modifier = Modifier
            .height(imageHeight + imagePadding)
            .fillMaxWidth(),
    )
    // The inner scroll column takes weight 1f, so it fills the height the payment tray leaves and
    // the tray stays at the bottom.
    Column {
        // Scrolling content starts below the header image and overlaps it by the corner radius
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = imageHeight)
                .fillMaxWidth()
                .weight(1f)
                .background(colorResource(R.color.content_background), contentShape),
        ) {
            // The site id is turned into text, and a booking without a space shows empty strings
            // here instead of failing.
            MppExtendSiteHeader(
                mppBooking.space?.siteId?.toString().orEmpty(),
                mppBooking.space?.title.orEmpty(),
                Modifier
                    .fillMaxWidth()
                    .background(Color.White, contentShape)
                    .padding(20.dp),
            )
            Divider(color = colorResource(R.color.divider))
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 26.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With no chevron and a no-op click, this vehicle row only displays the booking's
                // vehicle and cannot be changed.
                VehicleOption(
                    false,
                    mppBooking.vehicle?.makeModelText.orEmpty(),
                    mppBooking.vehicle?.vrn.orEmpty(),
                    showChevron = false,
                    onClick = {},
                )
                Divider(
                    modifier = Modifier.padding(vertical = 20.dp),
                    color = colorResource(R.color.divider),
                )
                // Session start and end are each formatted twice, once as a date and once as a
                // time. countDown is an empty string while a quote error is set and null
                // otherwise.
                MppExtendParkingDuration(
                    updateDuration = session?.selectedDurationMins?.let {
                        formatDuration(it)
                    }.orEmpty(),
                    bookingStart = session?.start?.let {
                        dateFormat.format(it)
                    }.orEmpty(),
                    bookingStartTime = session?.start?.let {
                        timeFormat.format(it)
                    }.orEmpty(),
                    bookingEnd = session?.end?.let {
                        dateFormat.format(it)
                    }.orEmpty(),
                    bookingEndTime = session?.end?.let {
                        timeFormat.format(it)
                    }.orEmpty(),
                    countDown = if (busyErrorState) "" else null,
                    onClick = viewModel::onParkingDurationClick,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The prices are passed through as nullable, so this breakdown also renders before
                // a session exists, together with the loading and error flags.
                PriceBreakdown(
                    session?.currentPrice,
                    session?.extendedPrice,
                    session?.priceDifference,
                    quoteLoading,
                    busyErrorState,
                )
            }
        }
        // Pay is enabled only with a positive difference and no quote error. A difference of 3
        // with no error enables it, while the same difference with an error, or a difference of 0,
        // disables it. The pay button shows loading while a quote is loading.
        scrollingPaymentTrayContent(
            paymentMethods = paymentMethods,
            selectedPaymentMethod = selectedPaymentMethod,
            promoEnabled = false,
            payLoading = quoteLoading,
            payDisabled = !showUpdatePayDialog || busyErrorState,
            allowSwipeToPay = true,
            paymentMethodClickListener = viewModel::selectPaymentMethod,
            onFinish = onPaymentButtonClick,
            addCardClickListener = onAddPaymentMethodClick,
        )
    }
    // Loading overlay
    if (showLoadingOverlay) {
        GenericLoadingOnlyDialog(
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Draws the header picture under the status bar and toolbar, ending overlap below the top of the
 * content. For example, a 24dp status bar, a 56dp toolbar and a 12dp overlap give 68dp of top
 * padding.
 */
@Composable
private fun HeaderImage(
    imageUrl: String?,
    overlap: Dp,
    modifier: Modifier = Modifier,
) {
    // Push the image below the status bar and toolbar, minus the part covered by the content
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() +
        dimensionResource(R.dimen.toolbar_height) - overlap
    // A remote painter is built only when a URL exists, and Coil loads the image asynchronously
    // with fill scaling.
    val remotePainter = imageUrl?.let {
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(it)
                .scale(Scale.FILL)
                .build(),
        )
    }
    // Without a URL, the bundled placeholder drawable is shown instead.
    val painter = remotePainter ?: painterResource(R.drawable.header_image_placeholder)
    // A remote image gets 64dp side insets and the placeholder gets 16dp.
    val horizontalPadding = if (imageUrl != null) 64.dp else 16.dp
    Box {
        // Fit keeps the whole picture inside the padded area, and the background colour fills the
        // space around it.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier
                .background(colorResource(R.color.header_image_background))
                .padding(start = horizontalPadding, top = topPadding, end = horizontalPadding),
            contentScale = ContentScale.Fit,
        )
    }
}
