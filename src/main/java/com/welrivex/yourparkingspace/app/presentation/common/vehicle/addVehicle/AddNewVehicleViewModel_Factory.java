package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle;

import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AddNewVehicleViewModel from a GetVehicleInformation.
 */
@DaggerGenerated
public final class AddNewVehicleViewModel_Factory implements Factory<AddNewVehicleViewModel> {
  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  public AddNewVehicleViewModel_Factory(
      Provider<GetVehicleInformation> getVehicleInformationProvider) {
    this.getVehicleInformationProvider = getVehicleInformationProvider;
  }

  @Override
  public AddNewVehicleViewModel get() {
    return newInstance(getVehicleInformationProvider.get());
  }

  public static AddNewVehicleViewModel_Factory create(
      Provider<GetVehicleInformation> getVehicleInformationProvider) {
    return new AddNewVehicleViewModel_Factory(getVehicleInformationProvider);
  }

  /**
   * For callers that already hold a GetVehicleInformation and want to skip the provider.
   */
  public static AddNewVehicleViewModel newInstance(GetVehicleInformation getVehicleInformation) {
    return new AddNewVehicleViewModel(getVehicleInformation);
  }
}
