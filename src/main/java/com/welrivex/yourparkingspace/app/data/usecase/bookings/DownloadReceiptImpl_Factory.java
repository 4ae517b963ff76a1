/*
 * Dagger factory for DownloadReceiptImpl. It keeps one BookingApi provider, and get() reads it and
 * hands the result to newInstance, which constructs a new DownloadReceiptImpl. This factory keeps
 * nothing between calls.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings;

import com.welrivex.yourparkingspace.app.data.api.BookingApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class DownloadReceiptImpl_Factory implements Factory<DownloadReceiptImpl> {
  private final Provider<BookingApi> bookingApiProvider;

  public DownloadReceiptImpl_Factory(Provider<BookingApi> bookingApiProvider) {
    this.bookingApiProvider = bookingApiProvider;
  }

  @Override
  public DownloadReceiptImpl get() {
    return newInstance(bookingApiProvider.get());
  }

  public static DownloadReceiptImpl_Factory create(Provider<BookingApi> bookingApiProvider) {
    return new DownloadReceiptImpl_Factory(bookingApiProvider);
  }

  public static DownloadReceiptImpl newInstance(BookingApi bookingApi) {
    return new DownloadReceiptImpl(bookingApi);
  }
}
