/*
 * Gives a ChargeFilterDialogFragment its ViewModelProvider.Factory through Dagger's
 * MembersInjector contract. create stores a single Provider. injectMembers fetches one factory
 * from it per call and passes it to injectViewModelFactory, which assigns the fragment field.
 */
package com.welrivex.yourparkingspace.app.presentation.charge.filters;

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
public final class ChargeFilterDialogFragment_MembersInjector implements MembersInjector<ChargeFilterDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChargeFilterDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChargeFilterDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChargeFilterDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChargeFilterDialogFragment instance) {
    // A second injectMembers call on the same fragment fetches again and overwrites the field set
    // by the first.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.charge.filters.ChargeFilterDialogFragment.viewModelFactory")
  public static void injectViewModelFactory(ChargeFilterDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct assignment from the same package, so the field can't be private. No null
    // check is made.
    instance.viewModelFactory = viewModelFactory;
  }
}
