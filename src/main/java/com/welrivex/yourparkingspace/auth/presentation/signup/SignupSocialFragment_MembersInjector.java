/*
 * Sets the single injected field of SignupSocialFragment, its view model factory, after the
 * fragment is built. injectMembers asks the provider for a factory on every call and hands it to
 * the static injectViewModelFactory, which only assigns the field. That static method can also be
 * called directly with a factory already in hand.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets SignupSocialFragment's view model factory once the fragment exists.
 */
@DaggerGenerated
public final class SignupSocialFragment_MembersInjector implements MembersInjector<SignupSocialFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SignupSocialFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignupSocialFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SignupSocialFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignupSocialFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialFragment.viewModelFactory")
  public static void injectViewModelFactory(SignupSocialFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
