/*
 * Builds BookingConfirmationViewModel objects for Dagger. The factory keeps three providers, and
 * each get call asks every one of them for a value in constructor order. It then passes the three
 * values to newInstance, which calls the view model constructor. Nothing is cached here, so each
 * get yields a new view model; whether the use cases and schedulers are shared depends on their
 * own providers.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.success;

import com.welrivex.yourparkingspace.common.rx.RxSchedulers;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingConfirmationViewModel_Factory implements Factory<BookingConfirmationViewModel> {
  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public BookingConfirmationViewModel_Factory(
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<GetUser> getUserProvider, Provider<RxSchedulers> schedulersProvider) {
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
    this.getUserProvider = getUserProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public BookingConfirmationViewModel get() {
    return newInstance(getVehicleMakeThumbnailProvider.get(), getUserProvider.get(), schedulersProvider.get());
  }

  public static BookingConfirmationViewModel_Factory create(
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<GetUser> getUserProvider, Provider<RxSchedulers> schedulersProvider) {
    return new BookingConfirmationViewModel_Factory(getVehicleMakeThumbnailProvider, getUserProvider, schedulersProvider);
  }

  // Static path for callers that already hold the dependencies; its argument order must match the
  // view model constructor's.
  public static BookingConfirmationViewModel newInstance(
      GetVehicleMakeThumbnail getVehicleMakeThumbnail, GetUser getUser, RxSchedulers schedulers) {
    return new BookingConfirmationViewModel(getVehicleMakeThumbnail, getUser, schedulers);
  }
}
