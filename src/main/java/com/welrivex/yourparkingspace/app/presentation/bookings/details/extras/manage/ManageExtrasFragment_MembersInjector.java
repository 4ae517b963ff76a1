/*
 * Gives each ManageExtrasFragment the view model factory supplied by its provider. create and the
 * constructor store that provider without calling it; injectMembers reads it once per call and
 * delegates the field write to injectViewModelFactory. Code that needs the factory inside the
 * fragment must run after this injection.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ManageExtrasFragment_MembersInjector implements MembersInjector<ManageExtrasFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ManageExtrasFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManageExtrasFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ManageExtrasFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageExtrasFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A direct assignment to the package-visible field, usable without an injector instance.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.ManageExtrasFragment.viewModelFactory")
  public static void injectViewModelFactory(ManageExtrasFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
