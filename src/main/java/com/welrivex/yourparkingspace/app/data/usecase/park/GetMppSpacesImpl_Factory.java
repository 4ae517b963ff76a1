/*
 * Produces GetMppSpacesImpl objects for Dagger by resolving a SearchApi from the stored provider
 * on each get and passing it to the constructor via newInstance.
 */
package com.welrivex.yourparkingspace.app.data.usecase.park;

import com.welrivex.yourparkingspace.app.data.api.SearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetMppSpacesImpl_Factory implements Factory<GetMppSpacesImpl> {
  private final Provider<SearchApi> searchApiProvider;

  public GetMppSpacesImpl_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public GetMppSpacesImpl get() {
    // The provider is queried at call time, not in the constructor, so each get can receive a
    // different SearchApi if the provider's scope allows it.
    return newInstance(searchApiProvider.get());
  }

  public static GetMppSpacesImpl_Factory create(Provider<SearchApi> searchApiProvider) {
    return new GetMppSpacesImpl_Factory(searchApiProvider);
  }

  public static GetMppSpacesImpl newInstance(SearchApi searchApi) {
    return new GetMppSpacesImpl(searchApi);
  }
}
