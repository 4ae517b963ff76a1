/*
 * Builds ExistingDriveVehicleDetailsViewModel instances for Dagger from two use-case providers,
 * one for updating vehicle details and one for the vehicle-make thumbnail. create wraps the
 * providers in a factory, get resolves both and passes them to newInstance, and newInstance calls
 * the view model constructor. No view model is cached, so each get returns a new one.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.existing;

import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExistingDriveVehicleDetailsViewModel_Factory implements Factory<ExistingDriveVehicleDetailsViewModel> {
  private final Provider<UpdateVehicleDetails> updateVehicleDetailsProvider;

  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  public ExistingDriveVehicleDetailsViewModel_Factory(
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider) {
    this.updateVehicleDetailsProvider = updateVehicleDetailsProvider;
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
  }

  @Override
  public ExistingDriveVehicleDetailsViewModel get() {
    // Both providers are asked again on every call, left to right, so the update use case is
    // obtained first; if either get throws, no view model is built.
    return newInstance(updateVehicleDetailsProvider.get(), getVehicleMakeThumbnailProvider.get());
  }

  public static ExistingDriveVehicleDetailsViewModel_Factory create(
      Provider<UpdateVehicleDetails> updateVehicleDetailsProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider) {
    return new ExistingDriveVehicleDetailsViewModel_Factory(updateVehicleDetailsProvider, getVehicleMakeThumbnailProvider);
  }

  // Lets code that already holds both use cases, such as a test passing stubs, build the view
  // model without wrapping them in providers.
  public static ExistingDriveVehicleDetailsViewModel newInstance(
      UpdateVehicleDetails updateVehicleDetails,
      GetVehicleMakeThumbnail getVehicleMakeThumbnail) {
    return new ExistingDriveVehicleDetailsViewModel(updateVehicleDetails, getVehicleMakeThumbnail);
  }
}
