/*
 * Supplies a BookingsListFragment with its ViewModelProvider.Factory through Dagger's
 * MembersInjector contract. create wraps one Provider. Each injectMembers call asks that Provider
 * for a factory and passes it to the static injectViewModelFactory, which writes it straight into
 * the fragment's field.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list;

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
public final class BookingsListFragment_MembersInjector implements MembersInjector<BookingsListFragment> {
  // Only stored here and not queried until injectMembers runs, so each injection gets whatever the
  // Provider returns at that moment.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BookingsListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BookingsListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BookingsListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BookingsListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingsListFragment.viewModelFactory")
  public static void injectViewModelFactory(BookingsListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field write with no null check, and it only compiles if the fragment's field
    // is not private.
    instance.viewModelFactory = viewModelFactory;
  }
}
