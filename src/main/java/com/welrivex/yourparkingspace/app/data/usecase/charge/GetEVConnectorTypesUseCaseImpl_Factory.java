/*
 * Dagger factory for GetEVConnectorTypesUseCaseImpl that stores a SearchApi provider and, on each
 * get, resolves a SearchApi and passes it to the constructor through newInstance.
 */
package com.welrivex.yourparkingspace.app.data.usecase.charge;

import com.welrivex.yourparkingspace.app.data.api.SearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetEVConnectorTypesUseCaseImpl_Factory implements Factory<GetEVConnectorTypesUseCaseImpl> {
  private final Provider<SearchApi> searchApiProvider;

  public GetEVConnectorTypesUseCaseImpl_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public GetEVConnectorTypesUseCaseImpl get() {
    return newInstance(searchApiProvider.get());
  }

  public static GetEVConnectorTypesUseCaseImpl_Factory create(
      Provider<SearchApi> searchApiProvider) {
    return new GetEVConnectorTypesUseCaseImpl_Factory(searchApiProvider);
  }

  /**
   * Static, so a component can build the use case straight from an already resolved SearchApi
   * without first making a factory.
   */
  public static GetEVConnectorTypesUseCaseImpl newInstance(SearchApi searchApi) {
    return new GetEVConnectorTypesUseCaseImpl(searchApi);
  }
}
