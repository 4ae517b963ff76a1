/*
 * Shows the booking confirmation screen. BookingConfirmationScreen collects three flows from the
 * view model and merges them into a state built from the navigation arguments by toScreenState. It
 * passes that state to the stateless BookingConfirmationContent, which lays out a header and the
 * confirmation card. User actions go back up as lambdas that call the view model, and its flow
 * updates recompose the screen.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.welrivex.yourparkingspace.app.presentation.common.checkout.success.BookingConfirmationViewModel

@Composable
fun BookingConfirmationContent(
    state: BookingConfirmationState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Padding comes after verticalScroll, so the 24dp vertical gap sits inside the scrolling
    // content and scrolls with it.
    Column(
        modifier = Modifier
            .background(colorResource(ThemeColors.background))
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 24.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            YpsLogoIcon(modifier = Modifier.padding(bottom = 16.dp))

            BookingHeaderText(text = stringResource(state.getHeaderTextRes()))
        }

        Spacer(modifier = Modifier.height(24.dp))

        BookingConfirmationCard(
            state = state,
            modifier = Modifier.padding(horizontal = 16.dp),
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun BookingConfirmationScreen(
    viewModel: BookingConfirmationViewModel,
    fragmentArgs: BookingConfirmationArgs,
) {
    val thumbnail by viewModel.thumbnailUrl.collectAsState()
    val offer by viewModel.showRoktOffer.collectAsState()
    val user by viewModel.userState.collectAsState()

    // The state is rebuilt from the arguments on every recomposition, with the three collected
    // values replacing those fields each pass.
    val state = fragmentArgs.toScreenState().copy(
        vehicleMakeImageUrlState = thumbnail,
        showRoktOffer = offer,
        user = user,
    )

    // Keyed on Unit, this runs once when the screen enters composition, so it reads the offer and
    // editing flags as they are at that moment. A later change to the offer flow does not fetch
    // user details again.
    LaunchedEffect(Unit) {
        if (offer && !state.isEditing) {
            viewModel.fetchUserDetails()
        }
        viewModel.getVehicleMakeThumbnailUrl(state.booking.vehicle?.make)
    }

    // Dismissing sets the offer flag to false, and the collected value recomposes the screen with
    // the offer hidden.
    BookingConfirmationContent(
        state = state,
        onConfirm = {
            viewModel.onViewBookingClick(state.booking, state.bookings, state.hasExpressUser)

        },
        onDismiss = {
            viewModel.setShowRoktOffer(false)
        }
    )
}

@Composable
fun BookingHeaderText(text: String) {
    Text(
        text = text,
        color = colorResource(ThemeColors.title),
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        style = headerTextStyle,
    )
}

/**
 * Copies the argument fields across and converts bookings to a list. The thumbnail, offer and user
 * fields are not set here; the screen fills them from the view model.
 */
fun BookingConfirmationArgs.toScreenState(): BookingConfirmationState {
    return BookingConfirmationState(
        bookings = bookings.toBookingList(),
        ltBookingDetails = ltBookingDetails,
        paymentType = paymentType,
        cardBrand = cardBrand,
        isEditing = isEditing,
        hasSiteId = hasSiteId,
        bookingType = bookingType,
        hourlyPriceData = hourlyPriceData,
        cardLast4 = cardLast4,
        expressUser = expressUser,
    )
}
