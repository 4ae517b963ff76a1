/*
 * Builds GetChargePointsUseCaseImpl for Dagger: create wraps a SearchApi provider, and each get
 * call asks that provider for a SearchApi and hands it to newInstance, which calls the
 * constructor.
 */
package com.welrivex.yourparkingspace.app.data.usecase.charge;

import com.welrivex.yourparkingspace.app.data.api.SearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class GetChargePointsUseCaseImpl_Factory implements Factory<GetChargePointsUseCaseImpl> {
  private final Provider<SearchApi> searchApiProvider;

  public GetChargePointsUseCaseImpl_Factory(Provider<SearchApi> searchApiProvider) {
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public GetChargePointsUseCaseImpl get() {
    // A new use case object is made on every get; any sharing of the SearchApi comes from the
    // provider's scope, not from this factory.
    return newInstance(searchApiProvider.get());
  }

  public static GetChargePointsUseCaseImpl_Factory create(
      Provider<SearchApi> searchApiProvider) {
    return new GetChargePointsUseCaseImpl_Factory(searchApiProvider);
  }

  public static GetChargePointsUseCaseImpl newInstance(SearchApi searchApi) {
    return new GetChargePointsUseCaseImpl(searchApi);
  }
}
