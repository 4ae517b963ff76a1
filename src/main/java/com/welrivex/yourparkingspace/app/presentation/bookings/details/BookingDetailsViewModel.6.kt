package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPostBookingProductQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductQuote
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ConfigurableProduct
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeConfigurableProducts
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeNonPurchaseableVariants
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetPostBookingProductQuotes
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import com.welrivex.yourparkingspace.utils.toPence
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BookingDetailsViewModel(
    private val getUserVehicles: GetUserVehicles,
    private val updateBooking: UpdateBooking,
    private val searchForProducts: SearchForProducts,
    private val searchForProductQuotes: GetPostBookingProductQuotes,
) : ViewModel() {

    private var vehicles = mutableListOf<Vehicle>()
    private val _mppVehicle = MutableStateFlow<Vehicle?>(null)
    /**
     * Start and end are both "now" until setUpViewModel or updateBooking computes real times.
     */
    private var bookAgainTimes: Pair<Date, Date?> = Date().let { Pair(it, it) }

    private val _booking = MutableStateFlow<Booking?>(null)
    private val booking: StateFlow<Booking?> = _booking.asStateFlow()

    private val _standardSpaceDetails = MutableStateFlow<SpaceDetails?>(null)

    private val _availableProducts = MutableStateFlow(listOf<Product>())

    private val _user = MutableStateFlow<User?>(null)

    fun setUpViewModel(
        booking: Booking,
        isExpressBooking: Boolean,
    ): Job = viewModelScope.launch {
        fetchUserDetails()

        when {
            booking.mppBooking -> {
                setMppSpaceDetails(booking)
                // Express MPP bookings preselect the booking's vehicle.
                if (isExpressBooking) _mppVehicle.update { booking.vehicle }

                // The tariff is only fetched when the space has an MPP id.
                booking.space?.mppId?.let {
                    getSpaceTariff(it)
                }
            }
            else -> {
                setStandardSpaceDetails(booking)
                booking.space?.let {
                    // Add-on products are only looked up for live bookings.
                    if (booking.isLive) {
                        fetchAvailableProductsForStandardSpace(
                            it.id,
                            !booking.isHourly,
                            it.location,
                            it.currency.value,
                        )
                    }
                }

                booking.vehicle?.also {
                    vehicles.add(it)
                    // distinctBy keeps the first vehicle per id, so an existing entry wins over
                    // the booking's vehicle.
                    vehicles = vehicles.distinctBy { it.id }.toMutableList()
                }
            }
        }

        // The product search launched above reads start, price and currency from this flow, not
        // from its argument.
        _booking.value = booking

        // This must follow the assignment above because getHourlyBookAgainTimes reads its locale
        // from _booking.
        bookAgainTimes = getBookAgainTimes(booking)

        fetchBookingProducts(booking.id)
        observeLoginStatus()
    }

    fun updateBooking(booking: Booking) {
        _booking.value = booking
        // MPP bookings keep the times computed in setUpViewModel.
        if (!booking.mppBooking) bookAgainTimes = getBookAgainTimes(booking)
    }

    private fun fetchAvailableProductsForStandardSpace(
        spaceId: Long,
        isLongTerm: Boolean,
        location: LatLng?,
        currencyCode: String?,
    ) {
        viewModelScope.launch {
            // Non-hourly bookings search recurring products. Hourly ones send no parking type.
            val parkingType = if (isLongTerm) ProductParkingType.PreBookRecurring else null

            // When no user is loaded, the search still runs with a blank user id.
            val userId = _user.value?.id?.toString() ?: ""
            val response = searchForProducts.execute(
                spaceId = spaceId,
                parkingType = parkingType,
                parkingStart = booking()?.start,
                latitude = location?.latitude,
                longitude = location?.longitude,
                userId = userId,
                currency = currencyCode,
                purchaseStage = ProductPurchaseStage.PostParking,
            )

            if (response is Result.Success) {
                val filteredProducts = removeNonPurchaseableVariants(response.value)
                // The unquoted list is published first, so products still show if there are no
                // configurable products or the quote request fails.
                _availableProducts.emit(filteredProducts)

                // Fetch product quotes
                val configurableProducts = removeConfigurableProducts(filteredProducts)
                if (configurableProducts.isNotEmpty()) {
                    val quotes = configurableProducts.map {
                        ApiProductQuote(
                            spaceId = spaceId,
                            key = it.key,
                            start = _booking.value?.start,
                            productId = it.id,
                            currency = _booking.value?.space?.currency?.value,
                            basePrice = _booking.value?.price?.toDoubleOrNull()
                                ?.toPence(),
                        )
                    }

                    val result = searchForProductQuotes.execute(
                        ApiPostBookingProductQuoteRequest(
                            searchCriteria = quotes,
                        ),
                    )

                    // On failure the unquoted list emitted above stays in place.
                    if (result is Result.Success) {
                        // Only the first quote per product id is applied, so at most one variant
                        // per product gets a quoted fee.
                        _availableProducts.emit(
                            // Replace the convenience fee of each quoted variant with the quoted one
                            filteredProducts.map { product ->
                                result.value
                                    .firstOrNull { product.id == it.productId }
                                    ?.let { quote ->
                                        product.copy(
                                            variants = product.variants.map { variant ->
                                                if (variant.key == quote.key) {
                                                    // the variant matches the quote,
                                                    // so use the quoted convenience fee
                                                    variant.copy(convenienceFee = quote.convenienceFee)
                                                } else {
                                                    // otherwise, use variant as is
                                                    variant
                                                }
                                            },
                                        )
                                    } ?: product
                            },
                        )
                    }
                }
            }
        }
    }

    fun updateAvailableProducts(products: List<Product>) {
        _availableProducts.value = products
    }

    /**
     * Every variant's configuration is replaced. Only Uber Park and Go variants get one, and only
     * once space details with a location are loaded. All others become null.
     */
    private fun List<Product>.addDefaultConfigurations(parkingStart: Date): List<Product> =
        map {
            it.copy(
                variants = it.variants.map { variant ->
                    // UberRide default configuration
                    val configuration = when (variant.key) {
                        ConfigurableProduct.UBER_PARK_AND_GO.key -> {
                            _standardSpaceDetails.value?.let { spaceDetails ->
                                spaceDetails.location?.let {
                                    ProductConfiguration.UberRideConfiguration.getDefaultConfiguration(
                                        parkingStart,
                                        spaceDetails.title,
                                        destinationLocation = it,
                                        phone = _user.value?.mobile,
                                    )
                                }
                            }
                        }
                        else -> null
                    }

                    variant.copy(configuration = configuration)
                },
            )
        }

    private fun getBookAgainTimes(booking: Booking): Pair<Date, Date?> {
        val bookingStart = booking.start
        val bookingEnd = booking.end

        return if (bookingStart != null && bookingEnd != null) {
            getHourlyBookAgainTimes(bookingStart, bookingEnd)
        } else {
            // Get tomorrow
            val tomorrow = Date()
            // Now plus 24 hours. The end stays null because the booking has no start or no end to
            // copy a length from.
            tomorrow.time += (24 * 60 * 60 * 1000)
            Pair(tomorrow, null)
        }
    }

    private fun getHourlyBookAgainTimes(bookingStart: Date, bookingEnd: Date): Pair<Date, Date?> {
        // The calendar falls back to the UK locale when the booking has no currency locale.
        val locale = _booking.value?.currency?.locale_2 ?: Locale.UK

        val duration = bookingEnd.time - bookingStart.time
        // Whole days elapsed since the start, plus one. A start 2.5 days ago gives 2 + 1 = 3, so
        // the new start is half a day from now. A start 10 hours ahead gives 0 + 1 = 1, since Long
        // division truncates toward zero.
        val delta = ((Date().time - bookingStart.time) / 86400000) + 1

        // DAY_OF_YEAR moves whole calendar days, so the wall-clock time is kept even across a
        // daylight-saving change. The elapsed milliseconds then differ from a multiple of 24
        // hours.
        val newStart = Calendar.getInstance(locale).apply {
            time = bookingStart
            add(Calendar.DAY_OF_YEAR, delta.toInt())
        }.time

        // The original length is kept in milliseconds. A 3-hour booking gets an end 3 hours after
        // the new start.
        val newEnd = newStart.time + duration

        return Pair(newStart, Date(newEnd))
    }

    private fun setUserVehicles() {
        viewModelScope.launch {
            // Errors are only logged, and the vehicle list is left unchanged.
            when (val response = getUserVehicles.execute()) {
                is Result.Success -> handleGetUserVehiclesSuccess(response.value)
                is Result.Error -> Timber.e(response.toString())
            }
        }
    }
}
