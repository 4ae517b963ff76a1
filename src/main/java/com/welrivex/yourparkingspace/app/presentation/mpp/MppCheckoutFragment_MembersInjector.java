/*
 * Fills the viewModelFactory field of an MppCheckoutFragment that something else created, using
 * Dagger member injection. injectMembers draws a factory from the stored provider and passes it to
 * the static injectViewModelFactory, which only assigns the field and can be called directly when
 * a factory is already at hand.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp;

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
public final class MppCheckoutFragment_MembersInjector implements MembersInjector<MppCheckoutFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MppCheckoutFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MppCheckoutFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MppCheckoutFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MppCheckoutFragment instance) {
    // A fresh get per injection means a provider that returns a new factory each time gives every
    // fragment its own.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.mpp.MppCheckoutFragment.viewModelFactory")
  public static void injectViewModelFactory(MppCheckoutFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
