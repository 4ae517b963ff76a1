/*
 * Fills two injected fields of SignupEmailFragment after the fragment is constructed: the view
 * model factory and the analytics manager. Each field has its own Provider, and injectMembers asks
 * both providers on every call, so each injected fragment gets whatever the providers hand out at
 * that moment. The static inject methods set one field each and can be called without an instance
 * of this class.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup;

import androidx.lifecycle.ViewModelProvider;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets SignupEmailFragment's view model factory and analytics manager once the fragment exists.
 */
@DaggerGenerated
public final class SignupEmailFragment_MembersInjector implements MembersInjector<SignupEmailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SignupEmailFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Takes providers rather than values, so the factory and the manager are looked up when a
   * fragment is injected, not when the injector is created.
   */
  public static MembersInjector<SignupEmailFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SignupEmailFragment_MembersInjector(viewModelFactoryProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SignupEmailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.auth.presentation.signup.SignupEmailFragment.viewModelFactory")
  public static void injectViewModelFactory(SignupEmailFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.auth.presentation.signup.SignupEmailFragment.analyticsManager")
  public static void injectAnalyticsManager(SignupEmailFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
