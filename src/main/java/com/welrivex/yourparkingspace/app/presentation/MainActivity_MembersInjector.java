/*
 * Fills three injected fields of a MainActivity: its ViewModelProvider.Factory, AnalyticsManager
 * and AbandonedCartManager. injectMembers resolves one value from each provider and hands it to a
 * static setter that writes the activity field directly, so those fields must be reachable from
 * this package. Each setter can also be called on its own with a value the caller already holds.
 */
package com.welrivex.yourparkingspace.app.presentation;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import unnamed.AbandonedCartManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<AbandonedCartManager> abandonedCartManagerProvider;

  public MainActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AbandonedCartManager> abandonedCartManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.abandonedCartManagerProvider = abandonedCartManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AbandonedCartManager> abandonedCartManagerProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider, analyticsProvider, abandonedCartManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is queried once per call, in this order. If one throws, the fields set by
    // earlier lines stay set and the later ones stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAbandonedCartManager(instance, abandonedCartManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.MainActivity.viewModelFactory")
  public static void injectViewModelFactory(MainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No null check is made, so a null from the provider is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.MainActivity.analytics")
  public static void injectAnalytics(MainActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.MainActivity.abandonedCartManager")
  public static void injectAbandonedCartManager(MainActivity instance,
      AbandonedCartManager abandonedCartManager) {
    instance.abandonedCartManager = abandonedCartManager;
  }
}
