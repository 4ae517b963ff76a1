/*
 * Builds GetVehicleInformationImpl objects around an AccountApi; get obtains the API from
 * accountApiProvider each time it runs and delegates construction to newInstance, while create
 * merely wraps the provider.
 */
package com.welrivex.yourparkingspace.data.account.usecase;

import com.welrivex.yourparkingspace.data.account.api.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetVehicleInformationImpl_Factory implements Factory<GetVehicleInformationImpl> {
  // Not read until get, so creating this factory needs no AccountApi instance yet.
  private final Provider<AccountApi> accountApiProvider;

  public GetVehicleInformationImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public GetVehicleInformationImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static GetVehicleInformationImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new GetVehicleInformationImpl_Factory(accountApiProvider);
  }

  public static GetVehicleInformationImpl newInstance(AccountApi accountApi) {
    return new GetVehicleInformationImpl(accountApi);
  }
}
