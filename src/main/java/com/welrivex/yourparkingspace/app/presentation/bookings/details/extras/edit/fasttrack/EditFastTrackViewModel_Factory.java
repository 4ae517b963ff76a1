/*
 * Builds EditFastTrackViewModel instances for dependency injection. get() takes a value from each
 * of its three providers and passes them to newInstance in the order dispatcher, fast-track update
 * use case, analytics manager. create builds the factory from providers, and newInstance builds a
 * view model from values already in hand.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack;

import com.welrivex.yourparkingspace.auth.domain.usecase.UpdateFastTrackBooking;
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds EditFastTrackViewModel from three providers; none of them is read when this factory is
 * constructed, only when get() runs.
 */
@DaggerGenerated
public final class EditFastTrackViewModel_Factory implements Factory<EditFastTrackViewModel> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UpdateFastTrackBooking> updateFastTrackBookingProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public EditFastTrackViewModel_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UpdateFastTrackBooking> updateFastTrackBookingProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.updateFastTrackBookingProvider = updateFastTrackBookingProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public EditFastTrackViewModel get() {
    // Every call asks each provider again, so whether the dependencies are shared between view
    // models depends on the providers' own scoping.
    return newInstance(mainDispatcherProvider.get(), updateFastTrackBookingProvider.get(), analyticsManagerProvider.get());
  }

  public static EditFastTrackViewModel_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UpdateFastTrackBooking> updateFastTrackBookingProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new EditFastTrackViewModel_Factory(mainDispatcherProvider, updateFastTrackBookingProvider, analyticsManagerProvider);
  }

  public static EditFastTrackViewModel newInstance(CoroutineDispatcher mainDispatcher,
      UpdateFastTrackBooking updateFastTrackBooking, AnalyticsManager analyticsManager) {
    // newInstance bypasses the providers entirely, so it needs all three dependencies already
    // built.
    return new EditFastTrackViewModel(mainDispatcher, updateFastTrackBooking, analyticsManager);
  }
}
