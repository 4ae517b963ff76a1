/*
 * Builds DeleteVehicleImpl objects, passing each the AccountApi that get obtains from
 * accountApiProvider at the time of the call; create and the constructor only keep the provider.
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
public final class DeleteVehicleImpl_Factory implements Factory<DeleteVehicleImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public DeleteVehicleImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public DeleteVehicleImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static DeleteVehicleImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new DeleteVehicleImpl_Factory(accountApiProvider);
  }

  // Used by get, and open to callers that already have an AccountApi and need no provider.
  public static DeleteVehicleImpl newInstance(AccountApi accountApi) {
    return new DeleteVehicleImpl(accountApi);
  }
}
