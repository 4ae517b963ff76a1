/*
 * Injects the ViewModelProvider.Factory into a PaymentPreferencesFragment for Dagger.
 * injectMembers asks the held provider for one factory and passes it to the static
 * injectViewModelFactory, which sets the fragment's field directly. That helper can also be called
 * on its own to set the field without this injector.
 */
package com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentPreferencesFragment_MembersInjector implements MembersInjector<PaymentPreferencesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PaymentPreferencesFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentPreferencesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PaymentPreferencesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentPreferencesFragment instance) {
    // Resolved per call, so each injection may receive a different factory depending on the
    // binding's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.account.paymentpreferences.PaymentPreferencesFragment.viewModelFactory")
  public static void injectViewModelFactory(PaymentPreferencesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The assignment relies on the field being non-private and sharing this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
