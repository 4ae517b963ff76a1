/*
 * Creates AddNewVehicleViewModel objects on demand from two stored providers, one for the
 * vehicle-information lookup and one for the Rx schedulers. get() resolves both and forwards them
 * to newInstance, which invokes the constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.add;

import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AddNewVehicleViewModel_Factory implements Factory<AddNewVehicleViewModel> {
  private final Provider<GetVehicleInformation> getVehicleInformationProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public AddNewVehicleViewModel_Factory(
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.getVehicleInformationProvider = getVehicleInformationProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AddNewVehicleViewModel get() {
    return newInstance(getVehicleInformationProvider.get(), schedulersProvider.get());
  }

  public static AddNewVehicleViewModel_Factory create(
      Provider<GetVehicleInformation> getVehicleInformationProvider,
      Provider<RxSchedulers> schedulersProvider) {
    return new AddNewVehicleViewModel_Factory(getVehicleInformationProvider, schedulersProvider);
  }

  /**
   * Takes ready dependencies instead of providers, so a caller can build the view model without
   * going through get().
   */
  public static AddNewVehicleViewModel newInstance(GetVehicleInformation getVehicleInformation,
      RxSchedulers schedulers) {
    return new AddNewVehicleViewModel(getVehicleInformation, schedulers);
  }
}
