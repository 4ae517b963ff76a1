/*
 * Supplies UpdateVehicleDetailsImpl objects to Dagger. get asks the stored AccountApi provider for
 * a value and hands it to newInstance, which is the only place in this class that calls the
 * constructor.
 */
package com.welrivex.yourparkingspace.data.account.usecase;

import com.welrivex.yourparkingspace.data.account.api.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateVehicleDetailsImpl_Factory implements Factory<UpdateVehicleDetailsImpl> {
  private final Provider<AccountApi> accountApiProvider;

  public UpdateVehicleDetailsImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public UpdateVehicleDetailsImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static UpdateVehicleDetailsImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new UpdateVehicleDetailsImpl_Factory(accountApiProvider);
  }

  /**
   * This can also be called without a factory when an AccountApi is already at hand, and it
   * reaches the same constructor that get uses.
   */
  public static UpdateVehicleDetailsImpl newInstance(AccountApi accountApi) {
    return new UpdateVehicleDetailsImpl(accountApi);
  }
}
