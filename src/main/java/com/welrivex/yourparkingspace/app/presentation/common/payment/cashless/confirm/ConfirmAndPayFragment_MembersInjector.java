/*
 * Supplies a ConfirmAndPayFragment with its ViewModelProvider.Factory by reading one Dagger
 * provider and writing the result straight into the fragment's viewModelFactory field.
 * injectMembers does the lookup, and the static injectViewModelFactory does the assignment, so it
 * can also be called with a value obtained elsewhere.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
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
    // The provider is asked again on every call, so injecting two fragments queries it twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm.ConfirmAndPayFragment.viewModelFactory")
  public static void injectViewModelFactory(ConfirmAndPayFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
