/*
 * Sets the view-model factory field on an AnprFragment for Dagger's members injection. The
 * constructor keeps a Provider, and each injectMembers call pulls one Factory from it and hands it
 * to the static injectViewModelFactory, which writes the field directly.
 */
package com.welrivex.yourparkingspace.app.presentation.park.anpr;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "javax.inject.Qualifier",
    "rawtypes"
})
public final class AnprFragment_MembersInjector implements MembersInjector<AnprFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AnprFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AnprFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AnprFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AnprFragment instance) {
    // get() runs again on every injectMembers call, so whether two fragments share one Factory
    // depends on how the Provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.anpr.AnprFragment.viewModelFactory")
  public static void injectViewModelFactory(AnprFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
