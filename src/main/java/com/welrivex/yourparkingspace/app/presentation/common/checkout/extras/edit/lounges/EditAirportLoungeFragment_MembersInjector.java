/*
 * Dagger members injector for EditAirportLoungeFragment. It sets the fragment's viewModelFactory
 * after the fragment has been created. injectMembers gets a factory from the provider on each call
 * and passes it to the static injectViewModelFactory, which performs the field write.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the viewModelFactory field of an existing EditAirportLoungeFragment.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditAirportLoungeFragment_MembersInjector implements MembersInjector<EditAirportLoungeFragment> {
  // Queried at injection time, not at construction, so the provider's scope decides whether
  // factories are shared.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EditAirportLoungeFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditAirportLoungeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EditAirportLoungeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditAirportLoungeFragment instance) {
    // Must precede the fragment's first read of viewModelFactory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges.EditAirportLoungeFragment.viewModelFactory")
  public static void injectViewModelFactory(EditAirportLoungeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the non-private field that the annotation above names.
    instance.viewModelFactory = viewModelFactory;
  }
}
