package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle;

import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ExistingVehicleDetailsViewModel from the vehicle-update and make-thumbnail use cases and
 * the main dispatcher. It
 * holds only providers, so nothing is resolved until get().
 */
@DaggerGenerated
public final class ExistingVehicleDetailsViewModel_Factory implements Factory<ExistingVehicleDetailsViewModel> {
  private final Provider<UpdateVehicleDetails> updateVehicleDetailsProvider;

  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ExistingVehicleDetailsViewModel_Factory(
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.updateVehicleDetailsProvider = updateVehicleDetailsProvider;
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ExistingVehicleDetailsViewModel get() {
    // Both use cases are fetched at this point. If either provider throws, no view model is
    // created.
    return newInstance(updateVehicleDetailsProvider.get(), getVehicleMakeThumbnailProvider.get(), mainDispatcherProvider.get());
  }

  public static ExistingVehicleDetailsViewModel_Factory create(
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ExistingVehicleDetailsViewModel_Factory(updateVehicleDetailsProvider, getVehicleMakeThumbnailProvider, mainDispatcherProvider);
  }

  /**
   * Builds the view model directly from instances, without providers. The argument order follows
   * the constructor: update use case first, thumbnail lookup second, dispatcher last.
   */
  public static ExistingVehicleDetailsViewModel newInstance(
      UpdateVehicleDetails updateVehicleDetails, GetVehicleMakeThumbnail getVehicleMakeThumbnail,
      CoroutineDispatcher mainDispatcher) {
    return new ExistingVehicleDetailsViewModel(updateVehicleDetails, getVehicleMakeThumbnail, mainDispatcher);
  }
}
