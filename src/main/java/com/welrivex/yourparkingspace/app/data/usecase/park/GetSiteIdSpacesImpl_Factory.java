/*
 * Creates GetSiteIdSpacesImpl for Dagger, deferring the SearchApi lookup to each get call and
 * routing construction through the static newInstance.
 */
package com.welrivex.yourparkingspace.app.data.usecase.park;

import com.welrivex.yourparkingspace.app.data.api.SearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetSiteIdSpacesImpl_Factory implements Factory<GetSiteIdSpacesImpl> {
  private final Provider<SearchApi> searchApiProvider;

  public GetSiteIdSpacesImpl_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public GetSiteIdSpacesImpl get() {
    // Each call yields a new GetSiteIdSpacesImpl; the factory keeps no instance of its own.
    return newInstance(searchApiProvider.get());
  }

  public static GetSiteIdSpacesImpl_Factory create(Provider<SearchApi> searchApiProvider) {
    return new GetSiteIdSpacesImpl_Factory(searchApiProvider);
  }

  public static GetSiteIdSpacesImpl newInstance(SearchApi searchApi) {
    return new GetSiteIdSpacesImpl(searchApi);
  }
}
