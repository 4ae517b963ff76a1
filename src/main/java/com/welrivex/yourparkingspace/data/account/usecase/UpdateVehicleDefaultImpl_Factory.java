/*
 * Supplies UpdateVehicleDefaultImpl objects to Dagger. get asks the stored AccountApi provider for
 * a value and passes it to newInstance, which calls the constructor; create only wraps a provider
 * in a new factory.
 */
package com.welrivex.yourparkingspace.data.account.usecase;

import com.welrivex.yourparkingspace.data.account.api.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateVehicleDefaultImpl_Factory implements Factory<UpdateVehicleDefaultImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public UpdateVehicleDefaultImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public UpdateVehicleDefaultImpl get() {
    // The provider is queried on every call, so whether instances share one AccountApi depends on
    // that provider's scope.
    return newInstance(accountApiProvider.get());
  }

  public static UpdateVehicleDefaultImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new UpdateVehicleDefaultImpl_Factory(accountApiProvider);
  }

  public static UpdateVehicleDefaultImpl newInstance(AccountApi accountApi) {
    return new UpdateVehicleDefaultImpl(accountApi);
  }
}
