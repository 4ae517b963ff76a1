/*
 * Builds GetSiteIdSpacesForTextImpl objects for Dagger. get() resolves a SearchApi from the stored
 * provider and passes it to newInstance, which calls the constructor. create wraps a provider in a
 * new factory, and newInstance can be called on its own when a SearchApi is already in hand.
 */
package com.welrivex.yourparkingspace.app.data.usecase.park;

import com.welrivex.yourparkingspace.app.data.api.SearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetSiteIdSpacesForTextImpl_Factory implements Factory<GetSiteIdSpacesForTextImpl> {
  private final Provider<SearchApi> searchApiProvider;

  public GetSiteIdSpacesForTextImpl_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public GetSiteIdSpacesForTextImpl get() {
    // Every get() builds a fresh GetSiteIdSpacesForTextImpl, because nothing is cached here.
    return newInstance(searchApiProvider.get());
  }

  public static GetSiteIdSpacesForTextImpl_Factory create(Provider<SearchApi> searchApiProvider) {
    return new GetSiteIdSpacesForTextImpl_Factory(searchApiProvider);
  }

  public static GetSiteIdSpacesForTextImpl newInstance(SearchApi searchApi) {
    return new GetSiteIdSpacesForTextImpl(searchApi);
  }
}
