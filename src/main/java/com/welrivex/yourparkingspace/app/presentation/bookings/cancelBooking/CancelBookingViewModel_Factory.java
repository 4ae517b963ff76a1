/*
 * Produces CancelBookingViewModel objects for Dagger from providers of CancelBooking,
 * GetCancellationReasons and AnalyticsManager. create and the constructor only keep the providers.
 * get resolves all three on each call and forwards them to newInstance, which runs the view model
 * constructor. newInstance can also be used directly when the three dependencies are already
 * available.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking;

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking;
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CancelBookingViewModel_Factory implements Factory<CancelBookingViewModel> {
  private final Provider<CancelBooking> cancelBookingProvider;

  /**
   * The field name drops the "get" prefix of its type, GetCancellationReasons. It feeds the second
   * constructor argument, so match it by type when tracing it into the view model.
   */
  private final Provider<GetCancellationReasons> cancellationReasonsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CancelBookingViewModel_Factory(Provider<CancelBooking> cancelBookingProvider,
      Provider<GetCancellationReasons> cancellationReasonsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.cancelBookingProvider = cancelBookingProvider;
    this.cancellationReasonsProvider = cancellationReasonsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CancelBookingViewModel get() {
    // A new view model is built on every call. The order in which the providers are queried here
    // matches the constructor's parameter order.
    return newInstance(cancelBookingProvider.get(), cancellationReasonsProvider.get(), analyticsManagerProvider.get());
  }

  public static CancelBookingViewModel_Factory create(
      Provider<CancelBooking> cancelBookingProvider,
      Provider<GetCancellationReasons> cancellationReasonsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CancelBookingViewModel_Factory(cancelBookingProvider, cancellationReasonsProvider, analyticsManagerProvider);
  }

  public static CancelBookingViewModel newInstance(CancelBooking cancelBooking,
      GetCancellationReasons cancellationReasons, AnalyticsManager analyticsManager) {
    return new CancelBookingViewModel(cancelBooking, cancellationReasons, analyticsManager);
  }
}
