/*
 * Dagger factory for BookingRepositoryImpl, which takes the GetBookings and GetMppBookings use
 * cases and a UserBookingDao. The three providers are stored in that order, and each get() call
 * reads all three and builds a new repository through newInstance. The argument order here must
 * therefore follow the repository's constructor.
 */
package com.welrivex.yourparkingspace.app.data.repos;

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookings;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBookings;
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
public final class BookingRepositoryImpl_Factory implements Factory<BookingRepositoryImpl> {
  private final Provider<GetBookings> getBookingsProvider;

  private final Provider<GetMppBookings> getMppBookingsProvider;

  private final Provider<UserBookingDao> userBookingDaoProvider;

  public BookingRepositoryImpl_Factory(Provider<GetBookings> getBookingsProvider, Provider<GetMppBookings> getMppBookingsProvider, Provider<UserBookingDao> userBookingDaoProvider) {
    this.getBookingsProvider = getBookingsProvider;
    this.getMppBookingsProvider = getMppBookingsProvider;
    this.userBookingDaoProvider = userBookingDaoProvider;
  }

  @Override
  public BookingRepositoryImpl get() {
    // All three providers are read on every call; whether they hand back shared or new objects is
    // decided by the bindings behind them, not here.
    return newInstance(getBookingsProvider.get(), getMppBookingsProvider.get(), userBookingDaoProvider.get());
  }

  public static BookingRepositoryImpl_Factory create(Provider<GetBookings> getBookingsProvider, Provider<GetMppBookings> getMppBookingsProvider, Provider<UserBookingDao> userBookingDaoProvider) {
    return new BookingRepositoryImpl_Factory(getBookingsProvider, getMppBookingsProvider, userBookingDaoProvider);
  }

  public static BookingRepositoryImpl newInstance(GetBookings getBookings, GetMppBookings getMppBookings, UserBookingDao userBookingDao) {
    return new BookingRepositoryImpl(getBookings, getMppBookings, userBookingDao);
  }
}
