/*
 * Fills an AddExtrasFragment's viewModelFactory field under Dagger's MembersInjector contract.
 * injectMembers pulls a ViewModelProvider.Factory from the provider given to the constructor or to
 * create() and passes it to the static injectViewModelFactory, which assigns it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add;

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
public final class AddExtrasFragment_MembersInjector implements MembersInjector<AddExtrasFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddExtrasFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddExtrasFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddExtrasFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddExtrasFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasFragment.viewModelFactory")
  public static void injectViewModelFactory(AddExtrasFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain assignment with no check, so a null factory is stored as is and a second
    // call replaces the first value. The fragment's field must stay non-private for this write to
    // compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
