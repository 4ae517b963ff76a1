/*
 * Fills the viewModelFactory field of an already built SelectOptionDialog from a Dagger provider.
 * Each injectMembers call takes one value from the stored provider and passes it to the static
 * setter. That setter assigns the field directly, so the field cannot be private. Until
 * injectMembers runs, the field keeps its default value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SelectOptionDialog_MembersInjector implements MembersInjector<SelectOptionDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SelectOptionDialog_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SelectOptionDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelectOptionDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectOptionDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so that a caller already holding a factory can set the field without a provider; the
   * annotation names the field it writes.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog.viewModelFactory")
  public static void injectViewModelFactory(SelectOptionDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
