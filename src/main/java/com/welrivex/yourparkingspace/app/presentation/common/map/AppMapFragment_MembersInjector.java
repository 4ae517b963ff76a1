/*
 * Fills the viewModelFactory field of an AppMapFragment from a Dagger provider. create and the
 * constructor only keep the provider. injectMembers resolves one factory and passes it to the
 * static injectViewModelFactory, which only assigns the field, so callers holding a factory can
 * use that method alone.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AppMapFragment_MembersInjector implements MembersInjector<AppMapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppMapFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppMapFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppMapFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppMapFragment instance) {
    // The factory is fetched anew for each fragment injected, never cached here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment.viewModelFactory")
  public static void injectViewModelFactory(AppMapFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
