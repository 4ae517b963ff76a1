/*
 * Captures four providers and turns them into a BookingConfirmationViewModel on demand. The
 * constructor or create() stores the providers, get() resolves each one, and newInstance() calls
 * the view model's constructor with the results in the same order. The factory keeps no state
 * besides the four providers.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success;

import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail;
import com.welrivex.yourparkingspace.domain.config.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds BookingConfirmationViewModel from a thumbnail use case, a user use case, the config
 * manager and the main dispatcher. A new view model is returned on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingConfirmationViewModel_Factory implements Factory<BookingConfirmationViewModel> {
  private final Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<ConfigManager> configManagerProvider;

  // The field name marks this as the main dispatcher, but the type only requires some
  // CoroutineDispatcher; the binding behind the provider decides which one arrives.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  // Stores the providers without calling any of them, so no use case or manager is created until
  // get() runs, and null providers only fail there.
  public BookingConfirmationViewModel_Factory(
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<GetUser> getUserProvider, Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.getVehicleMakeThumbnailProvider = getVehicleMakeThumbnailProvider;
    this.getUserProvider = getUserProvider;
    this.configManagerProvider = configManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public BookingConfirmationViewModel get() {
    // The providers are resolved in constructor order. If one throws, the later ones are not called.
    return newInstance(getVehicleMakeThumbnailProvider.get(), getUserProvider.get(), configManagerProvider.get(), mainDispatcherProvider.get());
  }

  // Returns a new factory on each call; its argument order must match the constructor's.
  public static BookingConfirmationViewModel_Factory create(
      Provider<GetVehicleMakeThumbnail> getVehicleMakeThumbnailProvider,
      Provider<GetUser> getUserProvider, Provider<ConfigManager> configManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new BookingConfirmationViewModel_Factory(getVehicleMakeThumbnailProvider, getUserProvider, configManagerProvider, mainDispatcherProvider);
  }

  public static BookingConfirmationViewModel newInstance(
      GetVehicleMakeThumbnail getVehicleMakeThumbnail, GetUser getUser,
      ConfigManager configManager, CoroutineDispatcher mainDispatcher) {
    // Passes the four resolved objects straight to the view model's constructor, unchanged and in
    // the order received.
    return new BookingConfirmationViewModel(getVehicleMakeThumbnail, getUser, configManager, mainDispatcher);
  }
}
