/*
 * Dagger factory for RefreshVehicleData. get() takes an AccountApi from its provider, and the
 * module wraps it in RefreshVehicleDataImpl.
 */
package com.welrivex.yourparkingspace.di;

import com.welrivex.yourparkingspace.data.account.api.AccountApi;
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppServicesModule_RefreshVehicleDataFactory implements Factory<RefreshVehicleData> {
  private final AppServicesModule module;
  // Consulted on each get(), so the AccountApi is looked up lazily.
  private final Provider<AccountApi> accountApiProvider;

  public AppServicesModule_RefreshVehicleDataFactory(AppServicesModule module, Provider<AccountApi> accountApiProvider) {
    this.module = module;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public RefreshVehicleData get() {
    // Unscoped like its module method, so every call builds a new RefreshVehicleDataImpl.
    return refreshVehicleData(module, accountApiProvider.get());
  }

  public static AppServicesModule_RefreshVehicleDataFactory create(AppServicesModule module, Provider<AccountApi> accountApiProvider) {
    // Static twin of the constructor, taking the same module and provider.
    return new AppServicesModule_RefreshVehicleDataFactory(module, accountApiProvider);
  }

  public static RefreshVehicleData refreshVehicleData(AppServicesModule instance, AccountApi accountApi) {
    // A null returned by the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.refreshVehicleData(accountApi));
  }
}
