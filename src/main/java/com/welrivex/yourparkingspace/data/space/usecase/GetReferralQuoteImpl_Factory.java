/*
 * Builds a GetReferralQuoteImpl around a BookSpacesApi. The provider is kept at construction. get
 * resolves it on each call and passes the result to newInstance.
 */
package com.welrivex.yourparkingspace.data.space.usecase;

import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetReferralQuoteImpl_Factory implements Factory<GetReferralQuoteImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public GetReferralQuoteImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public GetReferralQuoteImpl get() {
    return newInstance(bookSpacesApiProvider.get());
  }

  public static GetReferralQuoteImpl_Factory create(Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new GetReferralQuoteImpl_Factory(bookSpacesApiProvider);
  }

  // newInstance builds the use case directly when a BookSpacesApi is already at hand.
  public static GetReferralQuoteImpl newInstance(BookSpacesApi bookSpacesApi) {
    return new GetReferralQuoteImpl(bookSpacesApi);
  }
}
