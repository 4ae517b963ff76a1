/*
 * Supplies GetParkSpacesUseCaseImpl to Dagger: create stores a SearchApi provider, and get builds
 * a new use case around whatever SearchApi that provider returns.
 */
package com.welrivex.yourparkingspace.app.data.usecase.park;

import com.welrivex.yourparkingspace.app.data.api.SearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetParkSpacesUseCaseImpl_Factory implements Factory<GetParkSpacesUseCaseImpl> {
  private final Provider<SearchApi> searchApiProvider;

  public GetParkSpacesUseCaseImpl_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public GetParkSpacesUseCaseImpl get() {
    return newInstance(searchApiProvider.get());
  }

  /**
   * Same effect as the public constructor; the provider is held as given and not invoked until get
   * is called.
   */
  public static GetParkSpacesUseCaseImpl_Factory create(Provider<SearchApi> searchApiProvider) {
    return new GetParkSpacesUseCaseImpl_Factory(searchApiProvider);
  }

  public static GetParkSpacesUseCaseImpl newInstance(SearchApi searchApi) {
    return new GetParkSpacesUseCaseImpl(searchApi);
  }
}
