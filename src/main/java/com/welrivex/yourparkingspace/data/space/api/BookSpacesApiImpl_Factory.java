/*
 * Builds a BookSpacesApiImpl from a Retrofit instance. The Retrofit is fetched from its provider
 * on every get call and passed to newInstance.
 */
package com.welrivex.yourparkingspace.data.space.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookSpacesApiImpl_Factory implements Factory<BookSpacesApiImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public BookSpacesApiImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookSpacesApiImpl get() {
    return newInstance(retrofitProvider.get());
  }

  public static BookSpacesApiImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new BookSpacesApiImpl_Factory(retrofitProvider);
  }

  // Only one Retrofit is taken here, unlike SpaceApiImpl and PaymentsApiImpl, which take a second
  // one.
  public static BookSpacesApiImpl newInstance(Retrofit retrofit) {
    return new BookSpacesApiImpl(retrofit);
  }
}
