package com.welrivex.yourparkingspace.app.presentation.common.checkout.success;

import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BookingConfirmationViewModel from a thumbnail use case and a user use case. A new view
 * model is returned on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingConfirmationViewModel_Factory implements Factory<BookingConfirmationViewModel> {
  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private final Provider<GetUser> getUserProvider;

  public BookingConfirmationViewModel_Factory(
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<GetUser> getUserProvider) {
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public BookingConfirmationViewModel get() {
    // The thumbnail provider is resolved before the user provider. If it throws, the user provider
    // is not called.
    return newInstance(getVehicleMakeThumbnailProvider.get(), getUserProvider.get());
  }

  public static BookingConfirmationViewModel_Factory create(
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<GetUser> getUserProvider) {
    return new BookingConfirmationViewModel_Factory(getVehicleMakeThumbnailProvider, getUserProvider);
  }

  // Arguments are passed through in the view model's constructor order, without null checks.
  public static BookingConfirmationViewModel newInstance(
      GetVehicleMakeThumbnail getVehicleMakeThumbnail, GetUser getUser) {
    return new BookingConfirmationViewModel(getVehicleMakeThumbnail, getUser);
  }
}
