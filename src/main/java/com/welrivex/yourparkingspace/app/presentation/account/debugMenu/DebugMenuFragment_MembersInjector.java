/*
 * Supplies a DebugMenuFragment with its view model factory and a local notification manager, both
 * taken from providers held since construction. Each injectMembers call asks each provider once,
 * view model factory first. It then assigns the results through the two static setters. The
 * setters write the fragment's fields directly and can also be called one at a time.
 */
package com.welrivex.yourparkingspace.app.presentation.account.debugMenu;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.app.presentation.common.notifications.LocalNotificationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugMenuFragment_MembersInjector implements MembersInjector<DebugMenuFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LocalNotificationManager> notificationManagerProvider;

  public DebugMenuFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LocalNotificationManager> notificationManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<DebugMenuFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LocalNotificationManager> notificationManagerProvider) {
    return new DebugMenuFragment_MembersInjector(viewModelFactoryProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(DebugMenuFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The notification manager is requested only after the view model factory has been assigned. A
    // failure here leaves the factory field already set on the fragment.
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuFragment.viewModelFactory")
  public static void injectViewModelFactory(DebugMenuFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // The signature string records which fragment field this setter writes.
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.debugMenu.DebugMenuFragment.notificationManager")
  public static void injectNotificationManager(DebugMenuFragment instance,
      LocalNotificationManager notificationManager) {
    // This is a plain assignment with no null check, so a null argument is stored as is.
    instance.notificationManager = notificationManager;
  }
}
