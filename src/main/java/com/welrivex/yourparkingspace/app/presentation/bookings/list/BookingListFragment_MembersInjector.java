/*
 * Fills BookingListFragment's viewModelFactory field from a Provider. The constructor or create
 * stores the Provider. Each injectMembers call asks it for a value and hands that value to the
 * static setter, which assigns the field directly.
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
public final class BookingListFragment_MembersInjector implements MembersInjector<BookingListFragment> {
  // Queried once per injectMembers call. Whether fragments share one factory depends on how this
  // Provider is scoped, not on this class.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BookingListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BookingListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BookingListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BookingListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.bookings.list.BookingListFragment.viewModelFactory")
  public static void injectViewModelFactory(BookingListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
