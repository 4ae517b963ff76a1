/*
 * Builds GetUserVehiclesImpl objects around an AccountApi; get fetches the API from
 * accountApiProvider at each call and hands it to newInstance, and create only keeps the provider.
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
public final class GetUserVehiclesImpl_Factory implements Factory<GetUserVehiclesImpl> {
  // Kept as a Provider so the AccountApi is looked up only when get runs.
  private final Provider<AccountApi> accountApiProvider;

  public GetUserVehiclesImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public GetUserVehiclesImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static GetUserVehiclesImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new GetUserVehiclesImpl_Factory(accountApiProvider);
  }

  public static GetUserVehiclesImpl newInstance(AccountApi accountApi) {
    return new GetUserVehiclesImpl(accountApi);
  }
}
