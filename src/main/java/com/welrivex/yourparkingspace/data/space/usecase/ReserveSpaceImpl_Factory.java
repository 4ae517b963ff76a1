/*
 * Builds a ReserveSpaceImpl around a BookSpacesApi. The constructor and create store only the
 * provider. The API is resolved in get on each call and passed to newInstance.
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
public final class ReserveSpaceImpl_Factory implements Factory<ReserveSpaceImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;

  public ReserveSpaceImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
  }

  @Override
  public ReserveSpaceImpl get() {
    return newInstance(bookSpacesApiProvider.get());
  }

  public static ReserveSpaceImpl_Factory create(Provider<BookSpacesApi> bookSpacesApiProvider) {
    return new ReserveSpaceImpl_Factory(bookSpacesApiProvider);
  }

  // newInstance builds the use case from a BookSpacesApi given directly.
  public static ReserveSpaceImpl newInstance(BookSpacesApi bookSpacesApi) {
    return new ReserveSpaceImpl(bookSpacesApi);
  }
}
