/*
 * Fills the two injectable fields of an AccountFragment, its view model factory and its analytics
 * manager, from providers captured at construction. Each injectMembers call takes one value from
 * each provider and passes it to a static setter. The setters can also be called alone to set a
 * single field. Injecting the same fragment again overwrites both fields with newly requested
 * values.
 */
package com.welrivex.yourparkingspace.app.presentation.account;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  // The provider is asked again on every injectMembers call, and the binding behind it decides
  // whether the same factory comes back.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AccountFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AccountFragment_MembersInjector(viewModelFactoryProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // The view model factory is set before the analytics manager. If the analytics provider
    // throws, the fragment keeps the factory but has no analytics manager.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.AccountFragment.viewModelFactory")
  public static void injectViewModelFactory(AccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field is assigned directly from this package, so it cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.AccountFragment.analyticsManager")
  public static void injectAnalyticsManager(AccountFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
