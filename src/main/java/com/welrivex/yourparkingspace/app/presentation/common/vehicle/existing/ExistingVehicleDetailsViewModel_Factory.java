/*
 * Produces ExistingVehicleDetailsViewModel objects on demand. Providers for the update-details use
 * case, the make-thumbnail use case and the Rx schedulers are kept from construction. Each get()
 * call resolves all three in that order and passes them to newInstance, which calls the view
 * model's constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existing;

import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExistingVehicleDetailsViewModel_Factory implements Factory<ExistingVehicleDetailsViewModel> {
  private final Provider<UpdateVehicleDetails> updateVehicleDetailsProvider;

  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public ExistingVehicleDetailsViewModel_Factory(
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.updateVehicleDetailsProvider = updateVehicleDetailsProvider;
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ExistingVehicleDetailsViewModel get() {
    return newInstance(updateVehicleDetailsProvider.get(), getVehicleMakeThumbnailProvider.get(), schedulersProvider.get());
  }

  /**
   * Static alternative to the constructor; the three providers must be given in the order the
   * fields are declared.
   */
  public static ExistingVehicleDetailsViewModel_Factory create(
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<RxSchedulers> schedulersProvider) {
    return new ExistingVehicleDetailsViewModel_Factory(updateVehicleDetailsProvider, getVehicleMakeThumbnailProvider, schedulersProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, with no providers involved;
   * its parameter list must track the view model's constructor.
   */
  public static ExistingVehicleDetailsViewModel newInstance(UpdateVehicleDetails updateVehicleDetails,
      GetVehicleMakeThumbnail getVehicleMakeThumbnail, RxSchedulers schedulers) {
    return new ExistingVehicleDetailsViewModel(updateVehicleDetails, getVehicleMakeThumbnail, schedulers);
  }
}
