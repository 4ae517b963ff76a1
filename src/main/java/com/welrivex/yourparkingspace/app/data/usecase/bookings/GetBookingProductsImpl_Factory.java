/*
 * Dagger factory for GetBookingProductsImpl, which needs a BookingApi and an Android Geocoder. The
 * providers are kept in constructor order, and get() reads both on every call before building a
 * new instance through newInstance.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings;

import android.location.Geocoder;
import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class GetBookingProductsImpl_Factory implements Factory<GetBookingProductsImpl> {
  private final Provider<BookingApi> bookingApiProvider;

  private final Provider<Geocoder> geocoderProvider;

  public GetBookingProductsImpl_Factory(Provider<BookingApi> bookingApiProvider, Provider<Geocoder> geocoderProvider) {
    this.bookingApiProvider = bookingApiProvider;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public GetBookingProductsImpl get() {
    // BookingApi is read before Geocoder, which matches newInstance's parameter order.
    return newInstance(bookingApiProvider.get(), geocoderProvider.get());
  }

  public static GetBookingProductsImpl_Factory create(Provider<BookingApi> bookingApiProvider, Provider<Geocoder> geocoderProvider) {
    return new GetBookingProductsImpl_Factory(bookingApiProvider, geocoderProvider);
  }

  public static GetBookingProductsImpl newInstance(BookingApi bookingApi, Geocoder geocoder) {
    return new GetBookingProductsImpl(bookingApi, geocoder);
  }
}
