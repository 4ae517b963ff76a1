/*
 * Fills the booking helper and ViewModel factory fields of a SpaceSheetFragment from two
 * providers. A caller builds the injector with create or the constructor, then calls injectMembers
 * on each fragment instance. That call pulls one value from each provider and hands it to the
 * matching static setter. Either setter can also be called alone to set just one field.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpaceSheetFragment_MembersInjector implements MembersInjector<SpaceSheetFragment> {
  private final Provider<BookingHelper> bookingHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SpaceSheetFragment_MembersInjector(Provider<BookingHelper> bookingHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.bookingHelperProvider = bookingHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SpaceSheetFragment> create(
      Provider<BookingHelper> bookingHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SpaceSheetFragment_MembersInjector(bookingHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SpaceSheetFragment instance) {
    // bookingHelper is set before viewModelFactory. Every injectMembers call asks each provider
    // again, and the values are stored with no null check.
    injectBookingHelper(instance, bookingHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetFragment.bookingHelper")
  public static void injectBookingHelper(SpaceSheetFragment instance, BookingHelper bookingHelper) {
    // The field is written directly from this package, so SpaceSheetFragment must not make
    // bookingHelper private or this line stops compiling.
    instance.bookingHelper = bookingHelper;
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.space.SpaceSheetFragment.viewModelFactory")
  public static void injectViewModelFactory(SpaceSheetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
