/*
 * Sets the only injectable field of an AppFeedbackFragment, its view model factory. Each
 * injectMembers call asks the captured provider for a value and passes it to the static setter.
 * The setter can also be called on its own to set the field without going through a provider.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppFeedbackFragment_MembersInjector implements MembersInjector<AppFeedbackFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppFeedbackFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppFeedbackFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppFeedbackFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppFeedbackFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.appFeedback.AppFeedbackFragment.viewModelFactory")
  public static void injectViewModelFactory(AppFeedbackFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This overwrites any factory already present. The field must not be private for this
    // same-package assignment to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
