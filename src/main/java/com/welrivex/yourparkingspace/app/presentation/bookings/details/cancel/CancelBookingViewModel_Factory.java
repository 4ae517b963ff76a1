/*
 * Creates CancelBookingViewModel instances for Dagger's Factory contract. The six providers are
 * stored at construction and left untouched until get(), which resolves each one and passes the
 * results to newInstance. newInstance then calls the view model constructor. create is a static
 * route to the same constructor, while newInstance lets callers build the view model from ready
 * instances without any providers.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.cancel;

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao;
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser;
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CancelBookingViewModel_Factory implements Factory<CancelBookingViewModel> {
  private final Provider<CancelBooking> cancelBookingProvider;

  private final Provider<GetCancellationReasons> cancellationReasonsProvider;

  private final Provider<GetBookingDetails> getBookingDetailsProvider;

  private final Provider<UserBookingDao> userBookingDaoProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers; none is resolved here, so a provider that fails shows up later,
   * when get() is called.
   */
  public CancelBookingViewModel_Factory(Provider<CancelBooking> cancelBookingProvider,
      Provider<GetCancellationReasons> cancellationReasonsProvider,
      Provider<GetBookingDetails> getBookingDetailsProvider,
      Provider<UserBookingDao> userBookingDaoProvider, Provider<GetUser> getUserProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.cancelBookingProvider = cancelBookingProvider;
    this.cancellationReasonsProvider = cancellationReasonsProvider;
    this.getBookingDetailsProvider = getBookingDetailsProvider;
    this.userBookingDaoProvider = userBookingDaoProvider;
    this.getUserProvider = getUserProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CancelBookingViewModel get() {
    // Each call resolves all six providers in constructor order and builds a new view model, since
    // no result is cached; if any provider throws, no view model is returned.
    return newInstance(cancelBookingProvider.get(), cancellationReasonsProvider.get(), getBookingDetailsProvider.get(), userBookingDaoProvider.get(), getUserProvider.get(), analyticsManagerProvider.get());
  }

  public static CancelBookingViewModel_Factory create(
      Provider<CancelBooking> cancelBookingProvider,
      Provider<GetCancellationReasons> cancellationReasonsProvider,
      Provider<GetBookingDetails> getBookingDetailsProvider,
      Provider<UserBookingDao> userBookingDaoProvider, Provider<GetUser> getUserProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CancelBookingViewModel_Factory(cancelBookingProvider, cancellationReasonsProvider, getBookingDetailsProvider, userBookingDaoProvider, getUserProvider, analyticsManagerProvider);
  }

  /**
   * The arguments are forwarded unchanged and in this exact order to the CancelBookingViewModel
   * constructor, so a change to that constructor's parameter order must be mirrored here and in
   * get().
   */
  public static CancelBookingViewModel newInstance(CancelBooking cancelBooking,
      GetCancellationReasons getCancellationReasons, GetBookingDetails getBookingDetails,
      UserBookingDao userBookingDao, GetUser getUser, AnalyticsManager analyticsManager) {
    return new CancelBookingViewModel(cancelBooking, getCancellationReasons, getBookingDetails, userBookingDao, getUser, analyticsManager);
  }
}
