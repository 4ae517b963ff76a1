/*
 * Fills an AddPaymentMethodFragment's viewModelFactory field under Dagger's MembersInjector
 * contract. injectMembers takes a ViewModelProvider.Factory from the stored provider and passes it
 * to the static injectViewModelFactory, which does the assignment. The fragment's field holds a
 * usable factory only after one of the two has run.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard;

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
public final class AddPaymentMethodFragment_MembersInjector implements MembersInjector<AddPaymentMethodFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddPaymentMethodFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddPaymentMethodFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddPaymentMethodFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddPaymentMethodFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodFragment.viewModelFactory")
  public static void injectViewModelFactory(AddPaymentMethodFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the fragment's viewModelFactory must stay visible to this
    // package. The annotation above records that field's name.
    instance.viewModelFactory = viewModelFactory;
  }
}
