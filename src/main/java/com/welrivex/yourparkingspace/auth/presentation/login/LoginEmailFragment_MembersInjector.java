/*
 * Fills the injectable fields of a LoginEmailFragment after the fragment has been created.
 * injectMembers pulls one view model factory and one analytics manager from their providers and
 * writes each into the fragment through a static helper, the view model factory first. The helpers
 * assign the fields directly, so those fields must be visible within this package, and the
 * fragment must be injected before it reads them.
 */
package com.welrivex.yourparkingspace.auth.presentation.login;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginEmailFragment_MembersInjector implements MembersInjector<LoginEmailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LoginEmailFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<LoginEmailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LoginEmailFragment_MembersInjector(viewModelFactoryProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(LoginEmailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * The annotation names the field this static helper writes; calling the helper alone sets only
   * that field and leaves the analytics manager untouched.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.auth.presentation.login.LoginEmailFragment.viewModelFactory")
  public static void injectViewModelFactory(LoginEmailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.auth.presentation.login.LoginEmailFragment.analyticsManager")
  public static void injectAnalyticsManager(LoginEmailFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
