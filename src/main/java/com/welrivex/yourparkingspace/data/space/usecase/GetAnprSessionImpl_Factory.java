/*
 * Builds a GetAnprSessionImpl around a BookSpacesApi. The constructor and create keep only the
 * provider. The API is resolved in get each time it is called.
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
public final class GetAnprSessionImpl_Factory implements Factory<GetAnprSessionImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public GetAnprSessionImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public GetAnprSessionImpl get() {
    return newInstance(bookSpacesApiProvider.get());
  }

  public static GetAnprSessionImpl_Factory create(Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new GetAnprSessionImpl_Factory(bookSpacesApiProvider);
  }

  // newInstance hands the given BookSpacesApi straight to the constructor without a provider.
  public static GetAnprSessionImpl newInstance(BookSpacesApi bookSpacesApi) {
    return new GetAnprSessionImpl(bookSpacesApi);
  }
}
