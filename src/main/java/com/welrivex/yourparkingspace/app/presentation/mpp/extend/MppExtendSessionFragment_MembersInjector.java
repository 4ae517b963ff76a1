/*
 * Fills the viewModelFactory field of an MppExtendSessionFragment through Dagger member injection.
 * create builds an injector around a factory provider; injectMembers fetches a factory from it and
 * hands the fragment and the factory to the static injectViewModelFactory, which performs the
 * assignment and can also be called directly with an existing factory.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend;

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
public final class MppExtendSessionFragment_MembersInjector implements MembersInjector<MppExtendSessionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MppExtendSessionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MppExtendSessionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MppExtendSessionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MppExtendSessionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionFragment.viewModelFactory")
  public static void injectViewModelFactory(MppExtendSessionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites any earlier value, so injecting the same fragment twice leaves the factory from
    // the later call.
    instance.viewModelFactory = viewModelFactory;
  }
}
