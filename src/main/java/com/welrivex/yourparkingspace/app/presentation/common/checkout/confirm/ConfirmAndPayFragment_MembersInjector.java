/*
 * Fills a ConfirmAndPayFragment's viewModelFactory field under Dagger's MembersInjector contract.
 * injectMembers fetches a ViewModelProvider.Factory from the provider held since construction and
 * delegates to the static injectViewModelFactory. That method can also be called alone with a
 * factory already in hand.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm;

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
public final class ConfirmAndPayFragment_MembersInjector implements MembersInjector<ConfirmAndPayFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ConfirmAndPayFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConfirmAndPayFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConfirmAndPayFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConfirmAndPayFragment instance) {
    // The provider is asked again on every injection, so the field gets whatever that binding
    // returns at that moment. Injecting the same fragment twice overwrites the earlier value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.ConfirmAndPayFragment.viewModelFactory")
  public static void injectViewModelFactory(ConfirmAndPayFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
