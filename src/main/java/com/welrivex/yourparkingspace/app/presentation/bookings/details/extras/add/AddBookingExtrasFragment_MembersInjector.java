/*
 * Puts a view model factory into an AddBookingExtrasFragment's viewModelFactory field. The
 * constructor and create only keep the provider; each injectMembers call asks it for a factory and
 * passes the result to the static injectViewModelFactory, which does the write. The fragment must
 * be injected this way before it reads that field.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddBookingExtrasFragment_MembersInjector implements MembersInjector<AddBookingExtrasFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddBookingExtrasFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddBookingExtrasFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddBookingExtrasFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddBookingExtrasFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly instead of through a setter, so viewModelFactory must stay visible
   * from this package; the annotation names the field that is written.
   */
  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.add.AddBookingExtrasFragment.viewModelFactory")
  public static void injectViewModelFactory(AddBookingExtrasFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
