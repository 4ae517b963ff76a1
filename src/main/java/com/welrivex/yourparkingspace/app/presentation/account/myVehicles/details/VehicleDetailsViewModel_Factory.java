/*
 * Creates VehicleDetailsViewModel objects for Dagger from five providers: GetVehicleMakeThumbnail,
 * UpdateVehicleDetails, UpdateVehicleDefault, DeleteVehicle and RxSchedulers. The constructor and
 * create only keep the providers. Each get call resolves all five in declaration order and passes
 * the results to newInstance. newInstance is the only place the view model constructor is invoked,
 * so code that already holds the dependencies can build the view model without providers.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles.details;

import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.domain.account.usecase.DeleteVehicle;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDefault;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VehicleDetailsViewModel_Factory implements Factory<VehicleDetailsViewModel> {
  /**
   * There is one provider per view model constructor parameter. A new or removed dependency has to
   * be reflected in the fields, the constructor, create, get and newInstance alike.
   */
  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private final Provider<UpdateVehicleDetails> updateVehicleDetailsProvider;

  private final Provider<UpdateVehicleDefault> updateVehicleDefaultProvider;

  private final Provider<DeleteVehicle> deleteVehicleProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public VehicleDetailsViewModel_Factory(
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<UpdateVehicleDefault> updateVehicleDefaultProvider,
      Provider<DeleteVehicle> deleteVehicleProvider, Provider<RxSchedulers> schedulersProvider) {
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
    this.updateVehicleDetailsProvider = updateVehicleDetailsProvider;
    this.updateVehicleDefaultProvider = updateVehicleDefaultProvider;
    this.deleteVehicleProvider = deleteVehicleProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public VehicleDetailsViewModel get() {
    // Providers are queried left to right on every call, and a new view model comes back each
    // time. If any provider throws, nothing is built and the exception propagates out of get.
    return newInstance(getVehicleMakeThumbnailProvider.get(), updateVehicleDetailsProvider.get(), updateVehicleDefaultProvider.get(), deleteVehicleProvider.get(), schedulersProvider.get());
  }

  public static VehicleDetailsViewModel_Factory create(
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<UpdateVehicleDefault> updateVehicleDefaultProvider,
      Provider<DeleteVehicle> deleteVehicleProvider, Provider<RxSchedulers> schedulersProvider) {
    return new VehicleDetailsViewModel_Factory(getVehicleMakeThumbnailProvider, updateVehicleDetailsProvider, updateVehicleDefaultProvider, deleteVehicleProvider, schedulersProvider);
  }

  public static VehicleDetailsViewModel newInstance(
      GetVehicleMakeThumbnail getVehicleMakeThumbnail,
      UpdateVehicleDetails updateVehicleDetails, UpdateVehicleDefault updateVehicleDefault,
      DeleteVehicle deleteVehicle, RxSchedulers schedulers) {
    // This is a plain constructor call with no checks, so the view model receives exactly the
    // objects passed in, including nulls.
    return new VehicleDetailsViewModel(getVehicleMakeThumbnail, updateVehicleDetails, updateVehicleDefault, deleteVehicle, schedulers);
  }
}
