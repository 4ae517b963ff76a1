/*
 * Turns three providers into NewVehicleDetailsViewModel instances on demand. The constructor or
 * create captures the providers, get resolves each one and forwards the results to newInstance,
 * and newInstance calls the view model's constructor. It mirrors the existing-vehicle factory,
 * except that AddVehicle takes the place of UpdateVehicleDetails.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle;

import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NewVehicleDetailsViewModel from the add-vehicle and make-thumbnail use cases and the main
 * dispatcher. Nothing is resolved until get().
 */
@DaggerGenerated
public final class NewVehicleDetailsViewModel_Factory implements Factory<NewVehicleDetailsViewModel> {
  private final Provider<AddVehicle> addVehicleProvider;

  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public NewVehicleDetailsViewModel_Factory(Provider<AddVehicle> addVehicleProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.addVehicleProvider = addVehicleProvider;
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public NewVehicleDetailsViewModel get() {
    // Each call builds a fresh view model, and the three get calls run left to right in argument
    // order.
    return newInstance(addVehicleProvider.get(), getVehicleMakeThumbnailProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * create does nothing beyond calling the constructor, so either one may be used.
   */
  public static NewVehicleDetailsViewModel_Factory create(Provider<AddVehicle> addVehicleProvider,
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new NewVehicleDetailsViewModel_Factory(addVehicleProvider, getVehicleMakeThumbnailProvider, mainDispatcherProvider);
  }

  /**
   * The parameter order matches the view model constructor, and because all three types differ, a
   * mismatched order fails to compile.
   */
  public static NewVehicleDetailsViewModel newInstance(AddVehicle addVehicle,
      GetVehicleMakeThumbnail getVehicleMakeThumbnail, CoroutineDispatcher mainDispatcher) {
    return new NewVehicleDetailsViewModel(addVehicle, getVehicleMakeThumbnail, mainDispatcher);
  }
}
