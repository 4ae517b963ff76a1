/*
 * Supplies AddNewVehicleViewModel to Dagger through two stored providers. The constructor and
 * create keep them unresolved. get() resolves getVehicleInformation first and the dispatcher
 * second, and newInstance passes both straight to the view model constructor, so each call yields
 * a new view model.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle;

import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AddNewVehicleViewModel from a GetVehicleInformation and the main dispatcher.
 */
@DaggerGenerated
public final class AddNewVehicleViewModel_Factory implements Factory<AddNewVehicleViewModel> {
  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  /**
   * Only a main dispatcher is taken here; this factory hands the view model no separate io
   * dispatcher.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public AddNewVehicleViewModel_Factory(
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getVehicleInformationProvider = getVehicleInformationProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public AddNewVehicleViewModel get() {
    return newInstance(getVehicleInformationProvider.get(), mainDispatcherProvider.get());
  }

  public static AddNewVehicleViewModel_Factory create(
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new AddNewVehicleViewModel_Factory(getVehicleInformationProvider, mainDispatcherProvider);
  }

  /**
   * Argument order matches AddNewVehicleViewModel's constructor, so callers holding both values
   * can skip the providers.
   */
  public static AddNewVehicleViewModel newInstance(GetVehicleInformation getVehicleInformation,
      CoroutineDispatcher mainDispatcher) {
    return new AddNewVehicleViewModel(getVehicleInformation, mainDispatcher);
  }
}
