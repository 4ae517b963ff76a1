/*
 * Builds BookingsViewModel instances from a booking repository, a TooltipController and the
 * AppState. get resolves the three providers and passes their values, in constructor order, to
 * newInstance, which calls the view model constructor. create is a static entry point that only
 * forwards the providers to the constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings;

import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository;
import com.welrivex.yourparkingspace.app.presentation.AppState;

import unnamed.TooltipController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BookingsViewModel_Factory implements Factory<BookingsViewModel> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  /**
   * Despite the tooltipManager name, this provider supplies the TooltipController, which is the
   * second constructor argument.
   */
  private final Provider<TooltipController> tooltipManagerProvider;

  private final Provider<AppState> appStateProvider;

  public BookingsViewModel_Factory(Provider<BookingRepository> bookingRepositoryProvider,
      Provider<TooltipController> tooltipManagerProvider, Provider<AppState> appStateProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.tooltipManagerProvider = tooltipManagerProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public BookingsViewModel get() {
    // Every call resolves all three providers and returns a new view model, so keeping a single
    // instance is up to whoever calls get.
    return newInstance(bookingRepositoryProvider.get(), tooltipManagerProvider.get(), appStateProvider.get());
  }

  public static BookingsViewModel_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<TooltipController> tooltipManagerProvider, Provider<AppState> appStateProvider) {
    return new BookingsViewModel_Factory(bookingRepositoryProvider, tooltipManagerProvider, appStateProvider);
  }

  public static BookingsViewModel newInstance(BookingRepository bookingRepository,
      TooltipController tooltipManager, AppState appState) {
    return new BookingsViewModel(bookingRepository, tooltipManager, appState);
  }
}
