/*
 * Injects PasswordResetFragment's viewModelFactory field from a provider. injectMembers reads the
 * provider once per call and writes the field through the static injectViewModelFactory, which
 * assigns it directly, so the field must not be private.
 */
package com.welrivex.yourparkingspace.auth.presentation.login.passwordReset;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets PasswordResetFragment's view model factory once the fragment exists.
 */
@DaggerGenerated
public final class PasswordResetFragment_MembersInjector implements MembersInjector<PasswordResetFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PasswordResetFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PasswordResetFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PasswordResetFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PasswordResetFragment instance) {
    // The provider is queried on every call, so the field gets whatever the binding yields at
    // injection time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.auth.presentation.login.passwordReset.PasswordResetFragment.viewModelFactory")
  public static void injectViewModelFactory(PasswordResetFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
