package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle;

import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ExistingVehicleDetailsViewModel from the vehicle-update and make-thumbnail use cases. It
 * holds only providers, so nothing is resolved until get().
 */
@DaggerGenerated
public final class ExistingVehicleDetailsViewModel_Factory implements Factory<ExistingVehicleDetailsViewModel> {
  private final Provider<UpdateVehicleDetails> updateVehicleDetailsProvider;

  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  public ExistingVehicleDetailsViewModel_Factory(
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider) {
    this.updateVehicleDetailsProvider = updateVehicleDetailsProvider;
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
  }

  @Override
  public ExistingVehicleDetailsViewModel get() {
    // Both use cases are fetched at this point. If either provider throws, no view model is
    // created.
    return newInstance(updateVehicleDetailsProvider.get(), getVehicleMakeThumbnailProvider.get());
  }

  public static ExistingVehicleDetailsViewModel_Factory create(
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider) {
    return new ExistingVehicleDetailsViewModel_Factory(updateVehicleDetailsProvider, getVehicleMakeThumbnailProvider);
  }

  /**
   * Builds the view model directly from instances, without providers. The argument order follows
   * the constructor: update use case first, thumbnail lookup second.
   */
  public static ExistingVehicleDetailsViewModel newInstance(
      UpdateVehicleDetails updateVehicleDetails, GetVehicleMakeThumbnail getVehicleMakeThumbnail) {
    return new ExistingVehicleDetailsViewModel(updateVehicleDetails, getVehicleMakeThumbnail);
  }
}
