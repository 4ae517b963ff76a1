/*
 * Builds NewVehicleDetailsViewModel objects on demand. Providers for the add-vehicle use case, the
 * make-thumbnail use case and the Rx schedulers are stored at construction. Each get() call
 * resolves all three and hands them to newInstance, which calls the view model's constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle;

import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NewVehicleDetailsViewModel_Factory implements Factory<NewVehicleDetailsViewModel> {
  private final Provider<AddVehicle> addVehicleProvider;

  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public NewVehicleDetailsViewModel_Factory(Provider<AddVehicle> addVehicleProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.addVehicleProvider = addVehicleProvider;
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public NewVehicleDetailsViewModel get() {
    return newInstance(addVehicleProvider.get(), getVehicleMakeThumbnailProvider.get(), schedulersProvider.get());
  }

  /**
   * Static alternative to the constructor; it takes the same three providers in the same order.
   */
  public static NewVehicleDetailsViewModel_Factory create(
      Provider<AddVehicle> addVehicleProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<RxSchedulers> schedulersProvider) {
    return new NewVehicleDetailsViewModel_Factory(addVehicleProvider, getVehicleMakeThumbnailProvider, schedulersProvider);
  }

  /**
   * Skips the providers and lets a caller supply the three dependencies directly; any change to
   * the view model's constructor must be mirrored here.
   */
  public static NewVehicleDetailsViewModel newInstance(AddVehicle addVehicle,
      GetVehicleMakeThumbnail getVehicleMakeThumbnail, RxSchedulers schedulers) {
    return new NewVehicleDetailsViewModel(addVehicle, getVehicleMakeThumbnail, schedulers);
  }
}
