package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle;

import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NewVehicleDetailsViewModel from the add-vehicle and make-thumbnail use cases. Nothing is
 * resolved until get().
 */
@DaggerGenerated
public final class NewVehicleDetailsViewModel_Factory implements Factory<NewVehicleDetailsViewModel> {
  private final Provider<AddVehicle> addVehicleProvider;

  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  public NewVehicleDetailsViewModel_Factory(Provider<AddVehicle> addVehicleProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider) {
    this.addVehicleProvider = addVehicleProvider;
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
  }

  @Override
  public NewVehicleDetailsViewModel get() {
    // Each call fetches both use cases and returns a new view model. If either provider throws,
    // none is created.
    return newInstance(addVehicleProvider.get(), getVehicleMakeThumbnailProvider.get());
  }

  public static NewVehicleDetailsViewModel_Factory create(Provider<AddVehicle> addVehicleProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider) {
    return new NewVehicleDetailsViewModel_Factory(addVehicleProvider, getVehicleMakeThumbnailProvider);
  }

  /**
   * Builds the view model directly from instances, without providers. The argument order follows
   * the constructor.
   */
  public static NewVehicleDetailsViewModel newInstance(AddVehicle addVehicle,
      GetVehicleMakeThumbnail getVehicleMakeThumbnail) {
    return new NewVehicleDetailsViewModel(addVehicle, getVehicleMakeThumbnail);
  }
}
