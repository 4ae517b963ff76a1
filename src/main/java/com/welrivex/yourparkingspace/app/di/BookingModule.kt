/*
 * Dagger module mapping booking interfaces to their implementations: the API, the repository, and
 * use cases for listing, cancelling, receipts, MPP bookings, booking products and a post-ride
 * callback. Each @Binds method is abstract. Dagger reads its parameter type as the implementation
 * to build and its return type as the interface it provides. Each implementation therefore still
 * needs its own way to be constructed, such as an injectable constructor. Anything that asks for
 * one of these interfaces gets the bound implementation.
 */
package com.welrivex.yourparkingspace.app.di

import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.data.api.BookingApiImpl
import com.welrivex.yourparkingspace.app.data.repos.BookingRepositoryImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.CancelBookingImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.CancelBookingProductImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.DownloadReceiptImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetBookingProductsImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetBookingsImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetCancellationReasonsImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetMppBookingImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetMppBookingsImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.RequestPostRideUberCallbackImpl
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookings
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBooking
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBookings
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.RequestPostRideUberCallback
import dagger.Binds
import dagger.Module

@Module
interface BookingModule {

    /**
     * BookingApi resolves to BookingApiImpl for every consumer, including the repository and use
     * cases below if their constructors take it.
     */
    @Binds
    fun bindsBookingApi(bookingApiImpl: BookingApiImpl): BookingApi

    /**
     * Dagger ignores binding method names and reads only the types, so the plural in this name has
     * no effect.
     */
    @Binds
    fun bindsBookingsRepository(bookingsRepositoryImpl: BookingRepositoryImpl): BookingRepository

    @Binds
    fun bindsGetBookings(impl: GetBookingsImpl): GetBookings

    @Binds
    fun bindsCancelBookingUseCase(useCaseImpl: CancelBookingImpl): CancelBooking

    @Binds
    fun bindsGetCancellationReasonsUseCase(useCaseImpl: GetCancellationReasonsImpl): GetCancellationReasons

    @Binds
    fun bindsDownloadReceiptUseCase(useCaseImpl: DownloadReceiptImpl): DownloadReceipt

    @Binds
    fun bindsGetMppBookingUseCase(useCaseImpl: GetMppBookingImpl): GetMppBooking

    @Binds
    fun bindsGetMppBookingsUseCase(useCaseImpl: GetMppBookingsImpl): GetMppBookings

    @Binds
    fun bindsCancelBookingProductUseCase(useCaseImpl: CancelBookingProductImpl): CancelBookingProduct

    @Binds
    fun bindsGetBookingProductsUseCase(useCaseImpl: GetBookingProductsImpl): GetBookingProducts

    @Binds
    fun bindsRequestPostRideUberCallback(useCaseImpl: RequestPostRideUberCallbackImpl): RequestPostRideUberCallback
}
