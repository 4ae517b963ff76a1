/*
 * Sets the viewModel field of a SplashFragment with a SplashViewModel taken straight from a
 * provider rather than through a ViewModelProvider.Factory. injectMembers asks the provider once
 * per call and passes the value to the static injectViewModel.
 */
package com.welrivex.yourparkingspace.app.presentation.splash;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<SplashViewModel> viewModelProvider;

  public SplashFragment_MembersInjector(Provider<SplashViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<SplashViewModel> viewModelProvider) {
    return new SplashFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.splash.SplashFragment.viewModel")
  public static void injectViewModel(SplashFragment instance, SplashViewModel viewModel) {
    // This is a direct write from this package, so the fragment's viewModel field cannot be
    // private.
    instance.viewModel = viewModel;
  }
}
