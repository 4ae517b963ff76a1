/*
 * Fills the three injectable fields of a LoginFragment: the social sign-in providers, a view model
 * factory and an analytics manager. injectMembers fetches each dependency from its provider and
 * assigns it through a matching static helper, in the order social providers, view model factory,
 * analytics manager. Each helper writes its field directly, so the fields cannot be private, and
 * they stay unset until injectMembers runs.
 */
package com.welrivex.yourparkingspace.auth.presentation.login;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.SocialAuthProviders;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SocialAuthProviders> socialAuthProvidersProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public LoginFragment_MembersInjector(
      Provider<SocialAuthProviders> socialAuthProvidersProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.socialAuthProvidersProvider = socialAuthProvidersProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * create returns the interface type MembersInjector, so callers depend only on injectMembers and
   * not on this class.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<SocialAuthProviders> socialAuthProvidersProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LoginFragment_MembersInjector(socialAuthProvidersProvider, viewModelFactoryProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The providers are called one at a time, so if an earlier get() throws, the later fields are
    // left unset on the fragment.
    injectSocialAuthProviders(instance, socialAuthProvidersProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * The annotation gives the fully qualified name of the field written by this helper, which
   * assigns the value without any null check.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.auth.presentation.login.LoginFragment.socialAuthProviders")
  public static void injectSocialAuthProviders(LoginFragment instance,
      SocialAuthProviders socialAuthProviders) {
    instance.socialAuthProviders = socialAuthProviders;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.auth.presentation.login.LoginFragment.viewModelFactory")
  public static void injectViewModelFactory(LoginFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.auth.presentation.login.LoginFragment.analyticsManager")
  public static void injectAnalyticsManager(LoginFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
