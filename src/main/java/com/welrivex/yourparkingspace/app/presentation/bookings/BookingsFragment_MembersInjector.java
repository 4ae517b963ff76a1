/*
 * Fills the two injectable fields of a BookingsFragment, its ViewModelProvider.Factory and its
 * AnalyticsManager, from providers handed in when the injector is built. create only wraps the
 * constructor. injectMembers pulls a value from each provider and hands it to the matching static
 * setter, which writes the fragment field directly. The static setters can also be called alone
 * when only one field needs setting.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BookingsFragment_MembersInjector implements MembersInjector<BookingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BookingsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BookingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookingsFragment_MembersInjector(viewModelFactoryProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BookingsFragment instance) {
    // Both providers are asked again on every call, the factory provider first. Injecting the same
    // fragment twice therefore re-reads both bindings. A null instance still calls the factory
    // provider, then fails with NullPointerException at the first field write.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.BookingsFragment.viewModelFactory")
  public static void injectViewModelFactory(BookingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment needs the fragment field to be non-private. Package-private access is
    // enough because this class is in the fragment's package.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.BookingsFragment.analyticsManager")
  public static void injectAnalyticsManager(BookingsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
