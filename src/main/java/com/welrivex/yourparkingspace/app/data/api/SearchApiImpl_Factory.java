/*
 * Dagger factory for SearchApiImpl. get() asks the Retrofit provider for an instance on every call
 * and wraps it in a new SearchApiImpl, while the static newInstance builds one directly from a
 * given Retrofit.
 */
package com.welrivex.yourparkingspace.app.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class SearchApiImpl_Factory implements Factory<SearchApiImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public SearchApiImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApiImpl get() {
    return newInstance(retrofitProvider.get());
  }

  public static SearchApiImpl_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SearchApiImpl_Factory(retrofitProvider);
  }

  public static SearchApiImpl newInstance(Retrofit retrofit) {
    return new SearchApiImpl(retrofit);
  }
}
