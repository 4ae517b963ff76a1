/*
 * Supplies EditBookingImpl objects to Dagger injection. It holds one Provider for each of the
 * three constructor dependencies. On each get() it draws a value from every provider and passes
 * them to the EditBookingImpl constructor. Whether those values are fresh or shared depends on how
 * the providers are scoped, not on this class.
 */
package com.welrivex.yourparkingspace.data.space.usecase;

import com.welrivex.yourparkingspace.data.payments.StripeManager;
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi;
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EditBookingImpl_Factory implements Factory<EditBookingImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  private final Provider<GetBookingDetails> getBookingDetailsProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  public EditBookingImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider,
      Provider<GetBookingDetails> getBookingDetailsProvider,
      Provider<StripeManager> stripeManagerProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
    this.getBookingDetailsProvider = getBookingDetailsProvider;
    this.stripeManagerProvider = stripeManagerProvider;
  }

  @Override
  public EditBookingImpl get() {
    // Reads the providers in constructor order and keeps no cached result, so every get() call
    // yields a new EditBookingImpl.
    return newInstance(bookSpacesApiProvider.get(), getBookingDetailsProvider.get(), stripeManagerProvider.get());
  }

  public static EditBookingImpl_Factory create(
      Provider<BookSpacesApi> bookSpacesApiProvider,
      Provider<GetBookingDetails> getBookingDetailsProvider,
      Provider<StripeManager> stripeManagerProvider) {
    return new EditBookingImpl_Factory(bookSpacesApiProvider, getBookingDetailsProvider, stripeManagerProvider);
  }

  /**
   * Builds directly from already resolved dependencies and bypasses the providers.
   */
  public static EditBookingImpl newInstance(BookSpacesApi bookSpacesApi,
      GetBookingDetails getBookingDetails, StripeManager stripeManager) {
    return new EditBookingImpl(bookSpacesApi, getBookingDetails, stripeManager);
  }
}
