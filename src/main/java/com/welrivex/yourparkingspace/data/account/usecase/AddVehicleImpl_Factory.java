/*
 * Builds AddVehicleImpl objects, each wrapping the AccountApi that get pulls from
 * accountApiProvider at call time; create only stores the provider.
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
public final class AddVehicleImpl_Factory implements Factory<AddVehicleImpl> {
  // Read on every get, so each AddVehicleImpl receives whatever the provider returns at that
  // moment rather than a value fixed when the factory was built.
  private final Provider<AccountApi> accountApiProvider;

  public AddVehicleImpl_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public AddVehicleImpl get() {
    return newInstance(accountApiProvider.get());
  }

  public static AddVehicleImpl_Factory create(Provider<AccountApi> accountApiProvider) {
    return new AddVehicleImpl_Factory(accountApiProvider);
  }

  public static AddVehicleImpl newInstance(AccountApi accountApi) {
    return new AddVehicleImpl(accountApi);
  }
}
